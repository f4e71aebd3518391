package unnamed;

import androidx.leanback.app.BrowseSupportFragment;

/**
 * A browse screen that shows its title only while the first row is selected.
 */
public class BrowseRowsFragment extends BrowseSupportFragment {
    public void updateSelection() {
        showTitle(getSelectedPosition() == 0);
    }
}
