/*
 * Display listener that reapplies the playback UI's inset margins whenever a display changes, and
 * ignores displays being added or removed.
 */
package unnamed;

import android.hardware.display.DisplayManager;

import com.nortalix.bsplayeran.BPPlaybackUI;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final BPPlaybackUI playbackUi;

    public DisplayChangeListener(final BPPlaybackUI playbackUI) {
        this.playbackUi = playbackUI;
    }

    @Override
    public final void onDisplayAdded(final int displayId) {
    }

    @Override
    public final void onDisplayChanged(final int displayId) {
        final int defaultZero = BPPlaybackUI.DEFAULT_ZERO;
        this.playbackUi.applyInsetMargins();
    }

    @Override
    public final void onDisplayRemoved(final int displayId) {
    }
}
