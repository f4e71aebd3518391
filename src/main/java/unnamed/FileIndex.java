package unnamed;

/**
 * Index of the files the ad client caches.
 */
public final class FileIndex {
}
