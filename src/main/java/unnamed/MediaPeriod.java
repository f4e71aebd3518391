package unnamed;

/**
 * A period is also a PlaybackController, so it can be wrapped wherever controllers are accepted.
 */
public interface MediaPeriod extends PlaybackController {

    /**
     * Prepares the period, reporting to {@code callback}.
     *
     * @param callback The callback to report to.
     * @param positionUs The playback position in microseconds.
     */
    void prepare(PrepareCallback callback, long positionUs);

    /** Reports an error encountered while preparing, if any. */
    void maybeThrowPrepareError();

    /** Returns the track groups exposed by the period. */
    TrackGroupArray getTrackGroups();

    /** Returns the position to seek to after a discontinuity. */
    long readDiscontinuity();

    /**
     * Seeks to the given position.
     *
     * @param positionUs The seek position in microseconds.
     * @return The position the period seeked to.
     */
    long seekToUs(long positionUs);

    /**
     * Seeks to the given position using the given parameters.
     *
     * @param positionUs The seek position in microseconds.
     * @param seekParameters Parameters that control how the seek is performed.
     * @return The position the period seeked to.
     */
    long seekToUsWithParams(long positionUs, SeekParameters seekParameters);

    /**
     * Selects tracks for the period.
     *
     * @param selections One selection per renderer.
     * @param mayRetainStreamFlags Which streams may be retained.
     * @param streams The currently enabled streams.
     * @param streamResetFlags Set for streams that were newly enabled.
     * @param positionUs The playback position in microseconds.
     * @return The resulting position in microseconds.
     */
    long selectTracks(
            IndexMapping[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
            boolean[] streamResetFlags, long positionUs);

    /**
     * Discards buffered media up to {@code positionUs}.
     *
     * @param positionUs The position in microseconds.
     */
    void discardBuffer(long positionUs);

}
