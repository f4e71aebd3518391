package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Asks for a playlist name: mode 1 creates (playlistId 0) or renames a local playlist, mode 2
 * imports a b2go playlist link. OK hands the text to ClickDispatcher kind 3.
 */
public class PlaylistNameDialog extends BaseDialogFragment {
    public DialogCallbackHost listener;
    public EditText nameEdit;
    public int mode = 1;
    public long playlistId;
    public int inputType;
    public String title;
    public String prompt;
    public String initialText;

    @Override
    public final void onAttach(Context ctx) {
        super.onAttach(ctx);
        this.listener = (DialogCallbackHost) ctx;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(prompt);
        nameEdit = new EditText(getActivity());
        nameEdit.setInputType(inputType);
        if (initialText != null) {
            nameEdit.setText(initialText);
        }
        builder.setView(nameEdit);
        builder.setPositiveButton(android.R.string.ok, new ClickDispatcher(3, this));
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
