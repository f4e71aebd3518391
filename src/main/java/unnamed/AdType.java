package unnamed;

/**
 * The ad formats that the ad client keeps a preloaded pool of.
 */
public enum AdType {
    Rewarded,
    Interstitial,
    AppOpen
}
