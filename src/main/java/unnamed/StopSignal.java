/*
 * An empty class with no fields or methods; each instance carries only its identity.
 */
package unnamed;

public class StopSignal {
}
