package unnamed;

/**
 * Receives the position and stream changes of the playback.
 */
public interface PlaybackEventListener {
    void onStreamInfoChanged(int type, int code);

    void onPositionUpdate(int posMs, int durMs, long saveId);
}
