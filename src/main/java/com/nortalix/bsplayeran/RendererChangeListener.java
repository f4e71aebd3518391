package com.nortalix.bsplayeran;

import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import unnamed.PreferenceChangeListener;

public final class RendererChangeListener implements PreferenceChangeListener
{
    public final BSPPreferences.BPPrefFragment fragment;

    public RendererChangeListener(BSPPreferences.BPPrefFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPreferenceChanged(Preference ns, Object obj)
    {
        String rendererS = (String)obj;
        int currentRendererForSettings = Integer.parseInt(rendererS);

        // Save new renderer in prefs
        SharedPreferences.Editor prefs = fragment.U0.g.h().edit();
        if(prefs != null)
        {
            prefs.putInt("videoRendD", currentRendererForSettings);
            prefs.apply();
        }

        // Update summary
        int idx = ((ListPreference)ns).F(rendererS);
        ns.B( idx >= 0 ? (((ListPreference)ns).R0[idx]) : null);
    }
}
