/*
 * Wraps a RemoteService so that any Throwable from isEnabled or setEnabled, including errors and
 * runtime exceptions, surfaces as a checked RemoteException2 built from the original.
 */
package unnamed;

public final class RemoteCallWrapper {
    public final RemoteService remote;

    public RemoteCallWrapper(RemoteService remote) {
        this.remote = remote;
    }

    public final boolean isEnabled() throws RemoteException2 {
        try {
            return this.remote.isEnabled();
        } catch (Throwable x) {
            throw new RemoteException2(x);
        }
    }

    public final void setEnabled(boolean enabled) throws RemoteException2 {
        try {
            this.remote.setEnabled(enabled);
        } catch (Throwable x) {
            throw new RemoteException2(x);
        }
    }
}
