package unnamed;

import android.app.ProgressDialog;

import com.nortalix.bsplayeran.BSPMain_new;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A task run once on a worker through its future; cancelling sets the flag the worker checks. status is 1
 * before it starts, 2 once started. The YouTube link task of DialogClickHandler: the app holds no resolver for
 * the video id in params, so the worker finds no stream, and the progress dialog closes when it ends.
 */
public class CancellableTask2 {
    public static final TaskExecutor executor = new TaskExecutor() {
        @Override
        public void release() {
        }

        @Override
        public com.google.common.util.concurrent.ListenableFuture submit(Callable task) {
            com.google.common.util.concurrent.ListenableFutureTask future =
                    com.google.common.util.concurrent.ListenableFutureTask.create(task);
            execute(future);
            return future;
        }
    };

    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final BSPMain_new activity;
    public final Worker worker = new Worker();
    public final FutureTask future;
    public int status = 1;
    public ProgressDialog progressDialog;

    public static final class Worker implements Callable<String> {
        public String[] params;

        @Override
        public String call() {
            return null;
        }
    }

    public CancellableTask2(BSPMain_new activity) {
        this.activity = activity;
        this.future = new FutureTask<String>(worker) {
            @Override
            protected void done() {
                activity.runOnUiThread(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                });
            }
        };
    }
}
