package unnamed;

import androidx.preference.Preference;

/**
 * The app's name for androidx.preference.Preference.OnPreferenceClickListener.
 */
public interface PreferenceClickListener extends Preference.OnPreferenceClickListener {
}
