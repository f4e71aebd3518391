/*
 * Converts the selected hardware-codec options, each a numeric string, into one integer bit mask.
 * The mask is stored under videoHWCodecDec in the settings fragment's shared preferences.
 */
package com.nortalix.bsplayeran.tv;

import android.content.SharedPreferences;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import java.util.HashSet;
import java.util.Iterator;


public final class HwCodecListener implements Preference.OnPreferenceChangeListener {
    public final BSPTVSettings.SettingsFrag settings;

    public HwCodecListener(BSPTVSettings.SettingsFrag settingsFrag) {
        super();
        settings = settingsFrag;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        MultiSelectListPreference _preference = (MultiSelectListPreference)preference;
        HashSet<String> stringSet = (HashSet<String>)object;
        int i = 0;

        Iterator iterator = stringSet.iterator();
        while (iterator.hasNext()) {
            String string = (String)iterator.next();
            // Each value is parsed and ORed in, so {"1","4"} gives 5 and an empty selection gives
            // 0. A value that is not an integer throws NumberFormatException before anything is
            // written.
            i = i | Integer.parseInt(string);
        }

        SharedPreferences sharedPrefs = settings.getPreferenceManager().getSharedPreferences();
        SharedPreferences.Editor editor = sharedPrefs.edit();
        if(editor != null) {
            editor.putInt("videoHWCodecDec", i);
            editor.apply();
        }
        // Returning true also lets the preference save the raw string set under its own key.
        return true;
    }
}
