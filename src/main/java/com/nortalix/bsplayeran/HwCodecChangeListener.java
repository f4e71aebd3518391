/*
 * Turns the selected entries of a multi-select list into one bit mask, stores it as the int
 * "videoHWCodecDec" and accepts the change. Each entry's integer value is ORed in: the selection
 * {"1", "4"} gives 1 | 4 = 5, and an empty selection stores 0.
 */
package com.nortalix.bsplayeran;

import android.content.SharedPreferences;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import java.util.HashSet;


public final class HwCodecChangeListener implements Preference.OnPreferenceChangeListener
{
    public final BSPPreferences.BPPrefFragment fragment;

    public HwCodecChangeListener(BSPPreferences.BPPrefFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference ns, Object obj)
    {
        MultiSelectListPreference preference = (MultiSelectListPreference)ns;
        HashSet<String> items = (HashSet<String>)obj;
        int currentCodecsSetting = 0;
        for(String o : items)
        {
            // parseInt throws NumberFormatException on a non-numeric value, so every entry value
            // of this list must be an integer string.
            currentCodecsSetting |= Integer.parseInt(o);
        }

        SharedPreferences.Editor prefs = fragment.getPreferenceScreen().getSharedPreferences().edit();
        if(prefs != null)
        {
            prefs.putInt("videoHWCodecDec", currentCodecsSetting);
            prefs.apply();
        }
        // Returning true lets the framework also save the selected string set itself.
        return true;
    }
}
