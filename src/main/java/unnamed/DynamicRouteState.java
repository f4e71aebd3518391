package unnamed;

/**
 * What a member of a dynamic group route allows.
 */
public final class DynamicRouteState {
    public boolean groupable;
    public boolean transferable;
    public boolean unselectable;
}
