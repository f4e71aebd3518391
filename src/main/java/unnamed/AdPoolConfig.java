/*
 * Holds one ad format's pool settings as final fields: type, size, age and retry limits, and the
 * ad units, settings and extras as strings.
 */
package unnamed;

import android.content.Context;

/**
 * The settings of one ad format's preload pool (see AdCacheFactory).
 */
public final class AdPoolConfig {
    public final Context context;
    public final AdType adType;
    public final int poolSize;
    public final int maxAge;
    public final int retryLimit;
    public final String adUnits;
    public final String settings;
    public final String extras;

    /**
     * Every argument is stored as given and none is checked, so null strings or negative counts
     * pass through unchanged.
     */
    public AdPoolConfig(Context context, AdType adType, int poolSize, int maxAge, int retryLimit, String adUnits, String settings, String extras) {
        this.context = context;
        this.adType = adType;
        this.poolSize = poolSize;
        this.maxAge = maxAge;
        this.retryLimit = retryLimit;
        this.adUnits = adUnits;
        this.settings = settings;
        this.extras = extras;
    }
}
