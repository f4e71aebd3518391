package unnamed;

import android.content.DialogInterface;

import com.nortalix.bsplayeran.BPPlaybackUI;

/**
 * The player's aspect-ratio list (kind 1): the chosen ratio goes to the engine.
 */
public final class ItemSelectionListener implements DialogInterface.OnClickListener {
    public final BPPlaybackUI ui;
    public final int kind;

    public ItemSelectionListener(BPPlaybackUI ui, int kind) {
        this.ui = ui;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BPPlaybackUI ui = this.ui;
        if (which >= 0 && which < ui.aspectRatios.size()) {
            ui.aspectIndex = which;
            ui.engine.setAspectRatio((Float) ui.aspectRatios.get(which));
            ui.showToast((String) ui.aspectLabels.get(which));
            ui.refreshListItem(2);
        }
        dialog.dismiss();
    }
}
