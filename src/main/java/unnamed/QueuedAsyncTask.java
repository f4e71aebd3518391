/*
 * AsyncTask base that, on completion, polls the next task from a queue kept in an OwnerHolder and
 * starts it on that holder's executor.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class QueuedAsyncTask extends AsyncTask {
    public OwnerHolder queueHolder;
    public final Config2 callback;

    public QueuedAsyncTask(Config2 config2) {
        this.callback = config2;
    }

    // Starts the next queued task, if there is one.
    public void runNext(String str) {
        OwnerHolder ownerHolder = this.queueHolder;
        if (ownerHolder != null) {
            // current is cleared and then set to the polled task, so it ends up null when the
            // queue is empty.
            ownerHolder.current = null;
            AsyncTask asyncTask = (QueuedAsyncTask) ((ArrayDeque) ownerHolder.queue).poll();
            ownerHolder.current = asyncTask;
            if (asyncTask != null) {
                asyncTask.executeOnExecutor((ThreadPoolExecutor) ownerHolder.executor);
            }
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        // The result is cast to String, so subclasses must return a String or null.
        runNext((String) obj);
    }
}
