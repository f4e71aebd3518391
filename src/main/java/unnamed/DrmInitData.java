package unnamed;

/**
 * The DRM scheme data of a media format; formats only carry it along.
 */
public final class DrmInitData {
}
