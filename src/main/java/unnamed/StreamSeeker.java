package unnamed;

/**
 * Seeks in a stream whose length may be unknown.
 */
public interface StreamSeeker {
    SeekPositionMap createSeekMap();

    long getUnknownLength(ExtractorDataInput input);

    void seekTo(long position);
}
