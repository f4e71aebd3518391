package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects queued items; when nothing is pending it goes idle (2) and 15 s later reports its token
 * as done (3).
 */
public final class QueueManager {
    public final Handler handler = new DispatchHandler(5, this);
    public final ArrayList pending = new ArrayList();
    public int state;
    public QueueTracker tracker;
    public Object token;

    public final void enqueue(List items) {
        this.pending.addAll(items);
    }

    public final void setState(int state) {
        this.state = state;
    }
}
