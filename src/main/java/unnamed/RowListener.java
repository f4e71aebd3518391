/*
 * Callback for a row's long press and for changes to its selection.
 */
package unnamed;

import android.view.View;

public interface RowListener {
	public void onItemLongPress(View view);
	public void onItemSelectionChanged(View view, boolean selected);
}
