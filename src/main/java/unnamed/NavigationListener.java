package unnamed;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BSPMain_new;

/**
 * The button of the drawer's playlists group makes a new playlist.
 */
public final class NavigationListener {
    public final BSPMain_new main;

    public NavigationListener(BSPMain_new main) {
        this.main = main;
    }

    public final void onGroupAction(int groupPosition) {
        main.handleMenuAction(R.id.fact_add_pl2, null, -1, 0L, 0L, null);
    }
}
