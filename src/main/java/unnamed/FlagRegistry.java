package unnamed;

/**
 * The ad client's settings, reached as FlagRegistry.instance.flags.get(flag).
 */
public class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();
    public final FlagStore flags = new FlagStore();
}
