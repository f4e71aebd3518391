package unnamed;

import android.view.MotionEvent;

/**
 * What TouchListenerDispatcher's overlay kind (6) writes: the last press and that a touch came.
 */
public final class RedBoxTouchTarget {
    public MotionEvent lastDownEvent;
    public boolean touched;
}
