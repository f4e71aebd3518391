package unnamed;

/**
 * A stream that can only be read from its start position.
 */
public final class UnseekablePositionMap implements SeekPositionMap {
    public final long durationUs;
    public final long startPosition;

    public UnseekablePositionMap(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        this.startPosition = startPosition;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
