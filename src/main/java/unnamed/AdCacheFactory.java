/*
 * Keeps one ad pool and its preloader per ad type, building them on first request and returning
 * the same pair on later requests. For a new type, getOrCreate reads that type's six settings from
 * the shared flag store and bundles them with the context into an AdPoolConfig. It then wraps the
 * config in an AdPool, attaches an AdPreloader to that pool, and caches both as a CachePair under
 * the type.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class AdCacheFactory {
    /**
     * Keyed by AdType, with CachePair values; entries are only ever added.
     */
    public final HashMap cache = new HashMap();

    public final CachePair getOrCreate(AdType adType, Context context, PreloadConfig preloadConfig, ServiceRegistry registry) {
        HashMap hashMap = this.cache;
        CachePair existing = (CachePair) hashMap.get(adType);
        // A cached pair is returned as is, so the context, preload config and registry passed on
        // later calls are ignored for that type.
        if (existing != null) {
            return existing;
        }
        // Stays null for any type other than the three checked below, and AdPool is then built
        // with a null config.
        AdPoolConfig config = null;
        if (adType == AdType.Rewarded) {
            FlagDefinition booleanFlag = ConfigFlags.REWARDED_POOL_SIZE;
            FlagStore flagStore = FlagRegistry.instance.flags;
            int intValue = ((Integer) flagStore.get(booleanFlag)).intValue();
            int intValue2 = ((Integer) flagStore.get(ConfigFlags.REWARDED_MAX_AGE)).intValue();
            int intValue3 = ((Integer) flagStore.get(ConfigFlags.REWARDED_RETRY_LIMIT)).intValue();
            String str = (String) flagStore.get(ConfigFlags.REWARDED_AD_UNITS);
            String str2 = (String) flagStore.get(ConfigFlags.REWARDED_SETTINGS);
            String str3 = (String) flagStore.get(ConfigFlags.REWARDED_EXTRAS);
            // The argument order is fixed: context, type, pool size, max age, retry limit, then
            // the ad units, settings and extras strings.
            config = new AdPoolConfig(context, adType, intValue, intValue2, intValue3, str, str2, str3);
        } else if (adType == AdType.Interstitial) {
            FlagDefinition booleanFlag2 = ConfigFlags.INTERSTITIAL_POOL_SIZE;
            FlagStore flagStore = FlagRegistry.instance.flags;
            int intValue4 = ((Integer) flagStore.get(booleanFlag2)).intValue();
            int intValue5 = ((Integer) flagStore.get(ConfigFlags.INTERSTITIAL_MAX_AGE)).intValue();
            int intValue7 = ((Integer) flagStore.get(ConfigFlags.INTERSTITIAL_RETRY_LIMIT)).intValue();
            String str4 = (String) flagStore.get(ConfigFlags.INTERSTITIAL_AD_UNITS);
            String str5 = (String) flagStore.get(ConfigFlags.INTERSTITIAL_SETTINGS);
            String str6 = (String) flagStore.get(ConfigFlags.INTERSTITIAL_EXTRAS);
            config = new AdPoolConfig(context, adType, intValue4, intValue5, intValue7, str4, str5, str6);
        } else if (adType == AdType.AppOpen) {
            FlagDefinition booleanFlag3 = ConfigFlags.APP_OPEN_POOL_SIZE;
            FlagStore flagStore = FlagRegistry.instance.flags;
            int intValue8 = ((Integer) flagStore.get(booleanFlag3)).intValue();
            int intValue9 = ((Integer) flagStore.get(ConfigFlags.APP_OPEN_MAX_AGE)).intValue();
            int intValue10 = ((Integer) flagStore.get(ConfigFlags.APP_OPEN_RETRY_LIMIT)).intValue();
            String str7 = (String) flagStore.get(ConfigFlags.APP_OPEN_AD_UNITS);
            String str8 = (String) flagStore.get(ConfigFlags.APP_OPEN_SETTINGS);
            String str9 = (String) flagStore.get(ConfigFlags.APP_OPEN_EXTRAS);
            config = new AdPoolConfig(context, adType, intValue8, intValue9, intValue10, str7, str8, str9);
        }
        AdPool adContext = new AdPool(config);
        AdPreloader preloader = new AdPreloader(adContext, preloadConfig, registry);
        CachePair created = new CachePair(adContext, preloader);
        // Stored before returning, so the next call for this type takes the early return above.
        hashMap.put(adType, created);
        return created;
    }
}
