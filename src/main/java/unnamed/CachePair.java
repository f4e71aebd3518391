/*
 * Immutable pair of an ad pool and its preloader, both fixed at construction.
 */
package unnamed;

public final class CachePair {

    public final AdPool cache;
    public final AdPreloader config;

    public CachePair(AdPool cache, AdPreloader config) {
        this.cache = cache;
        this.config = config;
    }
}
