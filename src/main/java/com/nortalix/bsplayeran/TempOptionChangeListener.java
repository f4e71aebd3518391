/*
 * Turns the values chosen in a multi-select preference into one bit mask and writes it as an int
 * to the preference screen's shared preferences.
 */
package com.nortalix.bsplayeran;

import android.content.SharedPreferences;

import androidx.preference.Preference;

import java.util.HashSet;

/**
 * Saves the selected values of "temp_advtestpbo", ORed together, as an int under "tempopt1".
 */
public final class TempOptionChangeListener implements Preference.OnPreferenceChangeListener
{
    public final BSPPreferences.BPPrefFragment fragment;

    public TempOptionChangeListener(BSPPreferences.BPPrefFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference ns, Object obj)
    {
        // Each value must be a decimal integer string, or parseInt throws NumberFormatException;
        // for example {"1","4"} gives 1|4 = 5, and an empty set stores 0.
        HashSet<String> items = (HashSet<String>)obj;
        int currentOptions = 0;
        for(String o : items)
        {
            currentOptions |= Integer.parseInt(o);
        }

        SharedPreferences.Editor prefs = fragment.getPreferenceScreen().getSharedPreferences().edit();
        if(prefs != null)
        {
            prefs.putInt("tempopt1", currentOptions);
            prefs.apply();
        }
        // Returning true lets the preference also save the new set itself.
        return true;
    }
}
