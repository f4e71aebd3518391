package unnamed;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * Shows the newly chosen entry (lists) or the new text (others) as the summary of a preference.
 */
public final class ListSummaryProvider implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        String text = value.toString();
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            int index = list.findIndexOfValue(text);
            preference.setSummary(index >= 0 ? list.getEntries()[index] : null);
        } else {
            preference.setSummary(text);
        }
        return true;
    }
}
