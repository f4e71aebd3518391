package unnamed;

import android.content.Context;

/**
 * The second ad id the ad client keeps, with its creation time; reset removes both.
 */
public final class SecondaryLifecycle extends PaidLifecycleBase {
    public static SecondaryLifecycle instance;

    public SecondaryLifecycle(Context context) {
        super(context, "paidv2_id", "paidv2_creation_time", "PaidV2LifecycleImpl");
    }

    public static final SecondaryLifecycle getInstance(Context context) {
        synchronized (SecondaryLifecycle.class) {
            if (instance == null) {
                instance = new SecondaryLifecycle(context);
            }
            return instance;
        }
    }

    public final void reset() {
        synchronized (SecondaryLifecycle.class) {
            setCleared(true);
        }
    }
}
