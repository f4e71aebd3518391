/*
 * Lists the media library's playlists as DirList folder rows. loadItems fills items from
 * BPMediaLib.getPlaylists, opening a temporary library when mediaLib is null and releasing only
 * that one. reload releases the held library and drops the rows. The remaining FileListAdapter
 * overrides report a fixed playlists label, media type -901, no header, no more pages, no hashes
 * and no file paths.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.DirList;

/**
 * The playlists of the media library as folder rows. A row's playlistId names its playlist and its
 * mediaType (0) the library list that shows the playlist's content.
 */
public final class PlaylistAdapter extends FileListAdapter {
    public BPMediaLib mediaLib;
    public boolean useMediaLib;
    public int filterMode;

    public PlaylistAdapter(FragmentActivity context, int type, ActivityCallbacks callbacks) {
        super(context, type, callbacks);
    }

    // reads the playlists into items, through mediaLib when it is open
    public final void loadItems(int first, int count) {
        BPMediaLib lib = mediaLib;
        if (lib == null) {
            lib = new BPMediaLib(activity);
            lib.open();
        }
        // Each load replaces all rows, so repeated loads do not duplicate playlists.
        items.clear();
        for (PlaylistEntry entry : lib.getPlaylists()) {
            DirList item = new DirList(0L, entry.name, true);
            item.title = entry.name;
            item.playlistId = entry.id;
            items.add(item);
        }
        // Only a library opened in this call is released, and a held mediaLib stays open.
        if (lib != mediaLib) {
            lib.releaseDatabase();
        }
    }

    public final long getItemKey(int position) {
        DirList item = (DirList) getItem(position);
        // The key is the playlist id, or 0 when getItem gives null for the position.
        return item != null ? item.playlistId : 0L;
    }

    @Override
    public final String getItemName(int position) {
        DirList item = (DirList) getItem(position);
        return item != null ? item.name : null;
    }

    @Override
    public final String getItemHash(int position) {
        return null;
    }

    @Override
    public final boolean hasMoreItems() {
        return false;
    }

    @Override
    public final int indexOfName(String name) {
        return 0;
    }

    @Override
    public final boolean hasHeader() {
        return false;
    }

    @Override
    public final void reload() {
        if (mediaLib != null) {
            // The database is released before the reference is dropped, so the next loadItems
            // opens a temporary library instead.
            mediaLib.releaseDatabase();
            mediaLib = null;
        }
        items.clear();
        recyclerView = null;
    }

    @Override
    public final String getCurrentPath() {
        return activity.getString(R.string.s_playlists);
    }

    // the navigation list's id of the playlists
    @Override
    public final int getMediaType() {
        return -901;
    }

    @Override
    public final long getTotalSize() {
        return 0L;
    }

    @Override
    public final String getItemPath(int position) {
        return null;
    }
}
