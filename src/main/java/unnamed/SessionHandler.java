/*
 * Empty type; SessionHandle pairs an instance with a SessionSource.
 */
package unnamed;

public class SessionHandler {
}
