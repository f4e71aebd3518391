/*
 * assertMainThread throws IllegalStateException when it is called from any thread other than the
 * main looper's thread.
 */
package unnamed;

import android.os.Looper;

public class ThreadUtils {
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
