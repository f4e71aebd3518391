/*
 * Declares the ad client's settings as static FlagDefinition constants, each built with its
 * default value. Booleans default to false, counts to zero, the sampling rate to 0.0, and the
 * strings to empty. initialize takes a context but does nothing. Every flag therefore keeps the
 * default it was constructed with, and readers see only these values.
 */
package unnamed;

/**
 * The ad client's settings and their defaults (read through FlagRegistry.instance.flags).
 */
public class ConfigFlags {
    // how ad overlays launch their intents (ExtractorFactory.launchIntent)
    public static final FlagDefinition redBoxTouchFlag = new FlagDefinition(Boolean.FALSE);
    public static final FlagDefinition trackedLaunchFlag = new FlagDefinition(Boolean.FALSE);
    public static final FlagDefinition customTabsOptOutFlag = new FlagDefinition(Boolean.FALSE);
    public static final FlagDefinition customTabsSetupFlag = new FlagDefinition(Boolean.FALSE);
    public static final FlagDefinition JSON_CONFIG_ENABLED = new FlagDefinition(Boolean.FALSE);
    public static final FlagDefinition jsEngineRejectionFlag = new FlagDefinition(Boolean.FALSE);
    public static final FlagDefinition SCREEN_CHECK_ENABLED = new FlagDefinition(Boolean.FALSE);
    public static final FlagDefinition USE_ACTIVITY_CHECK = new FlagDefinition(Boolean.FALSE);
    /**
     * Built with an int, which autoboxes to Integer, so a reader that casts this value must expect
     * Integer rather than Long or Double.
     */
    public static final FlagDefinition SIZE_THRESHOLD_DP = new FlagDefinition(0);
    public static final FlagDefinition cutoutFlag = new FlagDefinition(Boolean.FALSE);
    // offline ad uploads are removed in idless mode; the share of exceptions reported
    public static final FlagDefinition OFFLINE_UPLOAD_CLEANUP = new FlagDefinition(Boolean.FALSE);
    /**
     * Unlike the integer counts, this one is built with a Double, so a reader must unbox it as a
     * Double.
     */
    public static final FlagDefinition SAMPLING_RATE = new FlagDefinition(Double.valueOf(0.0d));

    // preloaded ad pools per format (AdCacheFactory), and a pattern read by CompiledPattern
    public static final FlagDefinition REWARDED_POOL_SIZE = new FlagDefinition(0);
    /**
     * The rewarded group has six settings: pool size, maximum age and retry limit are Integer
     * defaults, and ad units, settings and extras are String defaults.
     */
    public static final FlagDefinition REWARDED_MAX_AGE = new FlagDefinition(0);
    public static final FlagDefinition REWARDED_RETRY_LIMIT = new FlagDefinition(0);
    public static final FlagDefinition REWARDED_AD_UNITS = new FlagDefinition("");
    public static final FlagDefinition REWARDED_SETTINGS = new FlagDefinition("");
    public static final FlagDefinition REWARDED_EXTRAS = new FlagDefinition("");
    /**
     * The interstitial group mirrors the rewarded group's six settings and default types exactly.
     */
    public static final FlagDefinition INTERSTITIAL_POOL_SIZE = new FlagDefinition(0);
    public static final FlagDefinition INTERSTITIAL_MAX_AGE = new FlagDefinition(0);
    public static final FlagDefinition INTERSTITIAL_RETRY_LIMIT = new FlagDefinition(0);
    public static final FlagDefinition INTERSTITIAL_AD_UNITS = new FlagDefinition("");
    public static final FlagDefinition INTERSTITIAL_SETTINGS = new FlagDefinition("");
    public static final FlagDefinition INTERSTITIAL_EXTRAS = new FlagDefinition("");
    /**
     * The app-open group follows the same six-setting layout, so a change to one format's layout
     * should be matched in the other two.
     */
    public static final FlagDefinition APP_OPEN_POOL_SIZE = new FlagDefinition(0);
    public static final FlagDefinition APP_OPEN_MAX_AGE = new FlagDefinition(0);
    public static final FlagDefinition APP_OPEN_RETRY_LIMIT = new FlagDefinition(0);
    public static final FlagDefinition APP_OPEN_AD_UNITS = new FlagDefinition("");
    public static final FlagDefinition APP_OPEN_SETTINGS = new FlagDefinition("");
    public static final FlagDefinition APP_OPEN_EXTRAS = new FlagDefinition("");
    /**
     * A String default, read as a pattern by CompiledPattern.
     */
    public static final FlagDefinition patternFlag = new FlagDefinition("");

    // The flags keep their defaults: no ad service sends other values.
    public static void initialize(android.content.Context context) {
    }
}
