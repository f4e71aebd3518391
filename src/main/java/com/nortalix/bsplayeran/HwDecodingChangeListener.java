/*
 * Turns a multi-select list selection into a bit mask stored as the int "videoHWDecoding". Only
 * the values "1", "2" and "4" count, and each sets its own bit. For example, {"2", "4"} gives 6
 * and {"1", "8"} gives 1; an empty selection stores 0.
 */
package com.nortalix.bsplayeran;

import android.content.SharedPreferences;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import java.util.HashSet;


public final class HwDecodingChangeListener implements Preference.OnPreferenceChangeListener
{
    public final BSPPreferences.BPPrefFragment fragment;

    public HwDecodingChangeListener(BSPPreferences.BPPrefFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference ns, Object obj)
    {
        MultiSelectListPreference preference = (MultiSelectListPreference)ns;
        HashSet<String> items = (HashSet<String>)obj;
        int currentHwDecodingSetting = 0;
        // Matching fixed strings instead of parsing means an unknown value is skipped rather than
        // throwing, and the result stays in the range 0 to 7.
        for(String o : items)
        {
            if(o.equals("1"))
            {
                currentHwDecodingSetting |= 0x1;
                continue;
            }
            if (o.equals("2"))
            {
                currentHwDecodingSetting |= 0x2;
                continue;
            }
            if (o.equals("4"))
            {
                currentHwDecodingSetting |= 0x4;
                continue;
            }
        }
        SharedPreferences.Editor prefs = fragment.getPreferenceScreen().getSharedPreferences().edit();
        if(prefs != null)
        {
            prefs.putInt("videoHWDecoding", currentHwDecodingSetting);
            prefs.apply();
        }
        // Returning true lets the framework also save the selected string set itself.
        return true;
    }
}
