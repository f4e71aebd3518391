/*
 * Stores the chosen renderer value as the int "videoRendD" and sets the summary to the matching
 * entry label. If the value is not in the list, the summary is cleared instead. For example, a
 * value "2" found at index 1 shows entries[1].
 */
package com.nortalix.bsplayeran;

import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.Preference;


public final class RendererChangeListener implements Preference.OnPreferenceChangeListener
{
    public final BSPPreferences.BPPrefFragment fragment;

    public RendererChangeListener(BSPPreferences.BPPrefFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference ns, Object obj)
    {
        String rendererS = (String)obj;
        // parseInt throws on a non-numeric value, so the list's entry values must be integer
        // strings.
        int currentRendererForSettings = Integer.parseInt(rendererS);

        // Save new renderer in prefs
        SharedPreferences.Editor prefs = fragment.getPreferenceScreen().getSharedPreferences().edit();
        if(prefs != null)
        {
            prefs.putInt("videoRendD", currentRendererForSettings);
            prefs.apply();
        }

        // Update summary
        int idx = ((ListPreference)ns).findIndexOfValue(rendererS);
        // The change listener runs before the preference stores the new value, so the summary is
        // set from the pending value directly.
        ns.setSummary( idx >= 0 ? (((ListPreference)ns).getEntries()[idx]) : null);
        return true;
    }
}
