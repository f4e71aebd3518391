/*
 * Creates wake locks tagged "WorkManager: " plus the caller's tag and records each in a static
 * weak map.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

public abstract class WakeLockFactory {

    public static final String TAG = androidx.work.Logger.tagWithPrefix("WakeLocks");

    /**
     * Weak keys let an entry vanish once nothing else references its lock.
     */
    public static final WeakHashMap activeLocks = new WeakHashMap();

    public static PowerManager.WakeLock createWakeLock(Context context, String tag) {
        Context applicationContext = context.getApplicationContext();
        Object systemService = applicationContext.getSystemService("power");
        String str = "WorkManager: ".concat(tag);
        // Level 1 is PowerManager.PARTIAL_WAKE_LOCK; the lock is returned unacquired.
        PowerManager.WakeLock newWakeLock = ((PowerManager) systemService).newWakeLock(1, str);
        WeakHashMap weakHashMap = activeLocks;
        // WeakHashMap is not thread-safe, so writes synchronize on the map itself.
        synchronized (weakHashMap) {
            weakHashMap.put(newWakeLock, str);
        }
        return newWakeLock;
    }
}
