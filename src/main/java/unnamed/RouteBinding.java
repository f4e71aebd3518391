/*
 * An immutable pair holding a RouteController and a MediaRouter user route, both set at
 * construction.
 */
package unnamed;

import android.media.MediaRouter;

public final class RouteBinding {
    public final RouteController controller;
    public final MediaRouter.UserRouteInfo routeInfo;

    public RouteBinding(RouteController controller, MediaRouter.UserRouteInfo userRouteInfo) {
        this.controller = controller;
        this.routeInfo = userRouteInfo;
    }
}
