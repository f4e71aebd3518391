/*
 * FileEncoder implementation that declares no members.
 */
package unnamed;

public final class PlaceholderCallback
        implements FileEncoder {
}
