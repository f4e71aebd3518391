package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.nortalix.bsplayeran.BPPlaybackUI;
import com.nortalix.bsplayeran.BSPMisc;

/**
 * The player's repeat popup (OSD entry cmdId): item 0 repeat off, 1 repeat one, 2 repeat all,
 * kept as "prepmode".
 */
public final class RepeatMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final BPPlaybackUI ui;
    public final int cmdId;

    public RepeatMenuListener(BPPlaybackUI ui, int cmdId) {
        this.ui = ui;
        this.cmdId = cmdId;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int mode = item.getItemId();
        BSPMisc.saveIntPreference(mode, ui, "prepmode");
        ui.setPlayMode(mode);
        ui.refreshListItem(cmdId);
        return true;
    }
}
