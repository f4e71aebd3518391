/*
 * Keeps the dialog it serves and sets a view's layout height directly.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The route rows of the route controller dialog.
 */
public final class RouteListAdapter {
    public final RouteControllerDialog dialog;

    public RouteListAdapter(RouteControllerDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The height changes in one step; setting the params again makes the view request a new layout
     * pass.
     */
    public final void animateLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
