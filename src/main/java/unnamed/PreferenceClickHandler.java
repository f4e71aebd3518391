package unnamed;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Callback for a preference click, given the fragment that contains the clicked preference.
 */
public interface PreferenceClickHandler {
    boolean handlePreferenceClick(PreferenceFragmentCompat container, Preference pref);
}
