/*
 * Timer task whose job depends on its kind. For kinds 0 and 1 it hands work to a UI handler. For
 * any other kind it flushes a BatchQueue's pending request ids as one batch request.
 */
package unnamed;

import com.nortalix.bsplayeran.tv.BSPTVSearchFrag;
import com.nortalix.bsplayeran.tv.BSPTvUi;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.util.ArrayUtils;

import java.util.ArrayDeque;
import java.util.TimerTask;

public final class DeferredTask2 extends TimerTask {
  public final int kind;
  public final Object target;

  public DeferredTask2(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      // Timer tasks run on the timer's background thread, so these branches post a follow-up task
      // to the target's handler instead.
      case 0:
        ((BSPTVSearchFrag) this.target).uiHandler.post(new DeferredTask(4, this));
        return;
      case 1:
        ((BSPTvUi) this.target).handler.post(new DeferredTask(6, this));
        return;
      default:
        BatchQueue queue = (BatchQueue) this.target;
        ArrayDeque<Integer> pending = queue.pending;
        // A flush happens only when ids are waiting, no earlier batch result is stored, and the
        // batch delay is non-zero. For example, queued ids 4 and 7 become one request for [4, 7],
        // and the queue is then emptied.
        if (!pending.isEmpty() && queue.pendingResult == null && queue.batchDelay != 0) {
          ApiClient client = queue.client;
          int[] requestIds = ArrayUtils.toPrimitiveArray(pending);
          Preconditions.checkMainThread("Must be called from the main thread.");
          BasePendingResult refreshResult;
          if (!client.isConnected()) {
            refreshResult = ApiClient.createFailed();
          } else {
            BatchRequest request = new BatchRequest(client, requestIds);
            ApiClient.enqueue(request);
            refreshResult = request;
          }
          queue.pendingResult = refreshResult;
          refreshResult.setResultCallback(new ResultCallback(queue, 1));
          pending.clear();
          return;
        }
        return;
    }
  }
}
