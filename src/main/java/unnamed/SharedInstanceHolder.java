/*
 * Holds one SharedRegistry, created once when this class is initialised.
 */
package unnamed;

public final class SharedInstanceHolder {
	public static final SharedRegistry instance = SharedRegistry.create();
}
