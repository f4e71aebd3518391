/*
 * Shows a cancelable yes/no dialog whose title, message and listener must be set with
 * setDialogContent before the dialog is created. Both buttons use ConfirmButtonListener, told
 * apart by 0 for yes and 1 for no, and cancelling calls the listener's onCancel.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ConfirmDialogFragment extends BaseDialogFragment {
    public CancellableCallback listener;
    public String message;
    public String title;

    public final void setDialogContent(String title, String message, CancellableCallback listener) {
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The listener must have been set before the dialog is cancelled, or this throws
        // NullPointerException.
        this.listener.onCancel();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        String title = this.title;
        // A null title or message is simply left out of the dialog.
        if (title != null) {
            builder.setTitle(title);
        }
        String message = this.message;
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setCancelable(true);
        builder.setPositiveButton(android.R.string.yes, new ConfirmButtonListener(this, 0));
        builder.setNegativeButton(android.R.string.no, new ConfirmButtonListener(this, 1));
        return builder.create();
    }
}
