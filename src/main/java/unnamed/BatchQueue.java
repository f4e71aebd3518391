package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayDeque;

/**
 * Request ids waiting to be sent in one batch by DeferredTask2, with the result of the batch in flight.
 */
public final class BatchQueue {
    public final ArrayDeque<Integer> pending = new ArrayDeque<>();
    public BasePendingResult pendingResult;
    public long batchDelay;
    public ApiClient client;
}
