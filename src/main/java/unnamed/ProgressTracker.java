package unnamed;

import androidx.leanback.widget.PlaybackSeekUi;

/**
 * Seek client of the TV player's controls: seeking is true while the user seeks.
 */
public final class ProgressTracker extends PlaybackSeekUi.Client {
    public final PlaybackControlsKeyListener controls;
    public boolean seeking;

    public ProgressTracker(PlaybackControlsKeyListener controls) {
        this.controls = controls;
    }
}
