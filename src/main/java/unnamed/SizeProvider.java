/*
 * Interface reporting measured, collapsed and width sizes, plus the layout params and the expanded
 * padding.
 */
package unnamed;

import android.view.ViewGroup;

public interface SizeProvider {
    int getMeasuredHeight2();

    int getCollapsedHeight();

    ViewGroup.LayoutParams getLayoutParams();

    int getWidth();

    int getExpandedPadding();
}
