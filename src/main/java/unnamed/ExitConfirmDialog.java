/*
 * Dialog fragment whose cancellation finishes the main activity, reached through the dialogHost
 * chain. dialogHost must be set before the dialog can be cancelled.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.nortalix.bsplayeran.BSPMain_new;

public class ExitConfirmDialog extends BaseDialogFragment {

    public ComponentDispatcher dialogHost = null;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getBoolean("g_gen_par1", false);
        }
        return null;
    }

    /**
     * Cancel treats dialogHost.target as a MainMessageHandler and its target as BSPMain_new; a
     * null dialogHost throws NullPointerException.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ((BSPMain_new) ((MainMessageHandler) this.dialogHost.target).target).finish();
    }
}
