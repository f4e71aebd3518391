package com.nortalix.bsplayeran;

import android.database.Cursor;

/**
 * One entry of a listed folder, playlist or host list.
 */
public class DirList implements Comparable<DirList> {
	// the sort order of every list: 0 name, 2 size, 3 date; plus 100 for descending
	public static int sortMode;

	public long modified;
	public String name;
	public boolean dir;
	// 1 host, 2 add-host entry, 5 parent folder
	public int type;
	public String path;
	public String title;
	public long size;
	// the SMB2 file id of a share entry
	public long fileId;
	public String hash;
	// the media library's id of the item, 0 when the library does not know it
	public long itemId;
	public long playlistId;
	public long duration;
	public long position;
	public int progressPercent;
	public boolean opened;
	// details a list shows in place of the size, empty for none
	public String info = "";
	public int mediaType;
	// entries with a higher sort order come first, such as ".."
	public int sortOrder;

	public DirList(long modified, String name, boolean dir) {
		this.modified = modified;
		this.name = name;
		this.dir = dir;
	}

	// a row of the media library's item queries (BPMediaLib.queryItems)
	public DirList(Cursor cursor) {
		this(cursor.getLong(8), cursor.getString(2), false);
		this.path = cursor.getString(1);
		this.title = this.name;
		if (this.name == null || this.name.isEmpty())
			this.name = BSPMisc.getFileName(this.path);
		this.size = cursor.getLong(7);
		this.itemId = cursor.getColumnCount() > 26 ? cursor.getLong(26) : cursor.getLong(0);
		setPlayState(cursor.getLong(9), cursor.getLong(18), cursor.getInt(10) != 0);
		this.mediaType = cursor.getInt(21);
		this.hash = cursor.getString(24);
	}

	public final String getText() {
		return this.name;
	}

	public final boolean isDir() {
		return this.dir;
	}

	public final String getHash() {
		return this.hash;
	}

	// a row of BPMediaLib.findItemByUrl: id, position, length, hash, ..., played
	public final void fillFromCursor(Cursor cursor) {
		this.itemId = cursor.getLong(0);
		setPlayState(cursor.getLong(2), cursor.getLong(1), cursor.getInt(7) != 0);
		this.hash = cursor.getString(3);
	}

	private void setPlayState(long duration, long position, boolean opened) {
		this.duration = duration;
		this.position = position;
		this.opened = opened;
		this.progressPercent = duration > 0 ? (int) (position * 100 / duration) : 0;
	}

	@Override
	public int compareTo(DirList other) {
		if (this.sortOrder != other.sortOrder)
			return other.sortOrder - this.sortOrder;
		if (this.dir != other.dir)
			return this.dir ? -1 : 1;
		int result;
		switch (sortMode % 100) {
			case 2:
				result = Long.compare(this.size, other.size);
				break;
			case 3:
				result = Long.compare(this.modified, other.modified);
				break;
			default:
				result = this.name.compareToIgnoreCase(other.name);
				break;
		}
		return sortMode >= 100 ? -result : result;
	}
}
