/*
 * Refreshes a preference's summary so it shows the newly chosen value.
 */
package com.nortalix.bsplayeran.tv;

import androidx.preference.ListPreference;
import androidx.preference.Preference;


public final class SummaryUpdateListener implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        String s = object.toString();

        // Preferences other than ListPreference show the value's toString() directly.
        if(!(preference instanceof ListPreference)) {
            preference.setSummary(s);
        } else {
            ListPreference _preference = (ListPreference)preference;
            // Show the entry label matching the selected value, if any
            int index = _preference.findIndexOfValue(s);
            // For value "2" with entry values {"1","2"}, the second entry label is shown. A value
            // with no match clears the summary.
            preference.setSummary(index >= 0 ? _preference.getEntries()[index] : null);
        }
        return true;
    }
}
