/*
 * Keeps a log tag and builds tagged, formatted messages.
 */
package unnamed;

import java.util.Locale;

public class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public static String format(String tag, String format, Object[] args) {
        // Locale.US keeps the formatting fixed, so tag "T", format "%d ms" and argument 5 give "T
        // : 5 ms".
        return tag + " : " + String.format(Locale.US, format, args);
    }
}
