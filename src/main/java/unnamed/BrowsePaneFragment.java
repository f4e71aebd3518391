package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.HeadersSupportFragment;
import androidx.leanback.widget.ObjectAdapter;

/**
 * A browse screen with a headers pane beside its main fragment, and a title above them.
 */
public class BrowsePaneFragment {
    public boolean canShowHeaders;
    public boolean showingHeaders;
    public Object headersTransition;
    public View titleView;
    public HeadersSupportFragment headersFragment;
    public Fragment mainFragment;
    public BrowseSupportFragment.MainFragmentAdapter mainAdapter;
    public ObjectAdapter adapter;
}
