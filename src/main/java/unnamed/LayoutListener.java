package unnamed;

import android.view.ViewTreeObserver;

import com.nortalix.bsplayeran.BPPlaybackUI;

/**
 * Runs once after the player's new layout (kind 3, after a rotation): measures the video area
 * again and re-applies the display mode.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final BPPlaybackUI ui;

    public LayoutListener(int kind, BPPlaybackUI ui) {
        this.kind = kind;
        this.ui = ui;
    }

    @Override
    public final void onGlobalLayout() {
        BPPlaybackUI ui = this.ui;
        if (ui.overlayContainer != null)
            ui.overlayContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ui.updateVideoSize();
        if (ui.engine != null && ui.engine.isInitialized())
            ui.cycleDisplayMode(true);
    }
}
