package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A section fragment of the main screen: its navigation mode (4 and 5 handle back themselves) and
 * its view mode (list, grid...).
 */
public class BaseFragment extends Fragment {
    public int navMode;
    public int viewMode;

    // the view mode this fragment shows when mode is asked for
    public int resolveViewMode(int mode) {
        return mode;
    }

    public int getViewMode() {
        return viewMode;
    }

    // true while back goes up inside the fragment
    public boolean canGoBack() {
        return false;
    }

    // shows the library list that args name (bpdbcmtid, bpdbcdbid, bpdbcdbtitle)
    public void navigateTo(Bundle args) {
    }

    // filters the list by the search text (null shows it all); refresh redraws it
    public void onSearch(String text, boolean refresh) {
    }

    // the list's data changed and is to be shown again
    public void onDataChanged() {
    }

    public final FragmentActivity getHostActivity() {
        return getActivity();
    }
}
