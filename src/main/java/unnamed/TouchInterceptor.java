/*
 * RecyclerView touch listener with one flag. While intercepting is set, it swallows the next
 * ACTION_UP and clears the flag. ACTION_DOWN and reset also clear it.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class TouchInterceptor implements RecyclerView.OnItemTouchListener, Resettable {
    public boolean intercepting;

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // 1 is ACTION_UP. Returning true steals the up from the children and sends it to the empty
        // onTouchEvent, so a child never sees the end of the gesture.
        if (motionEvent.getActionMasked() == 1 && this.intercepting) {
            this.intercepting = false;
            return true;
        }
        // 0 is ACTION_DOWN. A new gesture drops a leftover flag without intercepting.
        if (motionEvent.getActionMasked() == 0 && this.intercepting) {
            this.intercepting = false;
        }
        return false;
    }

    public final boolean getIntercepting() {
        return this.intercepting;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
        // RecyclerView forwards a child's disallow-intercept request to its listeners, so
        // registering this one directly makes such a request throw.
        throw new UnsupportedOperationException("Wrap me in an InterceptFilter.");
    }

    @Override
    public final void reset() {
        this.intercepting = false;
    }
}
