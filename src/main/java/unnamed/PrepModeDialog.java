package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.nortalix.bspandroid.free.R;

/**
 * Lets the user pick how media is prepared for playback.
 */
public class PrepModeDialog extends BaseDialogFragment {
    public PrepModeListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PrepModeListener)
            this.listener = (PrepModeListener) context;
    }

    // The player's repeat mode list (PLModeDlg); ClickDispatcher kind 4 applies and saves the
    // choice.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(requireContext());
        CharSequence[] items = {getString(R.string.s_repeatnone), getString(R.string.s_repone), getString(R.string.s_repall)};
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.menu_repmode);
        builder.setSingleChoiceItems(items, prefs.getInt("prepmode", 2), new ClickDispatcher(4, this));
        return builder.create();
    }
}
