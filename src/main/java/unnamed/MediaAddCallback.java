/*
 * Handles the name typed for a new playlist: it creates the playlist in BPMediaLib, then fills it
 * from the chosen path or paths. A paths list or a playlist file is always handed to
 * MediaImporter's scan. A single path is classified through DirList, or through the file system
 * when no DirList was given; a file is added directly and a directory is scanned. Running
 * BPMLUtils scans are cancelled before a new scan starts, and the navigation drawer is refreshed
 * at the end.
 */
package unnamed;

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

public final class MediaAddCallback implements NameCallback {
    public final ArrayList paths;
    public final String path;
    public final BPMediaLib mediaLib;
    public final boolean resync;
    public final boolean sanitize;
    public final boolean replaceExisting;
    public final DirList dirList;
    public final AddToPlaylistClickListener owner;

    public MediaAddCallback(AddToPlaylistClickListener owner, ArrayList arrayList, String str, BPMediaLib bPMediaLib, boolean z, boolean z2, boolean z3, DirList dirList) {
        this.paths = arrayList;
        this.path = str;
        this.mediaLib = bPMediaLib;
        this.resync = z;
        this.sanitize = z2;
        this.replaceExisting = z3;
        this.dirList = dirList;
        this.owner = owner;
    }

    @Override
    public final void onNameEntered(String str) {
        long j;
        int i;
        BSPMain_new bSPMain_new = this.owner.activity;
        File file = null;
        // i picks both the kind passed to createPlaylist and the branch below. It is 1 when a
        // paths list exists or isPlaylistFile accepts path; for example, a null paths list with a
        // path isPlaylistFile rejects gives 0.
        if (this.paths == null && !MediaImporter.isPlaylistFile(this.path)) {
            i = 0;
        } else {
            i = 1;
        }
        long createPlaylist = this.mediaLib.createPlaylist(i, str);
        Bundle bundle = new Bundle();
        // This bundle travels with each startScan call; amdaction 2 and the resync flag are its
        // only entries.
        bundle.putInt("amdaction", 2);
        bundle.putBoolean("md_o_resync", this.resync);
        // Assigned in every branch, including the single-file one that never uses it.
        bSPMain_new.fileAddTask = MediaImporter.getInstance();
        if (i != 0) {
            BPMLUtils mediaLibUtils = bSPMain_new.mediaLibUtils;
            if (mediaLibUtils != null) {
                // Stops a library scan already in progress before the importer starts its own.
                mediaLibUtils.cancelScan();
            }
            MediaImporter mediaImporter = bSPMain_new.fileAddTask;
            MainMessageHandler mainMessageHandler = bSPMain_new.uiHandler;
            String str2 = this.path;
            boolean z = this.replaceExisting;
            boolean z2 = this.resync;
            mediaImporter.startScan(bSPMain_new, this.sanitize, mainMessageHandler, str2, createPlaylist, false, z, z2, bundle, this.paths);
        } else {
            DirList dirList = this.dirList;
            if (dirList == null) {
                file = new File(this.path);
            }
            // With a DirList one of the two branches is always taken. Without one, a path that is
            // neither a file nor a directory on disk adds nothing, yet the playlist has already
            // been created.
            if ((dirList != null && !dirList.isDir()) || (file != null && file.isFile())) {
                String str4 = this.path;
                // With sanitize set, both the library lookup and any new item use the form
                // returned by BSPMisc.encryptSmbUrl.
                if (this.sanitize) {
                    str4 = BSPMisc.encryptSmbUrl(str4);
                }
                BPMediaLib bPMediaLib = this.mediaLib;
                long j2 = bPMediaLib.getItemIdByUrl(str4);
                // A lookup result of 0 or less means the URL is unknown, so the item is added to
                // the library first and its new id is used.
                if (j2 <= 0) {
                    j = BPMLUtils.getInstance(null).addMediaItem(str4, false);
                } else {
                    j = j2;
                }
                bPMediaLib.addToPlaylist(createPlaylist, j, 0);
                Toast.makeText(bSPMain_new.getApplicationContext(), bSPMain_new.getString(R.string.s_itemadded), 0).show();
            } else if ((dirList != null && dirList.isDir()) || (file != null && file.isDirectory())) {
                BPMLUtils mediaLibUtils2 = bSPMain_new.mediaLibUtils;
                if (mediaLibUtils2 != null) {
                    mediaLibUtils2.cancelScan();
                }
                MediaImporter mediaImporter2 = bSPMain_new.fileAddTask;
                MainMessageHandler mainMessageHandler2 = bSPMain_new.uiHandler;
                String str3 = this.path;
                boolean z3 = this.replaceExisting;
                boolean z4 = this.resync;
                mediaImporter2.startScan(bSPMain_new, this.sanitize, mainMessageHandler2, str3, createPlaylist, false, z3, z4, bundle, this.paths);
            }
        }
        // Runs whether or not anything was added.
        bSPMain_new.refreshNavDrawer();
    }
}
