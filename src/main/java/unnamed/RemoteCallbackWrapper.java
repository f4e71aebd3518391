package unnamed;

/**
 * Carries an ad's full-screen callback over to the ad's remote side.
 */
public final class RemoteCallbackWrapper {
    public final ServiceCallback callback;

    public RemoteCallbackWrapper(ServiceCallback callback) {
        this.callback = callback;
    }
}
