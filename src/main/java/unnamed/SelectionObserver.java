package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.nortalix.bsplayeran.DirList;

/**
 * Kind 0: keeps a list's action mode in step with its selection: the first selected item starts
 * it, each change refreshes its menu, and an empty selection ends it. Kind 1: resets the parts of
 * the selection (the Owner) when the selection is cleared.
 */
public final class SelectionObserver implements SelectionListener {
    public final int kind;
    public final Object target;

    public SelectionObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSelectionCleared() {
        if (kind == 1) {
            ((Owner) target).reset();
        }
    }

    @Override
    public final void onSelectionChanged() {
        if (kind != 0) {
            return;
        }
        FileListAdapter adapter = (FileListAdapter) this.target;
        int count = adapter.selection.store.primary.size();
        // the fragments read the selected count from sortMode (more than 1: several items)
        adapter.sortMode = count;
        if (count == 0) {
            adapter.runPendingAction();
            return;
        }
        // the menu is built for the first selected item
        int position = ((Long) adapter.selection.store.primary.iterator().next()).intValue();
        DirList item = (DirList) adapter.getItem(position);
        adapter.actionContext = position;
        adapter.actionPosition = item != null ? item.position : 0;
        adapter.actionView = item != null ? item.itemId : 0;
        if (adapter.pendingAction == null) {
            adapter.actionHandler = (ContextMenuListener) adapter.listener;
            adapter.pendingAction = ((AppCompatActivity) adapter.activity).startSupportActionMode(new MetadataBuilder(1, adapter));
        } else {
            adapter.menuNeedsRefresh = true;
            adapter.pendingAction.invalidate();
        }
        if (adapter.pendingAction != null) {
            adapter.pendingAction.setTitle(Integer.toString(count));
        }
    }
}
