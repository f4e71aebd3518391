package unnamed;

/**
 * An external stream waiting for the next media load: type 1 subtitle file, 2 audio file, 3 a list
 * of audio files.
 */
public final class PendingStream {
    public int type;
    public Object value;
}
