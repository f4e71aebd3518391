package unnamed;

/**
 * A callback of the ad client.
 */
public interface AdEventCallback2 {
}
