/*
 * Lazily creates one shared Tracker through the synchronized getInstance. Each report writes the
 * event and its two key/value pairs to the debug log under the tag Tracker.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

// Reports events as name/value pairs.
public class Tracker {
    public static Tracker instance;
    public final AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Synchronized, so two threads calling this at once cannot both see null here and each create
     * an instance.
     */
    public static synchronized Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }

    public void report(String event, String key1, String value1, String key2, String value2) {
        Log.d("Tracker", event + " " + key1 + "=" + value1 + " " + key2 + "=" + value2);
    }
}
