/*
 * Browses SMB directories through jcifs and exposes their entries as DirList items for the
 * adapter. changeDirectory confirms the target is a directory and calls listDirectory, which lists
 * the children, filters directories and files by the hidden and extension settings, attaches a
 * stored media record or a computed hash to each file, sorts the result and replaces items with
 * it. Failures return negative codes (-1 general, -2 authentication, -4 not a directory) and leave
 * text in errorMessage, which getPathHint returns. currentPath changes only after a successful
 * listing, and the adapter overrides delegate to changeDirectory or navigateToSelected.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;

import jcifs.smb.SmbFile;

public final class SmbFileBrowser extends FileListAdapter
{

    /**
     * When true, only files whose extension is in MediaImporter.queue are listed; when false,
     * every file is listed.
     */
    public boolean showExtensions;
    /**
     * When false, hidden directories are skipped; files are listed whether hidden or not.
     */
    public boolean showHidden;
    public String currentName;
    /**
     * Updated only after a successful listing in changeDirectory; null before the first one and
     * after clearItems.
     */
    public String currentPath;
    /**
     * Assigned only on failures, so after a later success it still holds the text of the most
     * recent failure.
     */
    public String errorMessage;
    /**
     * When true and the directory has a parent within a share, listDirectory puts a ".." entry of
     * type 5 at the head of the list.
     */
    public boolean showParentEntry;

    public SmbFileBrowser(final FragmentActivity activityContext, final int n, final ActivityCallbacks callbacks) {
        super(activityContext, n, callbacks);
        this.currentPath = null;
        this.showExtensions = false;
        this.showHidden = true;
        this.errorMessage = "";
        this.currentName = "";
        this.showParentEntry = false;
        // With no preferences the field defaults stay, so showExtensions is false here even though
        // the stored preference defaults to true.
        final SharedPreferences preferences = PrefsHelper.getDefaultSharedPreferences(this.activity);
        if (preferences != null) {
            this.showHidden = preferences.getBoolean("pshowhidsmb", true);
            this.showExtensions = preferences.getBoolean("pshowext", true);
        }
        super.viewType = 3;
    }

    @Override
    public final String getPathHint() {
        return this.errorMessage;
    }

    @Override
    public final String getItemPath(final int n) {
        // Strips one trailing slash: "Movies/" becomes "Movies", while "/" stays as it is because
        // its length is 1.
        if (this.items != null && n >= 0 && n < this.items.size()) {
            String s = ((DirList) super.items.get(n)).getText();
            if (s.length() > 1 && s.charAt(s.length() - 1) == '/') {
                s = s.substring(0, s.length() - 1);
            }
            return s;
        }
        return null;
    }

    @Override
    public final boolean isLoading() {
        // Passes false, so this moves to the parent directory when there is one and returns
        // whether a parent was found.
        return this.navigateToSelected(false);
    }

    @Override
    public final boolean hasHeader() {
        return this.items != null && this.items.hasParent;
    }

    @Override
    public final int getExtraCount() {
        // Re-lists the current directory and returns changeDirectory's status code, 0 on success.
        return this.changeDirectory(this.currentPath, true);
    }

    @Override
    public final int indexOfName(final String s) {
        // Navigates to the given path and returns its status code, not an index.
        return this.changeDirectory(s, false);
    }

    /**
     * With checkOnly true, only reports whether items has a parent and currentPath parses. With
     * false, it also lists the parent, and it still returns true if that listing fails because
     * changeDirectory's result is ignored.
     */
    public final boolean navigateToSelected(boolean checkOnly) {
        if (this.items != null && this.items.hasParent) {
            SmbFile current;
            try {
                current = new SmbFile(this.currentPath);
            }
            catch (MalformedURLException ex) {
                return false;
            }
            final String parentPath = current.getParent();
            if (!checkOnly) {
                this.changeDirectory(parentPath, false);
            }
            checkOnly = true;
            return checkOnly;
        }
        return false;
    }


    /**
     * Returns 0 on success, -2 on an authentication failure and -1 otherwise. When listFiles
     * returns null the result stays -1, but items is still replaced with the list, which holds at
     * most the ".." entry.
     */
    public final int listDirectory(String s) {
        int result = -1;
        if (s == null) {
            return -1;
        }
        if (!s.endsWith("/")) {
            s += "/";
        }
        BSPMisc.md5Hex(s);
        jcifs.Config.setProperty("jcifs.smb.client.disablePlainTextPasswords", "false");

        // Each return after a successful open calls releaseDatabase first.
        final BPMediaLib bpMediaLib = new BPMediaLib(activity);
        try {
            bpMediaLib.open();
        }
        catch (Exception ex) {
            return -1;
        }
        SmbFile smbFile;
        try {
            smbFile = new SmbFile(s);
        }
        catch (MalformedURLException ex) {
            smbFile = null;
        }
        if (smbFile == null) {
            bpMediaLib.releaseDatabase();
            return -1;
        }
        final String parentPath = smbFile.getParent();
        boolean hasParent;
        try {
            final String share = new SmbFile(parentPath).getShare();
            hasParent = (share != null && !share.equals(""));

        }
        catch (MalformedURLException ex) {
            hasParent = false;
        }

        SmbFile[] files;
        try {
            files = smbFile.listFiles("*");
        }

        catch (jcifs.smb.SmbAuthException e) {
            bpMediaLib.releaseDatabase();
            this.errorMessage = e.getMessage();
            return -2;
        }
        catch (jcifs.smb.SmbException e) {
            bpMediaLib.releaseDatabase();
            this.errorMessage = e.getMessage();
            return -1;
        }
        catch (Exception ex) {
            bpMediaLib.releaseDatabase();
            this.errorMessage = "Error. Please report this to developer.";
            return -1;
        }
        final ArrayList list = new DirectoryListing();
        list.clear();
        // hasParent is also stored on items below, so hasHeader and navigateToSelected can see
        // whether a parent exists.
        if (hasParent && this.showParentEntry) {
            final DirList parentEntry = new DirList(0L, "..", true);
            parentEntry.type = 5;
            list.add(parentEntry);
        }
        if (files != null) {
            boolean isFile;
            long length = 0;
            // length holds the child's lastModified time and becomes the DirList's first argument.
            // The file size is read separately through length().
            for (final SmbFile child : files) {
                try {
                    isFile = child.isFile();
                    length = child.lastModified();
                }
                catch (jcifs.smb.SmbException e) {
                    // If isFile fails, the child is treated as a non-file and checked as a
                    // directory in the else branch.
                    isFile = false;
                    this.errorMessage = e.getMessage();
                }

                if (isFile) {
                    final String name = child.getName();
                    final String path = child.getPath();
                    if (this.showExtensions) {
                        final String fileExtension = BSPMisc.getFileExtension(name);
                        // An empty extension or one not in MediaImporter.queue drops the file from
                        // the list.
                        if (!fileExtension.isEmpty() && MediaImporter.queue.contains(fileExtension)) {
                            final DirList entry = new DirList(length, name, false);
                            long fileSize;
                            try {
                                fileSize = child.length();
                            }
                            catch (jcifs.smb.SmbException e) {
                                // If the size can't be read it is 0, and the fallback hash is then
                                // built from "0".
                                fileSize = 0;
                                this.errorMessage = e.getMessage();
                            }
                            entry.size = fileSize;
                            // Stored records are looked up by the encryptSmbUrl form of the path.
                            // A match fills the entry and its cursor is closed.
                            final Cursor itemByUrl = bpMediaLib.findItemByUrl(BSPMisc.encryptSmbUrl(path));
                            if (itemByUrl != null) {
                                entry.fillFromCursor(itemByUrl);
                                itemByUrl.close();
                            }
                            else {
                                // Otherwise the hash is "s_" plus md5Hex of the decimal size
                                // followed by getFileName(name), e.g. size 1024 gives
                                // md5Hex("1024" + getFileName(name)).
                                entry.hash = "s_" + BSPMisc.md5Hex(String.valueOf(fileSize) + BSPMisc.getFileName(name));
                            }
                            list.add(entry);
                        }
                    }
                    else {
                        // With showExtensions off, every file gets the same size, lookup and hash
                        // handling without the extension check.
                        final DirList entry = new DirList(length, name, false);
                        long fileSize;
                        try {
                            fileSize = child.length();
                        }
                        catch (jcifs.smb.SmbException e) {
                            fileSize = 0;
                            this.errorMessage = e.getMessage();
                        }
                        entry.size = fileSize;
                        final Cursor itemByUrl = bpMediaLib.findItemByUrl(BSPMisc.encryptSmbUrl(path));
                        if (itemByUrl != null) {
                            entry.fillFromCursor(itemByUrl);
                            itemByUrl.close();
                        }
                        else {
                            entry.hash = "s_" + BSPMisc.md5Hex(String.valueOf(fileSize) + BSPMisc.getFileName(name));
                        }
                        list.add(entry);
                    }
                }
                else {
                    try {
                        if (child.isDirectory()) {
                            // skip hidden shares and hidden entries
                            if (!this.showHidden && child.isHidden()) {
                                continue;
                            }
                            final DirList dirEntry = new DirList(length, child.getName(), true);
                            list.add(dirEntry);
                        }
                    }
                    catch (jcifs.smb.SmbException e) {
                        // An error from isDirectory or isHidden drops this child but lets the loop
                        // go on.
                        this.errorMessage = e.getMessage();
                    }
                }
            }
            // sortMode is a static field shared by all DirList instances, so it is set right
            // before the natural-order sort.
            DirList.sortMode = BSPMisc.fallbackValue;
            Collections.sort(list);
            result = 0;
        }
        bpMediaLib.releaseDatabase();
        // If reload has set items to null, the new list is discarded and only the status code is
        // returned.
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(list);
            if (this.items != null) {
                this.items.hasParent = hasParent;
            }
            super.items.loading = false;
        }
        // The adapter is refreshed only while showItems is set.
        if (super.showItems) {
            this.notifyDataSetChanged();
        }
        return result;
    }

    /**
     * restoreItems runs before anything else. Returns -1 for a null or malformed path or an SMB
     * error, -2 for an authentication error, -4 when the target is not a directory, and otherwise
     * listDirectory's code.
     */
    public final int changeDirectory(final String currentPath, final boolean isReload) {
        this.restoreItems();
        if (currentPath != null) {
            SmbFile smbFile;
            try {
                smbFile = new SmbFile(currentPath);
            }
            catch (MalformedURLException ex) {
                return -1;
            }
            try {
                if (smbFile.isDirectory()) {
                    final int listDirectory = this.listDirectory(currentPath);
                    if (listDirectory == 0) {
                        // currentPath and currentName are set only when the listing returned 0, so
                        // on failure getExtraCount re-lists the previous directory.
                        this.currentPath = currentPath;
                        this.currentName = smbFile.getName();
                        return listDirectory;
                    }
                    return listDirectory;
                }
                return -4;
            }
            catch (jcifs.smb.SmbAuthException e) {
                this.errorMessage = e.getMessage();
                return -2;
            }
            catch (jcifs.smb.SmbException e) {
                this.errorMessage = e.getMessage();
                return -1;
            }
            catch (Exception ex) {
                this.errorMessage = "Unknown error (SMB1 001)";
                return -1;
            }
        }
        return -1;
    }

    @Override
    public final boolean hasMoreItems() {
        // Passes true, so this only checks for a parent without navigating.
        return this.navigateToSelected(true);
    }

    @Override
    public final void clearItems() {
        super.clearItems();
        // With currentPath null, getItemHash and getItemName return null until a directory is
        // listed again.
        this.currentPath = null;
        if (this.items != null) {
            this.items.clear();
        }
    }

    @Override
    public final void reload() {
        if (this.items != null) {
            // After items becomes null, listDirectory drops its results until items is set again.
            this.items.clear();
            this.items = null;
        }
    }

    @Override
    public final String getCurrentPath() {
        return this.currentPath;
    }

    @Override
    public final int getMediaType() {
        return 1001;
    }

    @Override
    public final String getSubtitle() {
        return this.currentName;
    }

    @Override
    public final long getTotalSize() {
        // No total size is computed for SMB listings.
        return 0L;
    }

    @Override
    public final String getItemName(final int n) {
        // Returns the full path built by getItemHash, not the bare entry name.
        return this.getItemHash(n);
    }

    @Override
    public final String getItemHash(final int n) {
        if (this.items != null && n >= 0 && n < this.items.size()) {
            if (this.currentPath == null) {
                return null;
            }
            String s = this.currentPath;
            // The length check leaves a one-character path unchanged.
            if (s.length() > 1 && !s.substring(s.length() - 1).equals("/")) {
                s += "/";
            }
            return s + ((DirList) super.items.get(n)).getText();
        }
        return null;
    }
}
