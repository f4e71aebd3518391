/*
 * Builds an AlertDialog from two arguments. The path gives the title through BSPMisc.getFileName
 * and always opens the message. The info is added after a blank line only when it is present and
 * non-empty.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BSPMisc;

/**
 * Shows a file's path and the player's media information about it (g_gen_par1, g_gen_par2).
 */
public class FilePropertiesDialog extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String path = args.getString("g_gen_par1", "");
        String info = args.getString("g_gen_par2");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(BSPMisc.getFileName(path));
        // Example: path "/a/b.mkv" with info "x" gives "/a/b.mkv\n\nx"; with no info the message
        // is just "/a/b.mkv".
        builder.setMessage(info != null && !info.isEmpty() ? path + "\n\n" + info : path);
        builder.setPositiveButton(R.string.s_ok, null);
        return builder.create();
    }
}
