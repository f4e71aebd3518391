/*
 * Logs one error line when a delegate is set twice; throws nothing.
 */
package unnamed;

import android.util.Log;

public class Logger2 {
    public static void reportDuplicate() {
        Log.e("Logger2", "The delegate was already set");
    }
}
