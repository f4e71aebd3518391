/*
 * Builds an AlertDialog around a single-line EditText from fields the caller sets before the
 * dialog is shown. The field gets the id savname, which lets positiveHandler find the typed text
 * in the dialog, because the handler is given only the dialog and the button. Cancel just closes
 * the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.nortalix.bspandroid.free.R;

/**
 * Asks for a name (view savname), prefilled with defaultText; OK runs positiveHandler.
 */
public class TextInputDialog extends DialogFragment {
    public int titleRes;
    public int messageRes;
    public DialogInterface.OnClickListener positiveHandler;
    public String defaultText;
    public boolean enableSplit;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText edit = new EditText(requireContext());
        edit.setId(R.id.savname);
        edit.setSingleLine(true);
        edit.setText(defaultText);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(titleRes);
        // A messageRes of 0, the field's default, shows the dialog with no message line.
        if (messageRes != 0)
            builder.setMessage(messageRes);
        builder.setView(edit);
        builder.setPositiveButton(R.string.s_ok, positiveHandler);
        builder.setNegativeButton(R.string.s_cancel, null);
        return builder.create();
    }
}
