/*
 * Pairs a platform MediaRouter route with its string id. controller is the only mutable field, and
 * the constructor leaves it null.
 */
package unnamed;

import android.media.MediaRouter;

public final class MediaRouteEntry
{
    public RouteController controller;
    public final MediaRouter.RouteInfo routeInfo;
    public final String routeId;
    
    public MediaRouteEntry(final MediaRouter.RouteInfo routeInfo, final String routeId) {
        this.routeInfo = routeInfo;
        this.routeId = routeId;
    }
}
