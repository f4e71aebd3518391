/*
 * A final MediaExtractor implementation that adds no fields or methods of its own.
 */
package unnamed;

public final class DefaultStreamExtractor implements MediaExtractor {
}
