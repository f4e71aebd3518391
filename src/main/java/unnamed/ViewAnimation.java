/*
 * Animates one view property from a start to an end value as the animation runs, with the mode
 * choosing which property. Modes 0 and 1 resize the view, mode 2 fades the progress indicator of a
 * swipe refresh layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Animation that interpolates a view property between two values; the mode picks the property
 * (0 and 1: layout height, 2: progress alpha of a SwipeRefreshLayout).
 */
public final class ViewAnimation extends Animation {
    /**
     * Picks the branch in applyTransformation; any value other than 0 or 1 takes the alpha branch.
     */
    public final int mode;
    public final int from;
    public final int to;
    public final View view;

    public ViewAnimation(int from, int to, int mode, View view) {
        this.mode = mode;
        this.from = from;
        this.to = to;
        this.view = view;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        switch (mode) {
            case 0:
                // Runs from from at f 0 to to at f 1; with from 100 and to 40, f 0.5 gives 100 -
                // 30 = 70.
                androidx.mediarouter.app.d.n(view, from - ((int) ((from - to) * f)));
                return;
            case 1:
                int sharedValue = RouteControllerDialog.sharedValue;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Runs the other way, to at f 0 and from at f 1; with from 100 and to 40, f 0.5
                // gives 40 + 30 = 70.
                layoutParams.height = to + ((int) ((from - to) * f));
                view.setLayoutParams(layoutParams);
                return;
            default:
                int start = from;
                ((SwipeRefreshLayout) view).mProgress.setAlpha((int) (((to - start) * f) + start));
                return;
        }
    }

    /**
     * Fixes mode 2, so the view must be a SwipeRefreshLayout whose progress alpha is animated.
     */
    public ViewAnimation(SwipeRefreshLayout swipeRefreshLayout, int from, int to) {
        this.mode = 2;
        this.view = swipeRefreshLayout;
        this.from = from;
        this.to = to;
    }
}
