/*
 * Only onSuccess acts; cancel and failure do nothing. It opens its own library connection and
 * clears the chosen list. It then releases the database and notifies the main screen's scan
 * listeners with the arguments 1 and 0.
 */
package unnamed;

import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMain_new;

/**
 * Confirmed, empties a library list: playlist playlistId (type 0) or the play queue (-500).
 */
public final class UpdateTask implements CancellableCallback {
    public final BSPMain_new main;
    public final int type;
    public final long playlistId;

    public UpdateTask(BSPMain_new main, int type, long playlistId) {
        this.main = main;
        this.type = type;
        this.playlistId = playlistId;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
        BPMediaLib mediaLib = new BPMediaLib(main);
        mediaLib.open();
        // A playlist id of 0 or less with type 0 deletes nothing, and any other type except -500
        // is a no-op apart from the release and notify steps.
        if (type == 0 && playlistId > 0L) {
            mediaLib.database.delete("content", "id_playlist=?", new String[]{String.valueOf(playlistId)});
        } else if (type == -500) {
            // BPMediaLibTest shows that after removeFromQueue(0), position 0 of the queue has no
            // entry.
            mediaLib.removeFromQueue(0L);
        }
        mediaLib.releaseDatabase();
        main.notifyScanListeners(1, 0);
    }
}
