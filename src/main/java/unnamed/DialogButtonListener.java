/*
 * Click handler for the subtitle size dialog. Mode 0 cancels the dialog. Any other mode stores the
 * dialog's chosen size and color in shared preferences through the settings fragment that
 * registered as its listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.nortalix.bsplayeran.tv.BSPTVSettings;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

	public final int mode;
	public final SubtitleSizeDialog settings;

	public DialogButtonListener(SubtitleSizeDialog settings, int mode) {
		this.mode = mode;
		this.settings = settings;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		SubtitleSizeDialog settings = this.settings;
		// The mode is fixed at construction, so one instance serves as either the cancel button or
		// the confirm button.
		switch(mode) {
			case 0:
				settings.dialog.cancel();
				break;
			default:
				ValueChangedListener listener = settings.valueChangedListener;
				int size = settings.subtitleTextSize;
				int color = settings.subtitleColor;
				// This cast throws ClassCastException if the dialog's listener is anything other
				// than a SettingsFrag.
				BSPTVSettings.SettingsFrag frag = (BSPTVSettings.SettingsFrag)listener;
				PrefsMgr configMgr = frag.prefsOwner.store;
				SharedPreferences sp = configMgr.sharedPreferences();
				SharedPreferences.Editor editor = sp.edit();
				if (editor != null) {
					editor.putInt("psubsizclrs", size);
					editor.putInt("psubsizclrc", color);
					// apply writes both keys together in the background, without blocking the
					// click.
					editor.apply();
				}
				break;
		}

	}
}
