/*
 * Splits the comma-separated language string of an edited preference and copies the parts, as a
 * set, into the daudlngc1 multi-select preference of the settings fragment.
 */
package com.nortalix.bsplayeran.tv;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import java.util.Collections;
import java.util.HashSet;


public final class DefaultAudioLangListener implements Preference.OnPreferenceChangeListener {
    public final BSPTVSettings.SettingsFrag settings;

    public DefaultAudioLangListener(BSPTVSettings.SettingsFrag settingsFrag) {
        super();
        settings = settingsFrag;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        MultiSelectListPreference localDaudlngc1 = (MultiSelectListPreference)settings.findPreference("daudlngc1");
        // Values that are not strings are ignored, and so is the change if daudlngc1 is not found.
        if(localDaudlngc1 != null && object instanceof String) {
            String _object = (String)object;
            // An empty string leaves the multi-select unchanged. Otherwise "eng,ger,eng" becomes
            // {eng, ger}, with duplicates dropped and no trimming of spaces around commas.
            if(_object.length() > 0) {
                HashSet<String> localHashSet = new HashSet<String>();
                Collections.addAll(localHashSet, _object.split(","));
                localDaudlngc1.setValues(localHashSet);
            }
        }
        return true;
    }
}
