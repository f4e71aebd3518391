package unnamed;

/**
 * What an ItemProvider supplies.
 */
public final class MediaSource2 {
}
