package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Reports the ad client's exceptions. This app sends them nowhere, so they are logged.
 */
public final class ExceptionReporter {
    public static ExceptionReporter instance;

    public static synchronized ExceptionReporter getInstance(Context context) {
        if (instance == null) {
            instance = new ExceptionReporter();
        }
        return instance;
    }

    public final void report(Throwable throwable) {
        Log.w("Ads", "Uncaught exception", throwable);
    }

    // samplingRate is the share of reports to send; logging keeps them all.
    public final void report(Throwable throwable, String where, float samplingRate) {
        Log.w("Ads", where, throwable);
    }
}
