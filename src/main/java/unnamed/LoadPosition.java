package unnamed;

/**
 * A playback position that loading should reach, in microseconds.
 */
public final class LoadPosition {
    public long positionUs;
}
