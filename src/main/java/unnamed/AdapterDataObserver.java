/*
 * Keeps a spinner or a two-way list in step with its adapter. onInvalidated clears the item count
 * and selection, and it saves the view state first when ids are stable. onChanged records the old
 * and new counts. When items reappear after an empty count, it restores that saved state;
 * otherwise it marks the view to sync, finding the selected row or the first row again by id. Both
 * paths set dataChanged and request a layout. savedState is the only state kept between calls, so
 * a restore can only follow an invalidate and then a change.
 */
package unnamed;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.nortalix.bsplayeran.BAbsSpinner;
import com.nortalix.bsplayeran.BAdapterView;
import com.nortalix.bsplayeran.TwoWayView;

/**
 * Observer of the adapter data of a container view.
 * <p>
 * parentView - the view whose layout is updated on data changes
 * viewKind - type of the view (0 - BAbsSpinner; any other - TwoWayView)
 * savedState - instance state saved on invalidation, restored on the next change
 */
public final class AdapterDataObserver extends DataSetObserver {

    public final ViewGroup parentView;
    public final int viewKind;
    public Parcelable savedState = null;

    public AdapterDataObserver(ViewGroup parent, int type) {
        super();
        viewKind = type;
        parentView = parent;
    }

    @Override
    public final void onChanged() {
        // viewKind decides which concrete view parentView is cast to, and a kind that does not
        // match the view fails with ClassCastException at the cast.
        switch (viewKind) {
            case 0: {
                BAbsSpinner spinner = (BAbsSpinner) parentView;
                spinner.dataChanged = true;
                // The previous count is kept before the adapter is read again, so the restore test
                // below can spot a change from empty to filled.
                spinner.oldItemCount = spinner.itemCount;
                spinner.itemCount = ((BAdapterView) spinner).getAdapter().getCount();
                // The state is restored only when ids are stable, a state was saved, and the count
                // went from 0 to a positive number. For example, an invalidate sets itemCount to
                // 0, and a later change with 5 items then restores the saved selection.
                if ((((BAdapterView) spinner).getAdapter().hasStableIds())
                        && (savedState != null)
                        && (spinner.oldItemCount == 0)
                        && (spinner.itemCount > 0)) {
                    spinner.onRestoreInstanceState(savedState);
                    // Cleared so the saved state is applied only once; later changes sync instead.
                    savedState = null;
                } else if (spinner.getChildCount() > 0) {
                    // needSync asks the view to find its rows again on the next layout, using
                    // syncRowId and syncPosition.
                    spinner.needSync = true;
                    if (spinner.selectedPosition >= 0) {
                        View v = spinner.getChildAt(spinner.selectedPosition);
                        spinner.syncRowId = spinner.nextSelectedRowId;
                        spinner.syncPosition = spinner.nextSelectedPosition;
                        if (v != null) v.getTop();
                        // syncMode 0 is used when a selection is pending, and mode 1 (below) when
                        // syncing from the first item.
                        spinner.syncMode = 0;
                    } else {
                        View v = spinner.getChildAt(0);
                        Adapter adapter = ((BAdapterView) spinner).getAdapter();
                        // An empty adapter has no id to take, so -1 is stored instead.
                        if (adapter.getCount() > 0)
                            spinner.syncRowId = adapter.getItemId(0);
                        else
                            spinner.syncRowId = -1L;
                        spinner.syncPosition = 0;
                        if (v != null) v.getTop();
                        spinner.syncMode = 1;
                    }
                }
                spinner.checkFocus();
                spinner.requestLayout();
                break;
            }
            default: {
                TwoWayView view = (TwoWayView) parentView;
                view.dataChanged = true;
                view.oldItemCount = view.itemCount;
                int count = view.itemCount = view.getAdapter().getCount();
                // Same restore rule as the spinner branch, but stable ids are read from the view's
                // hasStableIds field, not from the adapter.
                if (view.hasStableIds
                        && (savedState != null)
                        && (view.oldItemCount == 0)
                        && (count > 0)) {
                    view.onRestoreInstanceState(savedState);
                    savedState = null;
                } else if (view.getChildCount() != 0) {
                    view.needSync = true;
                    int selected = view.selectedPosition;
                    if (selected >= 0) {
                        // selectedPosition is an adapter position, so firstPosition is subtracted
                        // to get the child index; for example, selected 12 with firstPosition 10
                        // gives child 2.
                        View v = view.getChildAt(selected - view.firstPosition);
                        view.syncRowId = view.nextSelectedRowId;
                        view.syncPosition = view.nextSelectedPosition;
                        // syncOffset keeps the row's leading edge along the scroll axis, top when
                        // vertical and left otherwise.
                        if (v != null) view.syncOffset = view.isVertical ? v.getTop() : v.getLeft();
                        view.syncMode = 0;
                    } else {
                        View v = view.getChildAt(0);
                        Adapter adapter = view.getAdapter();
                        int first = view.firstPosition;
                        // firstPosition is checked against the new count because the adapter may
                        // have shrunk; a value out of range stores -1.
                        if (first >= 0 && first < adapter.getCount())
                            view.syncRowId = adapter.getItemId(view.firstPosition);
                        else
                            view.syncRowId = -1L;
                        view.syncPosition = view.firstPosition;
                        if (v != null) view.syncOffset = v.getTop();
                        view.syncMode = 1;
                    }
                }
                view.checkFocus();
                view.requestLayout();
                break;
            }
        }
    }

    @Override
    public final void onInvalidated() {
        // Invalidation drops all items and the selection, and the state is saved first while it
        // still reflects the old data.
        switch (viewKind) {
            case 0: {
                BAbsSpinner spinner = (BAbsSpinner) parentView;
                spinner.dataChanged = true;
                // The state is saved only with stable ids, which matches the condition onChanged
                // checks before it restores.
                if (((BAdapterView) spinner).getAdapter().hasStableIds())
                    savedState = spinner.onSaveInstanceState();
                spinner.oldItemCount = spinner.itemCount;
                // Setting itemCount to 0 here is what lets the next onChanged see oldItemCount ==
                // 0 and restore.
                spinner.itemCount = 0;
                spinner.selectedPosition = -1;
                // Long.MIN_VALUE marks that no row id is selected, paired with position -1.
                spinner.selectedRowId = Long.MIN_VALUE;
                spinner.nextSelectedPosition = -1;
                spinner.nextSelectedRowId = Long.MIN_VALUE;
                // Nothing is left to sync to once the items are cleared.
                spinner.needSync = false;
                spinner.checkFocus();
                spinner.requestLayout();
                break;
            }
            default: {
                TwoWayView view = (TwoWayView) parentView;
                view.dataChanged = true;
                if (view.hasStableIds)
                    savedState = view.onSaveInstanceState();
                view.oldItemCount = view.itemCount;
                view.itemCount = 0;
                view.selectedPosition = -1;
                view.selectedRowId = Long.MIN_VALUE;
                view.nextSelectedPosition = -1;
                view.nextSelectedRowId = Long.MIN_VALUE;
                view.needSync = false;
                view.checkFocus();
                view.requestLayout();
                break;
            }
        }
    }
}
