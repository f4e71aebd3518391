/*
 * Joins the selected audio languages into one comma-separated string, stores it under "audioLang"
 * in the settings fragment's shared preferences, and copies the same string into the "subLang"
 * text preference.
 */
package com.nortalix.bsplayeran.tv;

import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.nortalix.bsplayeran.BPEditTextPreference;

import java.util.HashSet;


public final class AudioLangChangeListener implements Preference.OnPreferenceChangeListener {
	public final BSPTVSettings.SettingsFrag settings;

	public AudioLangChangeListener(BSPTVSettings.SettingsFrag settings) {
		this.settings = settings;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// builder stays null for an empty set, so nothing is saved. The change is still accepted.
		// For example, {"en","de"} gives "en,de" or "de,en", whichever order the HashSet iterates
		// in.
		StringBuilder builder = null;
		for (String aud : (HashSet<String>) newValue) {
			if (builder == null) {
				builder = new StringBuilder(aud);
			} else {
				builder.append(",").append(aud);
			}
		}

		BSPTVSettings.SettingsFrag that = settings;
		SharedPreferences.Editor editor = that.getPreferenceManager().getSharedPreferences().edit();
		if (editor != null && builder != null) {
			String audioLang = builder.toString();
			editor.putString("audioLang", audioLang);
			editor.apply();

			BPEditTextPreference subLangPref = (BPEditTextPreference) that.findPreference("subLang");
			if (subLangPref != null) subLangPref.setText(audioLang);
		}
		return true;
	}

}
