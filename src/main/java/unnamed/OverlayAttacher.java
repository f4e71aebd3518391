package unnamed;

import android.view.View;

/**
 * Puts an OverlayOwner's drawable on a view's overlay, sized to the view when asked.
 */
public final class OverlayAttacher {
    public static void attachOverlay(OverlayOwner owner, View view, boolean matchBounds) {
        if (owner.drawable == null) {
            return;
        }
        if (matchBounds) {
            owner.drawable.setBounds(0, 0, view.getWidth(), view.getHeight());
        }
        view.getOverlay().add(owner.drawable);
    }
}
