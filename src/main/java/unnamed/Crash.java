/*
 * Logs a throwable from a runnable at error level under the caller's tag, with its stack trace.
 */
package unnamed;

import android.util.Log;

public class Crash {
    public static void report(String tag, Throwable error) {
        Log.e(tag, "Exception while executing runnable", error);
    }
}
