package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.webkit.CookieManager;

/**
 * Activity and system helpers of the ad client for the oldest API levels; the subclasses for
 * newer levels override them.
 */
public class FieldInfo {
    public final int kind;

    public FieldInfo(int kind) {
        this.kind = kind;
    }

    public boolean isScreenSizeChanged(Activity activity, Configuration newConfig) {
        return false;
    }

    public int getMaxVolume(AudioManager audioManager) {
        return 0;
    }

    public void applyDisplayCutout(Activity activity) {
    }

    public int getFlagValue(Context context) {
        return 0;
    }

    // The web view package may be missing or updating, and then there is no cookie manager.
    public static CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (Throwable t) {
            return null;
        }
    }
}
