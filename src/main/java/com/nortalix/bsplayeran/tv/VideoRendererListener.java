/*
 * Saves the chosen video renderer from a list preference as an integer under videoRendD and sets
 * the preference summary to the chosen entry label.
 */
package com.nortalix.bsplayeran.tv;

import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.Preference;


public final class VideoRendererListener implements Preference.OnPreferenceChangeListener {
    public final BSPTVSettings.SettingsFrag settings;

    public VideoRendererListener(BSPTVSettings.SettingsFrag settingsFrag) {
        super();
        settings = settingsFrag;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        String s = (String)object;
        // A value that is not a whole number throws NumberFormatException before any write.
        int i = Integer.parseInt(s);
        SharedPreferences sharedPrefs = settings.getPreferenceManager().getSharedPreferences();
        SharedPreferences.Editor editor = sharedPrefs.edit();
        if(editor != null) {
            editor.putInt("videoRendD", i);
            editor.apply();
        }

        ListPreference _preference = (ListPreference)preference;
        int index = _preference.findIndexOfValue(s);
        // Value "1" matching the first entry value shows the first label. A value with no match
        // clears the summary.
        preference.setSummary(index >= 0 ? _preference.getEntries()[index] : null);
        return true;
    }
}
