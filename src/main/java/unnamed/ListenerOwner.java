/*
 * An empty class; it declares no state or behaviour of its own.
 */
package unnamed;

public class ListenerOwner {
}
