package unnamed;

/**
 * Reads the ad client's settings. No ad service sends other values here, so each reads its
 * default.
 */
public class FlagStore {
    public Object get(FlagDefinition flag) {
        return flag.defaultValue;
    }
}
