/*
 * Decides whether a worker must be moved to the foreground before it runs. When no foreground is
 * needed, workerResult is set to null at once. Otherwise two WorkForegroundTask steps, with codes
 * 0 and 1, run on the task executor's serial executor, and the second is chained to a future
 * shared with the first.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;

public final class WorkForegroundRunnable implements Runnable {
    public static final String TAG = LogTags.tagFor("WorkForegroundRunnable");
    public final ResultFuture workerResult = new ResultFuture();
    public final Context context;
    public final WorkSpec workSpec;
    public final ListenableWorker listenableWorker;
    public final ForegroundUpdater foregroundUpdater;
    public final WorkerExecutorHolder taskExecutor;

    public WorkForegroundRunnable(Context context, WorkSpec workSpec, ListenableWorker listenableWorker, ForegroundUpdater foregroundUpdater, Credentials taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.listenableWorker = listenableWorker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        // Skips the foreground steps when the spec does not ask for them or when
        // PowerUtils.skipsForeground() is true.
        if (!this.workSpec.runInForeground || PowerUtils.skipsForeground()) {
            this.workerResult.set(null);
            return;
        }
        // A fresh future is made on each run, and step 0 is queued on the serial executor with it.
        ResultFuture mFuture = new ResultFuture();
        ((SerialTaskExecutor) ((Credentials) this.taskExecutor).serialExecutor).execute(new WorkForegroundTask(this, mFuture, 0));
        // Step 1 runs on the same serial executor, and only after mFuture completes.
        mFuture.addListener(new WorkForegroundTask(this, mFuture, 1), (SerialTaskExecutor) ((Credentials) this.taskExecutor).serialExecutor);
    }
}
