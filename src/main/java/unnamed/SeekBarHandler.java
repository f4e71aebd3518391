package unnamed;

import android.widget.SeekBar;

/**
 * The seek bar of an OSD option dialog (kind 0): a move by the user goes to the dialog's listener.
 */
public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final OptionDialogFragment dialog;

    public SeekBarHandler(int kind, OptionDialogFragment dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && dialog.listener != null) {
            dialog.listener.onDialogValueChanged(dialog.pendingValue, seekBar, dialog);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
