package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * The app's name for androidx.preference.PreferenceManager and its default shared preferences.
 */
public class PrefsHelper extends PreferenceManager {
    public PrefsHelper(Context context) {
        super(context);
    }

    // the file of the default shared preferences, which PreferenceManager keeps private
    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
