/*
 * BaseSessionAdapter subclass passing its config and listener to the superclass.
 */
package unnamed;

public final class SessionAdapter extends BaseSessionAdapter {
    public SessionAdapter(SessionConfig config, SessionListener listener) {
        super(config, listener);
    }
}
