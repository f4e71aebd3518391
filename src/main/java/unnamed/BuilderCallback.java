package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Kind 11: the long-press haptic feedback of the list that target (a SelectionBuilder) was made
 * for.
 */
public final class BuilderCallback implements Runnable {
    public final int kind;
    public final Object target;

    public BuilderCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((View) ((SelectionBuilder) target).recyclerView).performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }
}
