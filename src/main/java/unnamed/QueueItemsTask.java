package unnamed;



import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMain_new;

/**
 * Adds the selected library entries to the play queue, after emptying it when the selection is
 * sent there. Playlist entries are turned into their items first. Message 609 closes the
 * progress.
 */
public final class QueueItemsTask implements Runnable {
    public final BSPMain_new main;
    public final Iterable selection;
    public final boolean replaceQueue;
    public final boolean fromPlaylist;

    public QueueItemsTask(BSPMain_new main, Iterable selection, boolean replaceQueue, boolean fromPlaylist) {
        this.main = main;
        this.selection = selection;
        this.replaceQueue = replaceQueue;
        this.fromPlaylist = fromPlaylist;
    }

    @Override
    public final void run() {
        BPMediaLib mediaLib = new BPMediaLib(main);
        mediaLib.open();
        mediaLib.beginDbTransaction();
        if (replaceQueue) {
            mediaLib.removeFromQueue(0L);
        }
        for (Object key : selection) {
            if (Thread.interrupted()) {
                break;
            }
            long id = (Long) key;
            if (fromPlaylist) {
                id = mediaLib.getItemIdOfContentEntry(id);
            }
            mediaLib.enqueueItem(id, 0L);
        }
        mediaLib.commitTransaction();
        mediaLib.releaseDatabase();
        main.uiHandler.sendMessage(main.uiHandler.obtainMessage(609, 1, 1, main.getString(com.nortalix.bspandroid.free.R.string.s_itemaddedq)));
    }
}
