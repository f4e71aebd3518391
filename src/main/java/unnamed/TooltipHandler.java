/*
 * Registers itself as the anchor's long-click listener at construction and shows tooltipText as a
 * short Toast on each long click. The static activeHandler marks the one tooltip showing, so a new
 * long click first hides the previous toast. hide clears activeHandler only while it still points
 * at this handler, so it never drops a newer handler's claim.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

/**
 * Shows a view's tooltip text on a long click, on systems without platform tooltips.
 */
public final class TooltipHandler implements View.OnLongClickListener {
    public static TooltipHandler pendingHandler;
    public static TooltipHandler activeHandler;
    public final View anchor;
    public final CharSequence tooltipText;
    public Toast toast;

    public TooltipHandler(View anchor, CharSequence tooltipText) {
        this.anchor = anchor;
        this.tooltipText = tooltipText;
        anchor.setOnLongClickListener(this);
    }

    public static void setPendingHandler(TooltipHandler handler) {
        pendingHandler = handler;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (activeHandler != null) {
            activeHandler.hide();
        }
        activeHandler = this;
        this.toast = Toast.makeText(this.anchor.getContext(), this.tooltipText, Toast.LENGTH_SHORT);
        this.toast.show();
        // Returning true consumes the long click, so no other long-click action runs.
        return true;
    }

    public final void hide() {
        if (this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }
        if (activeHandler == this) {
            activeHandler = null;
        }
    }
}
