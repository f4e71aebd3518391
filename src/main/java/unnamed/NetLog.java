/*
 * Logging helpers under one tag; only verbose output is gated by a flag.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * Log of the HTTP client.
 */
public final class NetLog {
    public static final String TAG = "NetLog";
    /**
     * Read once at class load; assigning it later turns verbose lines on or off.
     */
    public static boolean debugEnabled = Log.isLoggable(TAG, Log.VERBOSE);

    public static void verbose(String message) {
        if (debugEnabled) {
            Log.v(TAG, message);
        }
    }

    public static void debug(String format, Object... args) {
        // Locale.US keeps the same digits and separators whatever the device locale.
        Log.d(TAG, String.format(Locale.US, format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }
}
