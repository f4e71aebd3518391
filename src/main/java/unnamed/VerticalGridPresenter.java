/*
 * Leanback presenter that creates VerticalGridView holders. GridOptions and the optional focus
 * helper are built once and shared by later holders. Binding makes the item the source of the
 * holder's adapter and attaches it, and unbinding clears both. numColumns must be set to a value
 * other than -1 before createViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.tv.EmptyItemBinder;

public final class VerticalGridPresenter extends CardPresenter
{
	public int numColumns;
	public EmptyItemBinder selector;
	public GridFocusHelper focusHelper;
	public GridOptions options;
	public AnimatorTracker listener;
	
	@Override
	public final GridItemViewHolder createViewHolder(ViewGroup parent) {
		View result = LayoutInflater.from(parent.getContext()).inflate(R.layout.lb_vertical_grid, parent, false);
		VerticalGridView t = (VerticalGridView) result.findViewById(R.id.browse_grid);

		GridItemViewHolder holder = new GridItemViewHolder(t);
		
		holder.selected = false;
		holder.listener = new GridItemAdapter(this);
		
		// -1 means the column count is unset, which leads to the failure below.
		if (numColumns != -1) {
		t.setNumColumns(numColumns);
		holder.selected = true;
		
		Context ctx = t.getContext();
		// Built only once per presenter. focusHelper is created only when helperEnabled; otherwise
		// it stays as it was.
		if (options == null) {
	        GridOptionsBuilder pp = new GridOptionsBuilder();
	        pp.itemAlignmentFocusViewRequired = true;
	        pp.itemAlignmentEnabled = true;
	        pp.viewLayoutMeasureBeforeChildren = true;
		    // Frame-by-frame child measuring is turned off on low-end devices.
		    pp.measureChildFrameByFrameForLayout = !DeviceProfile.of(ctx).lowEnd;
		    pp.itemAlignmentWithPadding = true;
		    options = pp.build(ctx);
		    if (options.helperEnabled) {
				focusHelper = new GridFocusHelper(options);
			}
		}

		// Every holder shares the same helper, which may be null.
		holder.listener.focusHelper = focusHelper;

		// Options mode 2 switches the grid to layout mode 1.
		if (options.mode == 2) {
			t.setLayoutMode(1);
		}

		// Focus drawing order is turned off only for options mode 3.
		t.setFocusDrawingOrderEnabled(options.mode != 3);
		holder.listener.highlight = new FocusHighlight(1, true);

		t.setOnChildSelectedListener(new SwipeRefreshHolder(this, 5, holder));
		if (!holder.selected) {
			DialogUtils.throwIllegalState("super.initializeGridViewHolder() must be called");
			return null;
		}
		return holder;
		}
		
		ErrorReporter.failState("Number of columns must be set");
		return null;
	}

	@Override
	public final void bindViewHolder(ViewWrapper holder, Object item) {
		
		GridItemViewHolder holder0 = (GridItemViewHolder)holder;
		// The item must be an ItemSource, or this cast throws.
		holder0.listener.setSource((ItemSource)item);
		holder0.gridView.setAdapter(holder0.listener);
	}

	@Override
	public final void unbindViewHolder(ViewWrapper holder) {
		GridItemViewHolder holder0 = (GridItemViewHolder)holder;
		// Clears the source and detaches the adapter, so the grid drops the item.
		holder0.listener.setSource(null);
		holder0.gridView.setAdapter(null);
	}
}
