/*
 * Handles the name entered for a new playlist: it creates the playlist, appends each id from the
 * iterator to it in order, then shows a toast, refreshes the navigation drawer and notifies scan
 * listeners. When the marker is positive, each source entry is removed after it is added, so the
 * items are moved rather than copied. The iterator is consumed, so a task can add its items only
 * once.
 */
package unnamed;

import android.widget.Toast;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMain_new;

import java.util.Iterator;

public final class PlaylistAddTask implements NameCallback {
    public final Iterator<Long> itemIterator;
    public final MediaAddClickListener host;

    public final BPMediaLib mediaLib;
    public final long moveMarker;
    public final int sortMode;

    public PlaylistAddTask(MediaAddClickListener mediaAddClickListener, BPMediaLib bpMediaLib, Iterator<Long> iterator, int mode, long marker, long extra) {
        mediaLib = bpMediaLib;
        itemIterator = iterator;
        sortMode = mode;
        moveMarker = marker;
        host = mediaAddClickListener;
    }

    @Override
    public void onNameEntered(String playlistName) {
        long originalContentSize;
        long q;
        BSPMain_new bspMain = host.activity;
        BPMediaLib bpMediaLib = mediaLib;
        long id = bpMediaLib.createPlaylist(0, playlistName);
        // Orders continue from the new playlist's highest content order, so if that is 0, three
        // items get orders 1, 2 and 3.
        originalContentSize = bpMediaLib.getMaxContentOrder(id);
        while (itemIterator.hasNext()) {
            long j = (Long) itemIterator.next();
            originalContentSize++;
            q = 0;
            // The mode says what j is: with 0 it is already an item id, with -500 it is a queue
            // entry id and with -900 a content entry id, each mapped to its item id; any other
            // mode leaves q at 0.
            if (sortMode == 0) {
                q = j;
            } else if (sortMode == -500) {
                q = mediaLib.getItemIdOfQueueEntry(j);
            } else if (sortMode == -900) {
                q = mediaLib.getItemIdOfContentEntry(j);
            }
            bpMediaLib.addToPlaylist(id, q, originalContentSize);
            if (moveMarker > 0) {
                bpMediaLib.removeFromPlaylist(j);
            }
        }
        Toast.makeText(bspMain, bspMain.getString(R.string.s_itemadded), Toast.LENGTH_SHORT).show();
        bspMain.refreshNavDrawer();
        // After a move, the listeners get a different code than after a copy.
        if (moveMarker > 0) {
            bspMain.notifyScanListeners(1, 0);
        } else {
            bspMain.notifyScanListeners(5, 0);
        }
    }
}
