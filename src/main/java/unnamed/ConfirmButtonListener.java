/*
 * Each listener stores the button it was made for and calls the dialog's listener once per click.
 * It ignores the which index that the platform passes in.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The buttons of ConfirmDialogFragment: 0 (yes) reports success to its listener, 1 (no) failure.
 */
public final class ConfirmButtonListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment dialog;
    public final int button;

    public ConfirmButtonListener(ConfirmDialogFragment dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        // Any button value other than 0 counts as failure, not only 1. dialog.listener must be set
        // before a click arrives.
        if (button == 0) {
            dialog.listener.onSuccess();
        } else {
            dialog.listener.onFailure();
        }
    }
}
