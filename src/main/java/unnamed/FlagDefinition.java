package unnamed;

/**
 * A setting of the ad client with its default value.
 */
public class FlagDefinition {
    public final Object defaultValue;

    public FlagDefinition(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
