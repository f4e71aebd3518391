/*
 * Clears every shared preference of the settings fragment, then writes back "ipbspiver" as 130 and
 * the previous "rtprffirsv1" value, so only those two keys survive the reset.
 */
package com.nortalix.bsplayeran.tv;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;

import unnamed.PreferenceClickListener;

public final class ResetPreferencesListener implements PreferenceClickListener {
	public final BSPTVSettings.SettingsFrag settings;

	public ResetPreferencesListener(BSPTVSettings.SettingsFrag settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		BSPTVSettings.SettingsFrag that = settings;
		// The toast is shown before the reset, and apply writes asynchronously, so the toast does
		// not confirm that the write has finished.
		Toast.makeText(that.getActivity(), R.string.s_reset_pref_done, Toast.LENGTH_LONG).show();
		SharedPreferences.Editor editor;
		SharedPreferences prefs = that.getPreferenceManager().getSharedPreferences();
		// Read before the clear; a missing key is restored as 0.
		int rtprffirs = prefs.getInt("rtprffirsv1", 0);
		editor = prefs.edit();
		if (editor != null) {
			editor.clear();
			editor.putInt("ipbspiver", 130);
			editor.putInt("rtprffirsv1", rtprffirs);
			editor.apply();
		}
		return true;
	}
}
