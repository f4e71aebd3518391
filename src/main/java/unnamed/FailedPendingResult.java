/*
 * Pending result whose failure path wraps the given Status in a FailedResult, with 0 as the second
 * argument.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class FailedPendingResult extends BasePendingResult {

    @Override
    public final ApiResult createFailedResult(Status status) {
        return new FailedResult(status, 0);
    }
}
