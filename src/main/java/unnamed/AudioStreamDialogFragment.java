/*
 * Dialog fragment that shows a single-choice list of audio stream names, with the entry at
 * checkedIndex preselected and a cancel button. streamNames and checkedIndex are read only when
 * the dialog is created, so they must be set first. The host context is captured as the listener
 * when the fragment attaches.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.nortalix.bspandroid.free.R;

public class AudioStreamDialogFragment extends BaseDialogFragment {
    public CharSequence[] streamNames;
    public int checkedIndex;
    public AudioStreamListener listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface, the cast failure is reported and
            // listener stays null.
            this.listener = (AudioStreamListener) context;
        } catch (ClassCastException e) {
            DialogUtils.reportCastFailure(context, " must implement SMBDialogListener");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext());
        alertDialogBuilder.setTitle(R.string.s_sel_astream);
        alertDialogBuilder.setNegativeButton(R.string.s_cancel, new DialogClickListener(0));
        alertDialogBuilder.setSingleChoiceItems(this.streamNames, this.checkedIndex, new ClickDispatcher(0, this));
        return alertDialogBuilder.create();
    }
}
