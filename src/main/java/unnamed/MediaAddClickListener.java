/*
 * Handles a choice in a list dialog that adds media entries to a playlist. Item 0 opens a dialog
 * to create a new playlist and hands the entries on to a PlaylistAddTask. Any other item adds the
 * entries to the playlist at that cursor row, numbered after its current maximum order. It then
 * shows a toast, releases the database and notifies the activity's listeners.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMain_new;

import java.util.Iterator;

public final class MediaAddClickListener implements DialogInterface.OnClickListener {
    
    public final BPMediaLib mediaLib;
    public final Iterator   iterator;
    public final Cursor     cursor;
    public final BSPMain_new       activity;
    public final int        listType;
    public final long       playlistId;
    public final long       anchorId;

    public MediaAddClickListener(BSPMain_new activity, BPMediaLib mediaLib, Iterator iterator, int listType, long playlistId, long anchorId, Cursor cursor) {
        this.mediaLib  = mediaLib;
        this.iterator  = iterator;
        this.listType  = listType;
        this.playlistId = playlistId;
        this.anchorId  = anchorId;
        this.cursor    = cursor;
        this.activity  = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int   type   = this.listType;
        long  playlistId = this.playlistId;
        Iterator    items     = this.iterator;
        BSPMain_new    parent = this.activity;
        Cursor  listCursor = this.cursor;
        BPMediaLib lib =  this.mediaLib;
        if (i == 0) {
            PlaylistAddTask createPlaylist =
                new PlaylistAddTask(this, lib, items, type, playlistId, this.anchorId);
            // The cursor is closed in both branches, so the listener serves a single click.
            listCursor.close();
            Dialog dialog  = MediaImporter.createNewPlaylistDialog(parent,  createPlaylist);
            dialog.setOnDismissListener(new LibraryDismissListener(lib, 1));
            dialog.show();
        } else {
            // position 0 is the "new playlist" entry
            int   position  = i - 1;
            listCursor.moveToPosition(position);
            // Column 0 of the chosen row is the target playlist id.
            long  parentId = listCursor.getLong(0);
            long  maxCnt = lib.getMaxContentOrder(parentId);
            while (items.hasNext()) {
                long entryId = ((Long) items.next()).longValue();
                long  itemId   = 0;
                // Orders continue from the current maximum: with a maximum of 7, three entries get
                // 8, 9 and 10.
                long  order = ++maxCnt;
                // listType says what the iterator's ids are. 0 means item ids, while -500 means
                // queue entries and -900 content entries, which are resolved to item ids. Any
                // other type leaves itemId 0.
                if (type == 0) {
                    itemId = entryId;
                } else if (type == -500) {
                    itemId = lib.getItemIdOfQueueEntry(entryId);
                } else if (type == -900) {
                    itemId = lib.getItemIdOfContentEntry(entryId);
                }
                lib.addToPlaylist(parentId, itemId, order);
                // When playlistId is above 0, each entry is also passed to removeFromPlaylist
                // after being added to the target.
                if (playlistId > 0) {
                    lib.removeFromPlaylist(entryId);
                }
            }
            Toast.makeText(parent.getApplicationContext(), parent.getString(R.string.s_itemadded), 0).show();
            listCursor.close();
            lib.releaseDatabase();
            // Listeners get code 1 when playlistId is above 0 and 5 otherwise.
            if (playlistId > 0) {
                int view = parent.lastFragmentIndex;
                parent.notifyScanListeners(1, 0);
                return;
            }
            int  view = parent.lastFragmentIndex;
            parent.notifyScanListeners(5, 0);
        }
    }
}
