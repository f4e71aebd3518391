package unnamed;

import androidx.preference.Preference;

/**
 * Receives the clicked preference together with its container.
 */
public interface PreferenceClickHandler {
    boolean handlePreferenceClick(PreferenceContainer container, Preference pref);
}
