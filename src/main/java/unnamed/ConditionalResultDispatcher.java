/*
 * A result listener that reacts only to successful loads. When the loaded callback is present, the
 * format type is 2 and an ad unit id is set, it runs a DispatchTask, either on the calling thread
 * or on a background pool. Failures are ignored.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

public final class ConditionalResultDispatcher implements ResultListener {
    public final AdLoader adLoader;
    public final int formatType;
    public final String adUnitId;

    public ConditionalResultDispatcher(AdLoader adLoader, int formatType, String adUnitId) {
        this.adLoader = adLoader;
        this.formatType = formatType;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onLoaded(TopicsCallback fetchTopicsCallback) {
        // All three checks must pass. A null callback, any other format type, or a null or empty
        // ad unit id leaves the method doing nothing.
        if (fetchTopicsCallback != null && this.formatType == 2 && !TextUtils.isEmpty(adUnitId)) {
            DispatchTask updateTopicsTask = new DispatchTask(this, fetchTopicsCallback, 7, false);
            LockHolder shareLock = ShareUtils.lock;
            // Off the main thread the task runs in place; on it, the task goes to a background executor.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                ThreadPools.background.execute(updateTopicsTask);
            } else {
                updateTopicsTask.run();
            }
        }
    }

    @Override
    public final void onLoadFailed(String str) {
    }
}
