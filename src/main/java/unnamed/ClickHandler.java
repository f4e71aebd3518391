package unnamed;

import android.view.View;

import com.nortalix.bsplayeran.BPPlaybackUI;

/**
 * Click listener of the player screen (kind 0 unlock button, 1 A-B repeat start, 2 A-B repeat end,
 * 3 banner close) and of OptionDialogFragment's -/+ buttons (kinds 0 and 1; taps there go through
 * the touch listener, so a click comes from the keys).
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (target instanceof OptionDialogFragment) {
            OptionDialogFragment dialog = (OptionDialogFragment) target;
            if (dialog.listener != null)
                ((BPPlaybackUI) dialog.listener).onDialogValueChanged(dialog.pendingValue, v, dialog);
            return;
        }
        BPPlaybackUI ui = (BPPlaybackUI) target;
        switch (kind) {
            case 0:
                ui.toggleLock(true);
                break;
            case 1:
                ui.abRepeatStart = ui.engine.getMediaPosition();
                break;
            case 2:
                ui.abRepeatEnd = ui.engine.getMediaPosition();
                break;
            case 3:
                ui.dismissActiveDialog();
                return;
        }
        // The range applies once both ends are set, B after A.
        if (ui.abRepeatStart >= 0 && ui.abRepeatEnd > ui.abRepeatStart)
            ui.engine.setRepeatRange(ui.abRepeatStart, ui.abRepeatEnd);
    }
}
