package unnamed;

import android.view.MenuItem;

import com.nortalix.bsplayeran.BSPMain_new;

/**
 * Closing the search box clears the list filter, unless the app closed it itself.
 */
public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final BSPMain_new main;

    public SearchExpandListener(BSPMain_new main) {
        this.main = main;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        if (main.searchCollapsing) {
            main.searchCollapsing = false;
        } else {
            main.onQueryTextChange(null);
        }
        return true;
    }
}
