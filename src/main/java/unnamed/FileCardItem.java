package unnamed;

import com.nortalix.bsplayeran.DirList;

/**
 * One card of the TV folder grid: the entry and its position in the listing.
 */
public final class FileCardItem {
	public final long id;
	public final DirList dirEntry;

	public FileCardItem(long id, DirList dirEntry) {
		this.id = id;
		this.dirEntry = dirEntry;
	}

	public final long getItemId() {
		return id;
	}
}
