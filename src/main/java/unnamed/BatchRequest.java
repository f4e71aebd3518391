package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A batch of request ids for an ApiClient; its result is the status of the batch.
 */
public final class BatchRequest extends BasePendingResult<Status> {
    public final ApiClient client;
    public final int[] requestIds;

    public BatchRequest(ApiClient client, int[] requestIds) {
        super(Looper.getMainLooper());
        this.client = client;
        this.requestIds = requestIds;
    }

    @Override
    protected final Status createFailedResult(Status status) {
        return status;
    }
}
