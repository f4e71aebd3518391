package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands retried requests to the results that wait for them.
 */
public final class ResultPresenter {
    public final Map pending = new HashMap();

    public final PendingResult find(RetryController controller) {
        return (PendingResult) this.pending.get(controller);
    }

    public final void deliver(PendingResult result, RetryRequest request) {
        result.request = request;
    }
}
