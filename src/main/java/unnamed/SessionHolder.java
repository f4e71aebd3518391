/*
 * Holds one MediaSessions reference in a public field, null until assigned.
 */
package unnamed;

public class SessionHolder {
    public MediaSessions sessions;
}
