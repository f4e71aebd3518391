/*
 * An empty request type that AdLoader2.load takes with a session.
 */
package unnamed;

public class AdLoadRequest {
}
