package unnamed;

import android.view.MenuItem;

/**
 * Adapter of the navigation drawer's menu; remembers the checked item.
 */
public final class DrawerMenuAdapter {
    public boolean updateSuspended;
    public MenuItem checkedItem;

    public final void setCheckedItem(MenuItem item) {
        this.checkedItem = item;
    }
}
