/*
 * Static checks that throw unchecked exceptions when they fail, plus a helper that logs a warning.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

/**
 * Argument and thread checks that throw when they fail.
 */
public class Preconditions {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkMainThread(String message) {
        // A thread without a looper gets null here, which never equals the main looper, so the
        // check throws there too.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
