package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Mouse drags over a list (band selection or item drag). It takes no events, so they reach the
 * list as they are.
 */
public final class PointerDragHandler implements RecyclerView.OnItemTouchListener {
    public final ShadowDelegate detailsLookup;
    public final CompositeCallbacks dragListener;
    public final BandSelectionHelper bandHelper;

    public PointerDragHandler(ShadowDelegate detailsLookup, CompositeCallbacks dragListener, BandSelectionHelper bandHelper) {
        this.detailsLookup = detailsLookup;
        this.dragListener = dragListener;
        this.bandHelper = bandHelper;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
