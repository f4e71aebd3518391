package com.nortalix.bsplayeran.tv;

import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.nortalix.bsplayeran.BSPEditTextPreference;

import java.util.HashSet;

import unnamed.PreferenceChangeListener;

/**
 * Joins the selected values with commas, stores them under "audioLang" and shows the same text in
 * that edit field.
 */
public final class AudioLangSaver implements PreferenceChangeListener {
    public final BSPTVSettings.SettingsFrag settings;

    public AudioLangSaver(BSPTVSettings.SettingsFrag settingsFrag) {
        super();
        settings = settingsFrag;
    }

    @Override
    public final void onPreferenceChanged(Preference preference, Object object) {
        BSPEditTextPreference audioLanguage;
        StringBuilder localStrBuilder = null;
        // HashSet order is unspecified, so {"en","de"} may be stored as "en,de" or as "de,en".
        for (String localStr : (HashSet<String>) object) {
            if (localStrBuilder != null)
            {
                localStrBuilder.append(",");
                localStrBuilder.append(localStr);
            } else {
                localStrBuilder = new StringBuilder(localStr);
            }
        }

        SharedPreferences prefs = settings.preferenceManager.prefsStore.getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        // An empty selection leaves the builder null. Nothing is then written, and the earlier
        // "audioLang" value stays.
        if(editor != null && localStrBuilder != null) {
            String _str = localStrBuilder.toString();
            editor.putString("audioLang", _str);
            editor.apply();
            audioLanguage = (BSPEditTextPreference)settings.preferenceManager.findPreference("audioLang");
            if(audioLanguage != null) {
                audioLanguage.F(_str);
            }
        }
    }
}
