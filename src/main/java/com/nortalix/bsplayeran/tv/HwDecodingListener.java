/*
 * Builds the hardware-decoding mask from a multi-select preference and saves it as the int
 * videoHWDecoding in the settings fragment's shared preferences. The preference also stores its
 * own set, because the listener returns true.
 */
package com.nortalix.bsplayeran.tv;

import android.content.SharedPreferences;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;


public final class HwDecodingListener implements Preference.OnPreferenceChangeListener {
    public final BSPTVSettings.SettingsFrag settings;

    public HwDecodingListener(BSPTVSettings.SettingsFrag settingsFrag) {
        super();
        settings = settingsFrag;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        MultiSelectListPreference _preference = (MultiSelectListPreference)preference;
        Set<String> stringSet = (HashSet<String>)object;
        int i = 0;

        // Combine the selected values into a bit mask
        Iterator iterator = stringSet.iterator();
        while (iterator.hasNext()) {
            String string = (String)iterator.next();
            // Only "1", "2" and "4" add a bit. Any other string is skipped rather than parsed, so
            // {"2","4","9"} gives 6 and an empty set gives 0.
            if (string.equals("1")) {
                i = i | 1;
                continue;
            }
            if (string.equals("2")) {
                i = i | 2;
                continue;
            }
            if (!string.equals("4")) {
                continue;
            }

            i = i | 4;
        }

        SharedPreferences sharedPrefs = settings.getPreferenceManager().getSharedPreferences();
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // With no editor the mask is not saved, but the change is still accepted.
        if(editor != null) {
            editor.putInt("videoHWDecoding", i);
            editor.apply();
        }
        return true;
    }
}
