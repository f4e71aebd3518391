package unnamed;

import android.content.DialogInterface;

import com.nortalix.bsplayeran.BPApplication;
import com.nortalix.bsplayeran.BSPMisc;

/**
 * Closes a dialog on a click. Kind 13, the playback mode dialog, first saves the chosen repeat
 * mode (none, one, all).
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 13) {
            BSPMisc.prepMode = which;
            BSPMisc.saveIntPreference(which, BPApplication.appContext, "prepmode");
        }
        dialog.dismiss();
    }
}
