package unnamed;

/**
 * Receives the caption bytes of an SEI message with its presentation time.
 */
public interface SeiOutput {
    void sampleData(long timeUs, byte[] data, int offset, int length);
}
