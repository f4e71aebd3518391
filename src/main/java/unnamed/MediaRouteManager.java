/*
 * Checks for main-thread access and lazily creates one shared GlobalMediaRouter on first request.
 */
package unnamed;

import android.os.Looper;

/**
 * Access to the global media router, from the main thread only.
 */
public final class MediaRouteManager {
    public static GlobalMediaRouter globalRouter;

    public static void checkCallingThread() {
        // Compares loopers, so a background thread that has its own looper still fails.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("The media router service must only be accessed on the application's main thread.");
        }
    }

    public static GlobalMediaRouter getGlobalRouter() {
        // The first call builds the router; later calls return that same instance.
        if (globalRouter == null) {
            globalRouter = new GlobalMediaRouter();
        }
        return globalRouter;
    }
}
