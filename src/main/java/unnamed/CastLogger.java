/*
 * Logs warnings and errors under one fixed tag, building each message with String.format.
 */
package unnamed;

import android.util.Log;

// Logs under one tag, with printf-style messages.
public class CastLogger {
    public final String tag;

    public CastLogger(String tag) {
        this.tag = tag;
    }

    public void warn(String format, Object... args) {
        // A format that does not match its arguments throws before anything is logged.
        Log.w(tag, String.format(format, args));
    }

    public void error(Throwable error, String format, Object... args) {
        Log.e(tag, String.format(format, args), error);
    }
}
