package unnamed;

/**
 * The ad session in progress and the one waiting to start.
 */
public final class SessionStore {
    public Object current;
    public boolean active;
    public Object pending;
    public Object listener;
    public Object owner;
}
