/*
 * fetch returns a RequestState or throws RemoteException2 instead.
 */
package unnamed;

public interface StateSource {
    RequestState fetch() throws RemoteException2;
}
