package unnamed;

/**
 * A named feature that the ad client's API offers.
 */
public final class Feature {
    public final String name;

    public Feature(String name) {
        this.name = name;
    }
}
