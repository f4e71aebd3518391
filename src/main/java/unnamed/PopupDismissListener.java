/*
 * Ignores the dismissal of a popup window, because its dismiss callback has an empty body.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
    }
}
