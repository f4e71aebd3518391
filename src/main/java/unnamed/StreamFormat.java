package unnamed;

/**
 * The format of one stream, as its builder left it.
 */
public final class StreamFormat {
    public final TrackFormat format;

    public StreamFormat(TrackFormat format) {
        this.format = format;
    }
}
