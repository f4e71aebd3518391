package unnamed;

import com.nortalix.bsplayeran.DirList;

import java.util.ArrayList;

/**
 * The entries of one listed folder, and where that folder sits.
 */
public final class DirectoryListing extends ArrayList<DirList> {
    // the folder has a parent to go up to
    public boolean hasParent;
    // the list holds the storage volumes, not a folder
    public boolean isStorageList;
    // the folder is still being read
    public boolean loading;
}
