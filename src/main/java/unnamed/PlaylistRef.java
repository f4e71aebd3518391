package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.nortalix.bspandroid.free.R;

/**
 * Asks for a URL to add to playlist playlistId; OK hands it to DialogClickHandler kind 0.
 */
public class PlaylistRef extends BaseDialogFragment {
    public Object host;
    public long playlistId;

    @Override
    public final void onAttach(Context ctx) {
        super.onAttach(ctx);
        this.host = ctx;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.s_add_url);
        EditText urlEdit = new EditText(getActivity());
        // The URI variation asks the keyboard for a URL layout, and the hint shows only while the
        // field is empty.
        urlEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        urlEdit.setHint("http://");
        builder.setView(urlEdit);
        builder.setPositiveButton(android.R.string.ok, new DialogClickHandler(this, 0, urlEdit));
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
