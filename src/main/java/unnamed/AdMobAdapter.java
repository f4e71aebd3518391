package unnamed;

/**
 * The AdMob network adapter; its class name keys the network extras of an ad request.
 */
public final class AdMobAdapter {
}
