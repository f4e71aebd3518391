package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A message with an OK button and, unless turned off, a Cancel button. Title and message are
 * given as text or as string resources (0 for none).
 */
public class GenericDialog extends BaseDialogFragment {
    public int titleRes = 0;
    public int messageRes = 0;
    public String title = null;
    public String message = null;
    public DialogInterface.OnClickListener clickListener = null;
    public DialogInterface.OnClickListener cancelListener = null;
    public boolean showCancelButton = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (titleRes != 0) builder.setTitle(titleRes);
        else if (title != null) builder.setTitle(title);
        if (messageRes != 0) builder.setMessage(messageRes);
        else if (message != null) builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, clickListener);
        if (showCancelButton) builder.setNegativeButton(android.R.string.cancel, cancelListener);
        return builder.create();
    }
}
