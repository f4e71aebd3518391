/*
 * Reads the '*'-joined preference string into folders and writes it back from that list. The list
 * view keeps check states by position, and the remove path relies on this. onViewCreated must run
 * loadFolders before any click, because both buttons act on folders. After each save the list is
 * reloaded from the preference.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.nortalix.bsplayeran.BSPMediaFolders;
import com.nortalix.bspandroid.free.R;

import java.util.ArrayList;

/**
 * The media-scan folders ("p_smediafld", '*'-separated) as a multiple-choice list. The add button
 * opens the folder browser (mode 1), which appends the chosen folder; the remove button drops the
 * checked folders.
 */
public class FolderListFragment extends ListFragment implements View.OnClickListener {
    public final ArrayList<String> folders = new ArrayList<String>();

    public final void loadFolders() {
        // Cleared first so that reloading after a remove does not append to the old entries.
        folders.clear();
        SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(getActivity());
        String saved = prefs.getString("p_smediafld", "");
        // split gives empty pieces for an empty string or doubled separators. For example, ""
        // gives one empty piece, which is skipped, so no blank rows appear.
        for (String folder : saved.split("\\*")) {
            if (folder.length() > 0)
                folders.add(folder);
        }
        // A new adapter on every load, backed directly by folders.
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_multiple_choice, folders));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFolders();
        // Multiple choice lets one remove act on several checked rows at once.
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Both buttons are in the host activity's layout, not this fragment's view, so they are
        // found through getActivity().
        getActivity().findViewById(R.id.addbtn).setOnClickListener(this);
        getActivity().findViewById(R.id.rmbtn).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.addbtn) {
            FileBrowserFragment browser = new FileBrowserFragment();
            Bundle args = new Bundle();
            args.putInt("fbrowseR_mode", 1);
            browser.setArguments(args);
            // Put on the back stack so that Back returns to this list.
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.fsbcontent, browser, "mf_brwsf")
                    .addToBackStack(null)
                    .commit();
            ((BSPMediaFolders) getActivity()).updateButtons(true);
            // Adding must not fall through into the remove path below.
            return;
        }
        // remove: keep the folders that are not checked
        ListView list = getListView();
        // Example: folders a, b, c with b checked give "a*c"; with every row checked they give "",
        // which loads as an empty list.
        String kept = "";
        for (int i = 0; i < folders.size(); i++) {
            if (list.isItemChecked(i))
                continue;
            // There is no separator before the first kept folder, so the string never starts with
            // '*'.
            kept = kept.length() == 0 ? folders.get(i) : kept + "*" + folders.get(i);
        }
        SharedPreferences.Editor editor = PrefsHelper.getDefaultSharedPreferences(getActivity()).edit();
        editor.putString("p_smediafld", kept);
        editor.apply();
        // Checks are cleared before reloading, since positions would otherwise mark rows of the
        // new, shorter list.
        list.clearChoices();
        loadFolders();
    }
}
