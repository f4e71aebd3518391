package unnamed;

import android.os.Bundle;
import android.util.Log;

/**
 * Waits for the answer to a route control request.
 */
public abstract class PendingCallback {
    public abstract void onResult(Bundle data);

    public static void reportError(String error, Bundle data) {
        Log.w("MR2Provider", "Control request failed: " + error);
    }
}
