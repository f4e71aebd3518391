package androidx.preference;

/**
 * Lets the TV settings redraw an entry: Preference.notifyChanged is protected in the served library.
 */
public final class PreferenceAccess {
	public static void notifyChanged(Preference preference) {
		preference.notifyChanged();
	}
}
