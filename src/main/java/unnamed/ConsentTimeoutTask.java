/*
 * Runs when a wait times out. Mode 0 logs the consent timeout and completes the callback with
 * false. Any other mode completes it with a ClearcutResult wrapping a newly built payload.
 */
package unnamed;

import android.util.Log;

public final class ConsentTimeoutTask implements Runnable {
    public final int mode;
    public final SettableResult callback;

    public ConsentTimeoutTask(int mode, SettableResult callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AnalyticsConsentManager.LOGGER.log("get checkbox consent timed out");
                this.callback.setResult(Boolean.FALSE);
                return;
            default:
                ClearcutPayload payload = new ClearcutPayload();
                Log.d("GASS", "Clearcut logging disabled");
                this.callback.complete(new ClearcutResult(payload));
                return;
        }
    }
}
