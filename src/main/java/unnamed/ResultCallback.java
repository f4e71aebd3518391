package unnamed;

import com.google.android.gms.common.api.Result;

/**
 * Kind 1: a batch of DeferredTask2's queue has its result, so the queue may send the next one.
 */
public class ResultCallback implements com.google.android.gms.common.api.ResultCallback<Result> {
    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Result result) {
        if (kind == 1) {
            ((BatchQueue) target).pendingResult = null;
        }
    }
}
