/*
 * Drag-selection touch listener for a RecyclerView. Once start() arms it, onInterceptTouchEvent
 * claims the touch stream. Each move then selects, in tracker, the item under the finger, if
 * predicate allows that adapter position. Lifting, cancelling or reset() disarms it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Once started by a long press, selects the items the finger then moves over, until it is lifted.
 */
public final class GestureSelectionHelper implements RecyclerView.OnItemTouchListener, Resettable {
    public final SelectionState tracker;
    public final ItemSelectionPredicate predicate;
    public final AnimationState animationState;
    public final AutoScroller scroller;
    public final FocusDelegate focusDelegate;
    public boolean started;

    public GestureSelectionHelper(SelectionState tracker, ItemSelectionPredicate predicate, AnimationState animationState, AutoScroller scroller, FocusDelegate focusDelegate) {
        this.tracker = tracker;
        this.predicate = predicate;
        this.animationState = animationState;
        this.scroller = scroller;
        this.focusDelegate = focusDelegate;
    }

    public final void start() {
        started = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // When not started it returns false, so the RecyclerView handles touches as usual. Once it
        // returns true, the rest of the gesture goes to onTouchEvent, so the current event is
        // handled here first.
        boolean intercept = started;
        if (intercept) {
            onTouchEvent(recyclerView, e);
        }
        return intercept;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Ends the drag, so the next gesture scrolls as usual until start() is called again.
            started = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // A point over no child, such as a gap between items, selects nothing; a disabled
            // position is skipped, but the drag goes on.
            if (child != null && predicate.isEnabled(recyclerView.getChildAdapterPosition(child))) {
                // Runs on every move, so the same id may be selected many times. Without stable
                // ids, getChildItemId returns RecyclerView.NO_ID.
                tracker.select(recyclerView.getChildItemId(child));
            }
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    @Override
    public final void reset() {
        started = false;
    }
}
