package unnamed;

import com.nortalix.bsplayeran.DirList;

/**
 * One card of the TV SMB grid: the entry and its position in the listing.
 */
public final class SmbCardItem {
	public final long id;
	public final DirList dirEntry;

	public SmbCardItem(long id, DirList dirEntry) {
		this.id = id;
		this.dirEntry = dirEntry;
	}

	public final long getItemId() {
		return id;
	}
}
