package unnamed;

/**
 * The metadata entries read from a media stream; formats only carry them along.
 */
public final class Metadata {
}
