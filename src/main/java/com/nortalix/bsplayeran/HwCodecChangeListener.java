package com.nortalix.bsplayeran;

import android.content.SharedPreferences;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import java.util.HashSet;

import unnamed.PreferenceChangeListener;

public final class HwCodecChangeListener implements PreferenceChangeListener
{
    public final BSPPreferences.BPPrefFragment fragment;

    public HwCodecChangeListener(BSPPreferences.BPPrefFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPreferenceChanged(Preference ns, Object obj)
    {
        MultiSelectListPreference preference = (MultiSelectListPreference)ns;
        HashSet<String> items = (HashSet<String>)obj;
        int currentCodecsSetting = 0;
        for(String o : items)
        {
            currentCodecsSetting |= Integer.parseInt(o);
        }

        SharedPreferences.Editor prefs = fragment.U0.g.h().edit();
        if(prefs != null)
        {
            prefs.putInt("videoHWCodecDec", currentCodecsSetting);
            prefs.apply();
        }
    }
}
