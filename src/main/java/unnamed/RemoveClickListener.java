package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nortalix.bsplayeran.BSPMisc;

/**
 * The saved-paths list: a tap on a row re-counts the checked rows for the remove button, and the
 * remove button drops the checked paths from the "prfcasprc" preference.
 */
public final class RemoveClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    public final FileListFragment fragment;
    public final ListView listView;

    public RemoveClickListener(FileListFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.updateRemoveButton();
    }

    @Override
    public final void onClick(View v) {
        String[] paths = fragment.paths;
        if (paths == null) return;
        // the kept paths are joined with "#", as they are stored when added
        String kept = "";
        for (int i = 0; i < paths.length; i++) {
            if (listView.isItemChecked(i)) continue;
            kept = kept.length() == 0 ? paths[i] : kept + "#" + paths[i];
        }
        BSPMisc.saveStringPreference(fragment.getContext(), "prfcasprc", kept);
        listView.clearChoices();
        fragment.paths = FileListFragment.loadSavedPaths(fragment.getContext());
        fragment.populateList();
        fragment.updateRemoveButton();
    }
}
