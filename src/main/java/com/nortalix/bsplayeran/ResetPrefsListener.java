/*
 * Clears all stored preferences except "rtprffirsv1", which is read first and written back, and
 * stores "ipbspiver" as 130.
 */
package com.nortalix.bsplayeran;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.Preference;

import com.nortalix.bspandroid.free.R;

import unnamed.PreferenceClickListener;

public final class ResetPrefsListener implements PreferenceClickListener
{
    public final BSPPreferences activity;
    public final BSPPreferences.BPPrefFragment fragment;

    public ResetPrefsListener(BSPPreferences.BPPrefFragment fragment, BSPPreferences activity)
    {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference ns)
    {
        Toast.makeText(
                activity, R.string.s_reset_pref_done, Toast.LENGTH_LONG
        ).show();

        SharedPreferences prefs = fragment.getPreferenceScreen().getSharedPreferences();
        // Read before clearing because clear would discard it; a missing key is written back as 0.
        int foo = prefs.getInt("rtprffirsv1", 0);
        SharedPreferences.Editor ns2 = prefs.edit();
        if(ns2 != null)
        {
            // An editor applies clear before its puts no matter the call order, so the two values
            // written here survive the reset.
            ns2.clear();
            ns2.putInt("ipbspiver", 130);
            ns2.putInt("rtprffirsv1", foo);
            ns2.apply();
        }
        return true;
    }
}
