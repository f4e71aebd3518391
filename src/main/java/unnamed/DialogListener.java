package unnamed;

import android.view.View;

/**
 * Receives the value changes of an OSD option dialog.
 */
public interface DialogListener {
    void onDialogValueChanged(int modeId, View sender, OptionDialogFragment dialog);
}
