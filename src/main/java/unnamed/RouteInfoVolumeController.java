/*
 * Passes volume requests unchanged to a platform MediaRouter.RouteInfo: setVolume requests an
 * absolute volume and updateVolume an incremental change.
 */
package unnamed;

import android.media.MediaRouter;

public final class RouteInfoVolumeController extends RouteControllerBase {
    public final MediaRouter.RouteInfo routeInfo;

    public RouteInfoVolumeController(MediaRouter.RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    @Override
    public final void setVolume(int i) {
        this.routeInfo.requestSetVolume(i);
    }

    @Override
    public final void updateVolume(int i) {
        this.routeInfo.requestUpdateVolume(i);
    }
}
