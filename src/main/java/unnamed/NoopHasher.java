package unnamed;

/**
 * A hasher that hashes nothing.
 */
public final class NoopHasher {
}
