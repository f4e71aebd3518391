package unnamed;

/**
 * Helpers the ads client shares.
 */
public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();
    public final DisplayUtils displayUtils = new DisplayUtils();
}
