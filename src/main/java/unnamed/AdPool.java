package unnamed;

/**
 * One ad format's preload pool; null config when the format has no pool.
 */
public final class AdPool {
    public final AdPoolConfig config;

    public AdPool(AdPoolConfig config) {
        this.config = config;
    }
}
