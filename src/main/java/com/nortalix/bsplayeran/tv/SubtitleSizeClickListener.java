/*
 * Opens the subtitle size dialog as a child fragment, passing the stored size (default 36) and
 * colour (default white) as "arg_size" and "arg_color".
 */
package com.nortalix.bsplayeran.tv;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import androidx.preference.Preference;

import unnamed.SubtitleSizeDialog;
import unnamed.PreferenceClickListener;

public final class SubtitleSizeClickListener implements PreferenceClickListener {
	public final BSPTVSettings.SettingsFrag settings;

	public SubtitleSizeClickListener(BSPTVSettings.SettingsFrag settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		BSPTVSettings.SettingsFrag that = settings;
		SharedPreferences prefs = that.getPreferenceManager().getSharedPreferences();
		int subSize = prefs.getInt("psubsizclrs", 36);
		int subColor = prefs.getInt("psubsizclrc", Color.WHITE);
		SubtitleSizeDialog dialog = new SubtitleSizeDialog();
		Bundle args = new Bundle();
		args.putInt("arg_size", subSize);
		args.putInt("arg_color", subColor);

		dialog.setArguments(args);
		// The child fragment manager ties the dialog to the settings fragment, and the tag
		// "subPrefDlg" identifies it within that manager.
		dialog.show(that.getChildFragmentManager(), "subPrefDlg");
		return true;
	}

}
