/*
 * Keeps the ids of a dynamic group's member routes in a list: updateMemberRoutes replaces them
 * all, addMemberRoute appends one without checking for duplicates, and removeMemberRoute drops
 * only the first match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls a dynamic group route: which member routes it holds.
 */
public class DynamicGroupController extends RouteController {
    public final List memberIds = new ArrayList();

    public void updateMemberRoutes(List routeIds) {
        this.memberIds.clear();
        this.memberIds.addAll(routeIds);
    }

    public void addMemberRoute(String routeId) {
        this.memberIds.add(routeId);
    }

    public void removeMemberRoute(String routeId) {
        this.memberIds.remove(routeId);
    }
}
