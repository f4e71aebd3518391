/*
 * Turns GestureDetector taps and long presses on a RecyclerView into selection changes through the
 * tracker. detailsLookup maps an event to the item holder under it, and items are keyed by their
 * item id. A long press selects only enabled positions and then runs the gesture, haptic and
 * long-press hooks in that order. Taps change the selection only once a selection exists.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch gestures of a selectable list: a long press selects the item under it, and while items
 * are selected a tap toggles the item under it instead of clicking it.
 */
public final class TouchInputHandler extends GestureDetector.SimpleOnGestureListener {
    public final SelectionState tracker;
    public final ConfigBuilder keyProvider;
    public final ShadowDelegate detailsLookup;
    public final ItemSelectionPredicate predicate;
    public final Runnable gestureStarter;
    public final CompositeCallbacks dragListener;
    public final SelectionListener itemListener;
    public final MultiTypeClient contextClickListener;
    public final Runnable hapticPerformer;
    public final Runnable longPressCallback;

    public TouchInputHandler(SelectionState tracker, ConfigBuilder keyProvider, ShadowDelegate detailsLookup, ItemSelectionPredicate predicate, Runnable gestureStarter, CompositeCallbacks dragListener, SelectionListener itemListener, MultiTypeClient contextClickListener, Runnable hapticPerformer, Runnable longPressCallback) {
        this.tracker = tracker;
        this.keyProvider = keyProvider;
        this.detailsLookup = detailsLookup;
        this.predicate = predicate;
        this.gestureStarter = gestureStarter;
        this.dragListener = dragListener;
        this.itemListener = itemListener;
        this.contextClickListener = contextClickListener;
        this.hapticPerformer = hapticPerformer;
        this.longPressCallback = longPressCallback;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        RecyclerView.ViewHolder holder = detailsLookup.getItemHolder(e);
        // Returning false here leaves the tap unhandled, so with nothing selected a tap never
        // changes the selection.
        if (holder == null || !tracker.hasSelection()) {
            return false;
        }
        // Keys are the holder's item id; without stable ids every holder reports
        // RecyclerView.NO_ID (-1), so all items would share one key.
        Long key = holder.getItemId();
        // A tap toggles the item: one in the primary selection is removed, any other is added.
        if (tracker.store.primary.contains(key)) {
            tracker.deselect(key);
        } else {
            tracker.select(key);
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        RecyclerView.ViewHolder holder = detailsLookup.getItemHolder(e);
        // A press on no item, or on a position the predicate rejects, is ignored without any
        // feedback.
        if (holder == null || !predicate.isEnabled(holder.getBindingAdapterPosition())) {
            return;
        }
        // The three hooks run only when select returns true.
        if (tracker.select(holder.getItemId())) {
            gestureStarter.run();
            hapticPerformer.run();
            longPressCallback.run();
        }
    }
}
