/*
 * Insets callback that adds the chosen system insets to a view's padding and writes the result
 * with setPaddingRelative. It then passes the same view, the insets and the updated padding to a
 * delegate, and returns the insets unchanged.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class InsetsPaddingListener implements WindowInsetsListener3 {
    public final boolean applyTop;
    public final boolean applyLeft;
    public final boolean applyRight;
    public final MetadataBuilder delegateListener;

    public InsetsPaddingListener(boolean applyTop, boolean applyLeft, boolean applyRight, MetadataBuilder delegateListener) {
        this.applyTop = applyTop;
        this.applyLeft = applyLeft;
        this.applyRight = applyRight;
        this.delegateListener = delegateListener;
    }

    @Override
    public final SystemInsets onApplyInsets(View view, SystemInsets insets, Bounds padding) {
        if (this.applyTop) {
            padding.bottom += insets.getBottom();
        }

        // In right-to-left layouts the physical left inset belongs on the end side, so it goes
        // into padding.right, which is passed as the end value below. Example: RTL with a left
        // inset of 24 gives an end padding of 24, and that end lies on the left.
        boolean rtl = ViewLayoutUtils.isLayoutRtl(view);
        if(this.applyLeft) {
            if(rtl) {
                padding.right += insets.getLeft();
            } else {
                padding.left += insets.getLeft();
            }
        }

        if(this.applyRight) {
            if(rtl) {
                padding.left += insets.getRight();
            } else {
                padding.right += insets.getRight();
            }
        }

        int start = padding.left;
        int top = padding.top;
        int end = padding.right;
        int bottom = padding.bottom;
        // Reads ViewSupport's static map; the value itself is unused.
        WeakHashMap viewRegistry = ViewSupport.viewRegistry;
        // padding.left and padding.right act as start and end here, not as physical sides. The
        // delegate sees the padding after this update.
        view.setPaddingRelative(start, top, end, bottom);
        this.delegateListener.onApplyInsets(view, insets, padding);
        return insets;
    }
}
