package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Kind 1: resets the parts of a list selection (target, the Owner) when a touch is cancelled.
 */
public final class ItemTouchListener implements RecyclerView.OnItemTouchListener {
    public final int kind;
    public final Object target;

    public ItemTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            ((Owner) target).reset();
        }
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
