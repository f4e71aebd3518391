/*
 * Callback that receives a preference that changed, together with its new value.
 */
package unnamed;

import androidx.preference.Preference;

public interface PreferenceChangeListener {
	public void onPreferenceChanged(Preference preference, Object value);
}
