/*
 * Removes a selection of library ids inside one database transaction, picking for each id, from
 * type and playlistId, whether it leaves the items table, a playlist or the play queue. After the
 * commit it releases the database and sends message 609 to the main screen's UI handler.
 */
package unnamed;



import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMain_new;

/**
 * Removes the selected entries of a library list: items of a media type (1..5), entries of
 * playlist playlistId (type 0) or of the play queue (-500). Message 609 closes the progress.
 */
public final class DeletePlaylistItemsTask implements Runnable {
    public final BSPMain_new main;
    public final Iterable selection;
    public final int type;
    public final long playlistId;

    public DeletePlaylistItemsTask(BSPMain_new main, Iterable selection, int type, long playlistId) {
        this.main = main;
        this.selection = selection;
        this.type = type;
        this.playlistId = playlistId;
    }

    @Override
    public final void run() {
        BPMediaLib mediaLib = new BPMediaLib(main);
        mediaLib.open();
        mediaLib.beginDbTransaction();
        for (Object key : selection) {
            // An interrupt ends the loop early, but the ids already removed are still committed
            // below.
            if (Thread.interrupted()) {
                break;
            }
            // Each key must be a Long; any other type throws ClassCastException before the commit
            // is reached.
            long id = (Long) key;
            // The three branches never overlap: type 3 with playlistId 0 deletes from items, while
            // type 0 with playlistId 0 matches none of them, so that id is skipped.
            if (type >= 1 && type <= 5 && playlistId == 0L) {
                mediaLib.database.delete("items", "id=?", new String[]{String.valueOf(id)});
            } else if (type == 0 && playlistId > 0L) {
                mediaLib.removeFromPlaylist(id);
            } else if (type == -500) {
                mediaLib.removeFromQueue(id);
            }
        }
        // The commit runs after a normal finish and after an interrupt alike, so every removal
        // made so far is kept.
        mediaLib.commitTransaction();
        mediaLib.releaseDatabase();
        main.uiHandler.sendMessage(main.uiHandler.obtainMessage(609));
    }
}
