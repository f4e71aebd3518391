package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A group of routes, with the dynamic state of each member keyed by its unique id.
 */
public final class GroupRoute extends MediaRoute {
    public final Map dynamicStates = new HashMap();
    public boolean dynamicGroup;
    public boolean connected;

    public final boolean isDynamicGroup() {
        return this.dynamicGroup;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final boolean isGroupable(MediaRoute route) {
        DynamicRouteState state = (DynamicRouteState) this.dynamicStates.get(route.uniqueId);
        return state != null && state.groupable;
    }
}
