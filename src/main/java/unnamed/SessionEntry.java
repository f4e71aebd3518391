/*
 * Holds one expiry time as a long and stores nothing else.
 */
package unnamed;

public class SessionEntry {
    public long expiresAt;
}
