package unnamed;

import android.util.Log;

/**
 * Collects the exceptions the ad client reports, under the name of the place they came from.
 */
public final class KeyRegistry {
    public final void logException(String where, Throwable throwable) {
        Log.w("Ads", where, throwable);
    }
}
