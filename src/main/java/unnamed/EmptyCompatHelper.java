/*
 * Subclass of CompatHelper that adds and overrides nothing.
 */
package unnamed;

public final class EmptyCompatHelper extends CompatHelper {
}
