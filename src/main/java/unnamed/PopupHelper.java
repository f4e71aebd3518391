/*
 * Shows an optional popup below an anchor view at a pixel offset.
 */
package unnamed;

public class PopupHelper {
    public android.widget.PopupWindow popup;

    /**
     * Returns false when no popup is set, so callers need no null check.
     */
    public boolean isShowingInternal() {
        return popup != null && popup.isShowing();
    }
    public android.view.View anchor;
    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        if (popup != null) {
            popup.showAsDropDown(anchor, x, y);
        }
    }
}
