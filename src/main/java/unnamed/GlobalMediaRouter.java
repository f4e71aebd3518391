package unnamed;

/**
 * The process-wide router: the selected route and the controller driving it.
 */
public final class GlobalMediaRouter {
    public MediaRoute currentRoute = new MediaRoute();
    public RouteController routeController;

    public final void refreshSelectedRoute() {
        if (this.currentRoute.asGroup() == null) {
            this.routeController = null;
        }
    }
}
