package unnamed;

/**
 * The ad client's preload settings handed to AdCacheFactory.getOrCreate.
 */
public final class PreloadConfig {
}
