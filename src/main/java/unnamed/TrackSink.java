package unnamed;

/**
 * Receives the samples of one track.
 */
public interface TrackSink {
    void sampleData(byte[] data, int offset, int length);
}
