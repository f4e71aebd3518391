/*
 * Empty type; SessionHandle pairs an instance with a SessionHandler.
 */
package unnamed;

public class SessionSource {
}
