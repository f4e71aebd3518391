/*
 * When the garbage collector finalizes this holder, it passes its result's g field to
 * BasePendingResult.j.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultCleaner {
  public final BasePendingResult result;

  public PendingResultCleaner(BasePendingResult result) {
    this.result = result;
  }

  @Override
  public final void finalize() throws Throwable {
    BasePendingResult.j(result.g);
    super.finalize();
  }
}
