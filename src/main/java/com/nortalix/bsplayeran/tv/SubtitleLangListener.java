/*
 * Splits the comma-separated subtitle language string of an edited preference and puts the parts,
 * as a set, into the sublngc1 multi-select preference of the settings fragment.
 */
package com.nortalix.bsplayeran.tv;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import java.util.Collections;
import java.util.HashSet;


public final class SubtitleLangListener implements Preference.OnPreferenceChangeListener {
    public final BSPTVSettings.SettingsFrag settings;

    public SubtitleLangListener(BSPTVSettings.SettingsFrag settingsFrag) {
        super();
        settings = settingsFrag;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        MultiSelectListPreference localSublngc = (MultiSelectListPreference)settings.findPreference("sublngc1");
        // Nothing happens unless sublngc1 exists and the new value is a String.
        if(localSublngc != null && object instanceof String) {
            String _object = (String)object;
            // An empty string keeps the current selection. "eng,fre" becomes {eng, fre}, and
            // repeated codes collapse into one entry.
            if(_object.length() > 0) {
                HashSet<String> localHashSet = new HashSet<String>();
                Collections.addAll(localHashSet, _object.split(","));
                localSublngc.setValues(localHashSet);
            }
        }
        return true;
    }
}
