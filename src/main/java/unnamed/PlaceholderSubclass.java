/*
 * Final subclass of AppUtils that adds no members of its own.
 */
package unnamed;

public final class PlaceholderSubclass extends AppUtils {
}
