package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener of a selectable list, by kind. The no-argument router hands each event to the
 * listener registered for its tool (ToolKey) and tells them all when intercepting is disallowed.
 * Kind 0 hands events to target, a touch listener, and kind 2 to target, a GestureDetector, both
 * only while the list has not disallowed intercepting since the last ACTION_DOWN.
 */
public final class TouchEventRouter implements RecyclerView.OnItemTouchListener, Resettable {
    public final int kind;
    public final Object target;
    public final ToolHandlerRegistry registry = new ToolHandlerRegistry();
    public boolean disallowIntercept;

    public TouchEventRouter() {
        this(-1, null);
    }

    public TouchEventRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void register(ToolKey key, RecyclerView.OnItemTouchListener listener) {
        registry.handlers.put(key, listener);
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (kind == -1) {
            RecyclerView.OnItemTouchListener listener = (RecyclerView.OnItemTouchListener) registry.get(e);
            return listener != null && listener.onInterceptTouchEvent(recyclerView, e);
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            disallowIntercept = false;
        }
        if (disallowIntercept) {
            return false;
        }
        return kind == 2 ? ((GestureDetector) target).onTouchEvent(e) : ((RecyclerView.OnItemTouchListener) target).onInterceptTouchEvent(recyclerView, e);
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (kind == -1) {
            RecyclerView.OnItemTouchListener listener = (RecyclerView.OnItemTouchListener) registry.get(e);
            if (listener != null) {
                listener.onTouchEvent(recyclerView, e);
            }
        } else if (!disallowIntercept) {
            if (kind == 2) {
                ((GestureDetector) target).onTouchEvent(e);
            } else {
                ((RecyclerView.OnItemTouchListener) target).onTouchEvent(recyclerView, e);
            }
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        if (kind == -1) {
            for (Object listener : registry.handlers.values()) {
                ((RecyclerView.OnItemTouchListener) listener).onRequestDisallowInterceptTouchEvent(disallow);
            }
        } else if (disallow) {
            disallowIntercept = true;
        }
    }

    @Override
    public final void reset() {
        disallowIntercept = false;
    }
}
