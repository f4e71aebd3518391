/*
 * A final MediaExtractor implementation that declares no members of its own.
 */
package unnamed;

public final class FallbackStreamExtractor implements MediaExtractor {
}
