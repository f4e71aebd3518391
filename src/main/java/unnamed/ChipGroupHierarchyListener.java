/*
 * Keeps a ChipGroup's selection state in step with its children. When a Chip is added directly to
 * the watched group, it gets an id if it has none and is stored in the selection's map under that
 * id. It also gets a check listener bound to the selection, and removal undoes these steps. Every
 * event, matching or not, is then passed on to the optional delegate.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
	public ViewGroup.OnHierarchyChangeListener delegate;
	public final ChipGroup chipGroup;

	public ChipGroupHierarchyListener(ChipGroup chipGroup) {
		this.chipGroup = chipGroup;
	}

	@Override
	public final void onChildViewAdded(View view, View view2) {
		ChipGroup chipGroup = this.chipGroup;
		if (view == chipGroup && (view2 instanceof Chip)) {
			// The id is the map key both here and on removal, so it must be set before the put; -1
			// is View.NO_ID, meaning the chip has no id yet.
			if (view2.getId() == -1) {
				WeakHashMap viewMap = ViewSupport.viewMap;
				view2.setId(View.generateViewId());
			}
			ChipSelection selection = chipGroup.h0;
			Chip chip = (Chip) view2;
			((HashMap) selection.checkables).put(Integer.valueOf(chip.getId()), chip);
			// A chip that is already checked when added is handed to select() before the listener
			// below is attached.
			if (chip.isChecked()) {
				selection.select(chip);
			}
			chip.setInternalOnCheckedChangeListener(new MetadataBuilder(7, selection));
		}
		ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
		if (onHierarchyChangeListener != null) {
			onHierarchyChangeListener.onChildViewAdded(view, view2);
		}
	}

	@Override
	public final void onChildViewRemoved(View view, View view2) {
		ChipGroup chipGroup = this.chipGroup;
		if (view == chipGroup && (view2 instanceof Chip)) {
			ChipSelection selection = chipGroup.h0;
			CheckableView chip = (Chip) view2;
			selection.getClass();
			chip.setInternalOnCheckedChangeListener(null);
			((HashMap) selection.checkables).remove(Integer.valueOf(chip.getId()));
			((HashSet) selection.checkedIds).remove(Integer.valueOf(chip.getId()));
		}
		ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
		if (onHierarchyChangeListener != null) {
			onHierarchyChangeListener.onChildViewRemoved(view, view2);
		}
	}
}
