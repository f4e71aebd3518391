package unnamed;

import android.content.Context;

/**
 * Reports ad unit exposure to app analytics, which this app does not include.
 */
public final class SizeCalculator {
    public final boolean isReady(Context context) {
        return false;
    }
}
