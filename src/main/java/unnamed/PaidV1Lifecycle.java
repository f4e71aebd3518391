/*
 * Process-wide PaidLifecycleBase for the paidv1 ID and creation-time keys. getInstance, acquire
 * and deactivate all lock PaidV1Lifecycle.class, so record lookup, deactivation and first
 * construction never overlap.
 */
package unnamed;

import android.content.Context;

public final class PaidV1Lifecycle extends PaidLifecycleBase {

    public static PaidV1Lifecycle instance;

    public PaidV1Lifecycle(Context context, String idKey, String creationTimeKey, String logTag) {
        super(context, idKey, creationTimeKey, logTag);
    }

    public static final PaidV1Lifecycle getInstance(Context context) {
        PaidV1Lifecycle result;
        synchronized (PaidV1Lifecycle.class) {
            result = instance;
            if (result == null) {
                // Built once with the paidv1 keys and log tag; contexts passed on later calls are
                // ignored.
                result = new PaidV1Lifecycle(
                        context,
                        "paidv1_id",
                        "paidv1_creation_time",
                        "PaidV1LifecycleImpl");
                instance = result;
            }
        }
        return result;
    }

    public final PaidIdRecord acquire(long creationTime, boolean createIfMissing) {
        PaidIdRecord record;
        synchronized (PaidV1Lifecycle.class) {
            // Passes both leading arguments as null, with the caller's creation time and create
            // flag.
            record = getOrCreateRecord(null, null, creationTime, createIfMissing);
        }
        return record;
    }

    public final void deactivate() {
        synchronized (PaidV1Lifecycle.class) {
            setActive(false);
        }
    }
}
