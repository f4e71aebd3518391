/*
 * Implements FileEncoder without declaring any members of its own.
 */
package unnamed;

public final class NoopImpl implements FileEncoder {
}
