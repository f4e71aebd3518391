package com.nortalix.bsplayeran.tv;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import unnamed.PreferenceChangeListener;

public final class SummaryUpdateListener implements PreferenceChangeListener {

    @Override
    public final void onPreferenceChanged(Preference preference, Object object) {
        // Any value is turned into a string with toString(), so a null value throws here.
        String s = object.toString();

        if(!(preference instanceof ListPreference)) {
            preference.B(s);
        } else {
            ListPreference _preference = (ListPreference)preference;
            // Show the entry label matching the selected value, if any
            int index = _preference.F(s);
            // A negative index gives a null argument instead of reading outside the array.
            preference.B(index >= 0 ? _preference.R0[index] : null);
        }
    }
}
