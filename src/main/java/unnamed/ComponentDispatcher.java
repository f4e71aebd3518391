package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Points a dialog back at the object that opened it (kind 4: the main screen's handler).
 */
public final class ComponentDispatcher {
    public final int kind;
    public final Object target;

    public ComponentDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // the ad client's own instances (AppComponents), with no target
    public ComponentDispatcher(int kind) {
        this(kind, null);
    }

    public static ComponentDispatcher instance;

    // The ad client's shared instance (kind 0) over the application context.
    public static synchronized ComponentDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new ComponentDispatcher(0, context.getApplicationContext());
        }
        return instance;
    }

    // Removes the publisher ids the ad client stored (keys starting with "gpid").
    public final void clearGpidKeys() {
        SharedPreferences prefs = ((Context) this.target).getSharedPreferences("admob", 0);
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("gpid")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
