/*
 * Shows the saved paths from shared preferences as a multiple-choice list, with add and remove
 * buttons. When the activity is created, it loads the paths into the paths field, builds the
 * adapter from that field and wires the listeners, so populateList depends on paths being set
 * first. The remove button starts disabled. updateRemoveButton enables it whenever at least one
 * row is checked, and onResume recomputes this.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.ListFragment;

import com.nortalix.bspandroid.free.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FileListFragment extends ListFragment {

    public int count = 0;
    public String[] paths = null;

    /**
     * Returns null for a missing or empty preference. Otherwise it splits on either '*' or '#', so
     * "a*b#c" gives three entries.
     */
    public static final String[] loadSavedPaths(Context ac) {
        SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(ac);
        String strPaths = prefs.getString("prfcasprc",
                null);
        if (strPaths == null || strPaths.equals("")) return null;
        return strPaths.split("\\*|#");
    }

    public final void updateRemoveButton() {

        // Assumes the adapter has already been set by populateList. Otherwise getAdapter() has
        // nothing to count.
        ListView listView = getListView();

        ListAdapter adapter = listView.getAdapter();

        int count = adapter.getCount();
        int selectedCount = 0;

        // Counts the checked rows one by one. The button is enabled only for a non-empty list with
        // at least one checked row.
        for (int i = 0; i < count; i++) {
            if (listView.isItemChecked(i)) selectedCount++;
        }

        Button rmBtn = (Button) getActivity().findViewById(R.id.rmbtn);
        rmBtn.setEnabled(selectedCount > 0 && count > 0);
    }

    public final void populateList() {

        // A null paths array, meaning nothing was saved, produces an empty list rather than an
        // error.
        int count = paths != null ? paths.length : 0;

        ArrayList<HashMap<String, String>> menuItems = new ArrayList<
                HashMap<String, String>>();
        for (int i = 0; i < count; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            String name = paths[i];
            if (name.contains("://")) {
                Uri uri = Uri.parse(name);
                name = uri.getLastPathSegment();
            }
            map.put("title", name);
            menuItems.add(map);
        }

        // Each row shows its "title" value in text1 of the platform checkbox row layout.
        SimpleAdapter mSchedule = new SimpleAdapter(getActivity(), menuItems,
                android.R.layout.simple_list_item_multiple_choice,
                new String[]{"title"},
                new int[]{android.R.id.text1});

        setListAdapter(mSchedule);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        paths = loadSavedPaths(getActivity());

        populateList();

        ListView listView = getListView();

        listView.setTextFilterEnabled(true);
        listView.setItemsCanFocus(false);
        // Choice mode 2 is ListView's multiple-choice mode, matching the checkbox row layout.
        listView.setChoiceMode(2);
        listView.setOnItemClickListener(new RemoveClickListener(this, listView));

        // The add button is handled by a ClickDispatcher2 built with 7 and this fragment. Row
        // clicks and the remove button share RemoveClickListener instances bound to this list.
        Button rmBtn = (Button) getActivity().findViewById(R.id.addbtn);
        rmBtn.setOnClickListener(new ClickDispatcher2(7, this));

        rmBtn = (Button) getActivity().findViewById(R.id.rmbtn);
        rmBtn.setOnClickListener(new RemoveClickListener(this, listView));
        // Disabled at first because no row is checked yet. onResume then recomputes the state from
        // the actual checks.
        rmBtn.setEnabled(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateRemoveButton();
    }

}
