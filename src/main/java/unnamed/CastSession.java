/*
 * Holds one shared logger tagged CastSession for session code.
 */
package unnamed;

public class CastSession {
    public static final CastLogger LOGGER = new CastLogger("CastSession");
}
