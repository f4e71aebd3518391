package unnamed;

/**
 * Segment data of a media format; formats only carry it along.
 */
public final class SegmentInfo {
}
