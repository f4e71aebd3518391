/*
 * Folds the options chosen in a multi-select preference into one integer and stores it under
 * tempopt1 in the settings fragment's shared preferences.
 */
package com.nortalix.bsplayeran.tv;

import android.content.SharedPreferences;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import java.util.HashSet;
import java.util.Iterator;


public final class TempOptListener implements Preference.OnPreferenceChangeListener {
    public final BSPTVSettings.SettingsFrag settings;

    public TempOptListener(BSPTVSettings.SettingsFrag settingsFrag) {
        super();
        settings = settingsFrag;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        MultiSelectListPreference _preference = (MultiSelectListPreference)preference;
        HashSet stringSet = (HashSet)object;
        int i = 0;

        Iterator iterator = stringSet.iterator();
        while (iterator.hasNext()) {
            String string = (String)iterator.next();
            // Values are parsed as integers and ORed, so {"2","8"} stores 10 and an empty set
            // stores 0. A non-numeric entry throws NumberFormatException before anything is
            // written.
            i = i | Integer.parseInt(string);
        }

        SharedPreferences sharedPrefs = settings.getPreferenceManager().getSharedPreferences();
        SharedPreferences.Editor editor = sharedPrefs.edit();
        if(editor != null) {
            editor.putInt("tempopt1", i);
            editor.apply();
        }
        // Returning true lets the preference keep its string set too.
        return true;
    }
}
