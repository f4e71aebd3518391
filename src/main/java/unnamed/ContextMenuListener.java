package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

/**
 * A fragment that fills the action-mode menu of its list and handles the picked item.
 */
public interface ContextMenuListener {
    void onCreateContextMenu(ActionMode actionMode, Menu menu, int position);

    boolean onContextItemSelected(MenuItem item, int position, long arg1, long arg2);
}
