/*
 * Handles a tap in a playlist-picker dialog when adding media. Position 0 opens a new-playlist
 * dialog and hands the captured arguments on through a MediaAddCallback. Any other position gets a
 * playlist id: it either creates a playlist from headerText or reads the id from the cursor. A
 * single file is then added straight to that playlist, while item lists, playlist files and
 * directories go to the activity's MediaImporter as a scan. The cursor is closed on each path, and
 * the library database is released on all paths except the new-playlist one.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMLUtils;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;

import java.io.File;
import java.util.ArrayList;

public final class AddToPlaylistClickListener implements DialogInterface.OnClickListener {
    public final ArrayList items;
    public final String path;
    public final BPMediaLib library;
    public final boolean resync;
    public final boolean recursive;
    public final boolean keepOrder;
    public final DirList dirList;
    public final Cursor cursor;
    public final boolean hasHeader;
    public final String headerText;
    public final BSPMain_new activity;

    /**
     * Parameters are taken in a different order from the fields: the activity comes first and is
     * stored last.
     */
    public AddToPlaylistClickListener(BSPMain_new bSPMain_new, ArrayList arrayList, String str, BPMediaLib bPMediaLib, boolean z, boolean z2, boolean z3, DirList dirList, Cursor cursor, boolean z4, String str2) {
        this.items = arrayList;
        this.path = str;
        this.library = bPMediaLib;
        this.resync = z;
        this.recursive = z2;
        this.keepOrder = z3;
        this.dirList = dirList;
        this.cursor = cursor;
        this.hasHeader = z4;
        this.headerText = str2;
        this.activity = bSPMain_new;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DirList dirList = this.dirList;
        String str = this.path;
        BPMediaLib bPMediaLib = this.library;
        Cursor cursor = this.cursor;
        BSPMain_new bSPMain_new = this.activity;
        ArrayList arrayList = this.items;
        // The new-playlist path closes the cursor and returns before releaseDatabase runs; the
        // dialog gets a LibraryDismissListener for the library instead.
        if (i == 0) {
            MediaAddCallback newPlaylistListener = new MediaAddCallback(this, arrayList, str, bPMediaLib, this.resync, this.recursive, this.keepOrder, dirList);
            cursor.close();
            Dialog createNewPlaylistDialog = MediaImporter.createNewPlaylistDialog(bSPMain_new, newPlaylistListener);
            createNewPlaylistDialog.setOnDismissListener(new LibraryDismissListener(bPMediaLib, 0));
            createNewPlaylistDialog.show();
            return;
        }
        // Non-zero when a list of items or a playlist file is imported instead of a single entry
        int importMode;
        if (arrayList == null && !MediaImporter.isPlaylistFile(str)) {
            importMode = 0;
        } else {
            importMode = 1;
        }
        boolean hasHeader = this.hasHeader;
        long playlistId;
        // With a header row, position 1 creates a new playlist and cursor rows start at position
        // 2; without one, rows start at position 1. Example: hasHeader true and i = 4 reads cursor
        // row 2.
        if (i == 1 && hasHeader) {
            // importMode is passed through as the first argument, so a list or playlist-file
            // import creates the playlist with mode 1.
            playlistId = bPMediaLib.createPlaylist(importMode, this.headerText);
        } else {
            cursor.moveToPosition(i - (hasHeader ? 2 : 1));
            playlistId = cursor.getLong(0);
        }
        // The importer is stored on the activity first, because both scan branches below read it
        // back from bSPMain_new.fileAddTask.
        bSPMain_new.fileAddTask = MediaImporter.getInstance();
        Bundle bundle = new Bundle();
        // The same bundle, with action 2 and the resync flag, goes with every scan started from
        // this method.
        bundle.putInt("amdaction", 2);
        bundle.putBoolean("md_o_resync", this.resync);
        if (importMode != 0) {
            // Any library scan already running is cancelled before the import scan starts.
            BPMLUtils utils = bSPMain_new.mediaLibUtils;
            if (utils != null) {
                utils.cancelScan();
            }
            MediaImporter importer = bSPMain_new.fileAddTask;
            MainMessageHandler importListener = bSPMain_new.uiHandler;
            boolean resync = this.resync;
            ArrayList items = this.items;
            importer.startScan(bSPMain_new, this.recursive, importListener, this.path, playlistId, false, this.keepOrder, resync, bundle, items);
        } else {
            File file;
            // A path with no DirList entry is checked on the local file system; with a DirList
            // entry, file stays null and only the entry's isDir decides.
            if (dirList == null) {
                file = new File(str);
            } else {
                file = null;
            }
            // A non-directory DirList entry or an existing local file is added as one item, with
            // no scan.
            if (dirList != null && !dirList.isDir() || file != null && file.isFile()) {
                // When recursive is set, the path goes through BSPMisc.decodeSmbUrl before the
                // library lookup and the insert.
                if (this.recursive) {
                    str = BSPMisc.decodeSmbUrl(str);
                }
                long fileId = bPMediaLib.getItemIdByUrl(str);
                // An id of zero or less means the URL is not in the library yet. The URL is then
                // added as a media item first, and the new id is placed in the playlist.
                bPMediaLib.addToPlaylist(playlistId, fileId <= 0L ? BPMLUtils.getInstance(null).addMediaItem(str, false) : fileId, 0L);
                Toast.makeText(bSPMain_new.getApplicationContext(), bSPMain_new.getString(R.string.s_itemadded), 0).show();
            } else if (dirList != null && dirList.isDir() || file != null && file.isDirectory()) {
                BPMLUtils utils = bSPMain_new.mediaLibUtils;
                if (utils != null) {
                    utils.cancelScan();
                }
                MediaImporter importer = bSPMain_new.fileAddTask;
                MainMessageHandler importListener = bSPMain_new.uiHandler;
                boolean resync = this.resync;
                ArrayList items = this.items;
                importer.startScan(bSPMain_new, this.recursive, importListener, this.path, playlistId, false, this.keepOrder, resync, bundle, items);
            }
        }
        cursor.close();
        this.library.releaseDatabase();
    }
}
