package unnamed;

/**
 * A session: its source and its handler.
 */
public final class SessionHandle {
    public final SessionSource source;
    public final SessionHandler handler;

    public SessionHandle(SessionSource source, SessionHandler handler) {
        this.source = source;
        this.handler = handler;
    }
}
