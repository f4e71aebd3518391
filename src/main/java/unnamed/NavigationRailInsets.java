package unnamed;

import android.view.View;

/**
 * The system insets a navigation rail pads for: each side's own setting, or when null the view's
 * fitsSystemWindows.
 */
public class NavigationRailInsets {
    public View view;
    public Boolean fitTop;
    public Boolean fitBottom;
    public Boolean fitStart;
}
