package unnamed;

import android.content.Context;

import com.nortalix.bspandroid.free.R;

/**
 * The theme the app's screens use.
 */
public final class ThemeSettings {
    public static int themeId = R.style.BSPTheme;
    public static boolean lightTheme;
    public static boolean initialized;

    // the app has one theme, dark
    public static void init(Context context) {
        initialized = true;
    }
}
