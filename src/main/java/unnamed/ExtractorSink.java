package unnamed;

/**
 * Receives the tracks and the seek map that an extractor finds.
 */
public interface ExtractorSink {
    TrackSink createTrack(int id, int type);

    void endTracks();

    void setSeekMap(SeekPositionMap seekMap);
}
