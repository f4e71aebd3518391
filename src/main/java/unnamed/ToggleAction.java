package unnamed;

import androidx.leanback.widget.PlaybackControlsRow;

/**
 * leanback's PlaybackControlsRow.MultiAction, under the name the TV player's code uses.
 */
public class ToggleAction extends PlaybackControlsRow.MultiAction {
    public ToggleAction() {
        super(0);
    }
}
