/*
 * Implements both GestureDetector listener interfaces by forwarding each callback to a listener
 * looked up in registry for that event. The lookup runs on every callback, so each event goes to
 * whatever handler is registered for it at that moment. On a miss, a new SimpleOnGestureListener
 * is used; its callbacks do nothing and return false.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Hands each gesture of a list on to the handler registered for the tool that made it (touch or
 * mouse input handler). Gestures of a tool without a handler are not handled.
 */
public final class GestureRouter implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    public final ToolHandlerRegistry registry = new ToolHandlerRegistry();

    private GestureDetector.SimpleOnGestureListener handler(MotionEvent e) {
        Object handler = registry.get(e);
        // The registry returns Object, so a registered handler must be a SimpleOnGestureListener,
        // or this cast throws ClassCastException.
        return handler != null ? (GestureDetector.SimpleOnGestureListener) handler : new GestureDetector.SimpleOnGestureListener();
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return handler(e).onDown(e);
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        handler(e).onShowPress(e);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return handler(e).onSingleTapUp(e);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // For scrolls and flings, the current event e2 picks the handler, not the starting event
        // e1.
        return handler(e2).onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        handler(e).onLongPress(e);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return handler(e2).onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return handler(e).onSingleTapConfirmed(e);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        return handler(e).onDoubleTap(e);
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return handler(e).onDoubleTapEvent(e);
    }
}
