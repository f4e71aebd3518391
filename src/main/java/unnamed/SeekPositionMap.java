package unnamed;

/**
 * Maps times to stream positions.
 */
public interface SeekPositionMap {
    boolean isSeekable();

    long getDurationUs();
}
