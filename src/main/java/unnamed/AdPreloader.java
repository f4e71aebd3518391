package unnamed;

/**
 * Fills an ad pool; no ad service is reached in this build, so it only keeps what it is given.
 */
public final class AdPreloader {
    public final AdPool pool;
    public final PreloadConfig preloadConfig;
    public final ServiceRegistry registry;

    public AdPreloader(AdPool pool, PreloadConfig preloadConfig, ServiceRegistry registry) {
        this.pool = pool;
        this.preloadConfig = preloadConfig;
        this.registry = registry;
    }
}
