package unnamed;

/**
 * Takes bytes and returns their digest.
 */
public interface DigestSink {
    void update(byte[] b);

    byte[] finish();
}
