package unnamed;

import android.widget.CompoundButton;

import com.nortalix.bsplayeran.BPApplication;
import com.nortalix.bsplayeran.BSPMisc;

/**
 * Saves the shuffle box of the playback mode dialog.
 */
public final class ShuffleCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BSPMisc.saveBooleanPreference(BPApplication.appContext, "shuffmode", isChecked);
    }
}
