package unnamed;

import android.view.View;

/**
 * A route row of the route chooser: its icon, and the progress shown while it connects.
 */
public final class RouteItemHolder {
    public MediaRoute route;
    public View iconView;
    public View progressView;
}
