package unnamed;

import android.content.DialogInterface;

import com.nortalix.bsplayeran.BPPlaybackUI;

/**
 * The player's long-press chooser (kind 0): 0 jump to a position with the seek bar, 1 aspect ratio.
 */
public final class ChoiceListener implements DialogInterface.OnClickListener {
    public final BPPlaybackUI ui;
    public final int kind;

    public ChoiceListener(BPPlaybackUI ui, int kind) {
        this.ui = ui;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0)
            ui.setControlsShown(1, true);
        else if (which == 1)
            ui.showAspectRatioDialog();
        dialog.dismiss();
    }
}
