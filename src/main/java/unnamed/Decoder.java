package unnamed;

/**
 * Creates the hasher that cache keys are digested with.
 */
public interface Decoder {
    Object createHasher();
}
