package unnamed;

/**
 * Settings of the ad client's display helpers for the newest API levels.
 */
public class CutoutFlags {
    public static final FlagDefinition enabledFlag = new FlagDefinition(Boolean.FALSE);
}
