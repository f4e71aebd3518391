/*
 * Wraps the app's default SharedPreferences. Each write opens its own editor and saves with apply,
 * so the change is written asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

// The ad client's stored settings.
public class FormatHolder {
    /**
     * Starts null; this class never assigns it.
     */
    public static FormatHolder instance;
    public final SharedPreferences preferences;
    public final int kind;

    public FormatHolder(Context context, int kind) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.kind = kind;
    }

    public void putBoolean(boolean value, String key) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
