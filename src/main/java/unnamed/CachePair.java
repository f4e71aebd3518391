package unnamed;

public final class CachePair {

    public final Credentials cache;
    public final CacheConfig config;

    public CachePair(Credentials cache, CacheConfig config) {
        this.cache = cache;
        this.config = config;
    }
}
