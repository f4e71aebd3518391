/*
 * Tracks whether an ad unit is exposed and reports each change to the shared ExposureReporter in
 * AppComponents as a begin or end exposure event. Consent updates feed setExposed, which acts only
 * when the reporter is ready. It flips the flag under the lock and reports only an actual change
 * for a non-empty ad unit id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** Manages exposure start and end reporting for an ad unit */
public final class AdUnitExposureTracker
    implements ConsentListener {
    /** Application context */
    public final Context appContext;
    /** Synchronization lock */
    public final Object  lock;
    /** The identifier for the ad unit */
    public final String  adUnitId;
    /** Tells whether or not the ad unit is exposed. */
    public boolean       exposed;

    public AdUnitExposureTracker(Context context, String str) {
        // Falls back to the given context when it has no application context.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.adUnitId = str;
        this.exposed = false;
        this.lock = new Object();
    }

    @Override
    public final void onConsentUpdate(ConsentUpdate consentUpdate) {
        setExposed(consentUpdate.exposed);
    }

    public final void setExposed(boolean exposed) {
        // Readiness is checked before the flag is touched, so a call made while the reporter is
        // not ready is dropped, and a later call with the same value still counts as a change.
        if (AppComponents.INSTANCE.sizeCalculator.isReady(this.appContext)) {
            synchronized (this.lock) {
                // Only transitions report: setExposed(true) twice sends one beginAdUnitExposure.
                // For an empty id the flag still changes but nothing is sent.
                if (this.exposed != exposed) {
                    this.exposed = exposed;
                    if (!TextUtils.isEmpty(this.adUnitId)) {
                        boolean nowExposed = this.exposed;
                        ExposureReporter reporter = AppComponents.INSTANCE.sizeCalculator;
                        if (nowExposed) {
                            Context context = this.appContext;
                            String str = this.adUnitId;
                            if (reporter.isReady(context)) {
                                reporter.reportExposure(context, str, "beginAdUnitExposure");
                            }
                        } else {
                            Context context2 = this.appContext;
                            String str2 = this.adUnitId;
                            if (reporter.isReady(context2)) {
                                reporter.reportExposure(context2, str2, "endAdUnitExposure");
                            }
                        }
                    }
                }
            }
        }
    }
}
