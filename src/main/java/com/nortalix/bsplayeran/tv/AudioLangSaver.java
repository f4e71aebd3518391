/*
 * Turns the set chosen in a multi-select audio-language preference into one comma-separated
 * string. It writes that string to shared preferences under audioLang and also puts it into the
 * audioLang text preference of the same settings fragment.
 */
package com.nortalix.bsplayeran.tv;

import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.nortalix.bsplayeran.BPEditTextPreference;

import java.util.HashSet;


public final class AudioLangSaver implements Preference.OnPreferenceChangeListener {
    public final BSPTVSettings.SettingsFrag settings;

    public AudioLangSaver(BSPTVSettings.SettingsFrag settingsFrag) {
        super();
        settings = settingsFrag;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        BPEditTextPreference audioLanguage;
        StringBuilder localStrBuilder = null;
        // The new value is cast straight to HashSet<String>. The first item starts the builder and
        // each later item is added after a comma, so {eng, fre} comes out as eng,fre or fre,eng,
        // in whatever order the HashSet iterates.
        for (String localStr : (HashSet<String>) object) {
            if (localStrBuilder != null)
            {
                localStrBuilder.append(",");
                localStrBuilder.append(localStr);
            } else {
                localStrBuilder = new StringBuilder(localStr);
            }
        }

        SharedPreferences prefs = settings.getPreferenceManager().getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        // An empty selection leaves the builder null, so nothing is written and the stored string
        // keeps its old value.
        if(editor != null && localStrBuilder != null) {
            String _str = localStrBuilder.toString();
            editor.putString("audioLang", _str);
            editor.apply();
            audioLanguage = (BPEditTextPreference)settings.findPreference("audioLang");
            if(audioLanguage != null) {
                audioLanguage.setText(_str);
            }
        }
        // Returning true lets the multi-select preference keep the new set as well.
        return true;
    }
}
