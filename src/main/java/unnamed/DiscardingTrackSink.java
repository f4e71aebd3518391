/*
 * A TrackSink that ignores every sample it is given and keeps nothing.
 */
package unnamed;

public final class DiscardingTrackSink implements TrackSink {
    @Override
    public void sampleData(byte[] data, int offset, int length) {
    }
}
