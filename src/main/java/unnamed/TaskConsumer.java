package unnamed;

import android.view.View;

/**
 * Kind 0: runs each task it is given on the next animation frame of a view (the list).
 */
public final class TaskConsumer {
    public final int kind;
    public final Object target;

    public TaskConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void accept(Runnable task) {
        ((View) target).postOnAnimation(task);
    }
}
