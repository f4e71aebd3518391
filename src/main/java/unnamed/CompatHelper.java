package unnamed;

/**
 * Base of the version-specific helpers; the empty one adds nothing.
 */
public class CompatHelper {
}
