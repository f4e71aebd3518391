/*
 * Two callbacks, each passing the menu and the item concerned.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuHoverListener {
    void onMenuCancelled(MenuModel menu, MenuItem item);

    void onPlaybackQueued(MenuModel menu, MenuItemModel item);
}
