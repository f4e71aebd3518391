/*
 * Builds an alert dialog titled with the subtitle-selection string and lists the holder's options
 * in it. Each tap goes to a DialogClickHandler of kind 1 along with those same options.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.nortalix.bspandroid.free.R;

/**
 * The player's subtitle chooser: a choice picks the subtitle through DialogClickHandler kind 1.
 */
public class ChoiceDialogFragment extends DialogFragment {
    public UiHolder holder;

    /**
     * With this constructor holder stays null, so it must be set before onCreateDialog reads
     * holder.options.
     */
    public ChoiceDialogFragment() {
    }

    public ChoiceDialogFragment(UiHolder holder) {
        this.holder = holder;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.s_sel_subs);
        builder.setItems(holder.options, new DialogClickHandler(holder, 1, holder.options));
        return builder.create();
    }
}
