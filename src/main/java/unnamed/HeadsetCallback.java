package unnamed;

/**
 * Handed to the core (BPlayerEngine.saveClearJC, API 28 and up) so it can report Bluetooth headset
 * changes for the session manager.
 */
public final class HeadsetCallback {
    public final int kind;
    public final PlaybackSessionManager manager;

    public HeadsetCallback(int kind, PlaybackSessionManager manager) {
        this.kind = kind;
        this.manager = manager;
    }
}
