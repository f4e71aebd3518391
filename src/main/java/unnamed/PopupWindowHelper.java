/*
 * Static pass-through helpers for PopupWindow's anchor-overlap and window-layout-type properties.
 * Each one calls the matching PopupWindow getter or setter directly, so callers need a platform
 * level where those methods exist.
 */
package unnamed;

import android.widget.PopupWindow;

public abstract class PopupWindowHelper
{
    public static boolean isOverlapAnchor(final PopupWindow popupWindow) {
        return popupWindow.getOverlapAnchor();
    }

    public static int getWindowLayoutType(final PopupWindow popupWindow) {
        return popupWindow.getWindowLayoutType();
    }

    public static void setOverlapAnchor(final PopupWindow popupWindow, final boolean overlapAnchor) {
        popupWindow.setOverlapAnchor(overlapAnchor);
    }

    public static void setWindowLayoutType(final PopupWindow popupWindow, final int windowLayoutType) {
        popupWindow.setWindowLayoutType(windowLayoutType);
    }
}
