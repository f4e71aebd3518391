package unnamed;

// A failed remote call.
public class RemoteException2 extends Exception {
    public RemoteException2(Throwable cause) {
        super(cause);
    }
}
