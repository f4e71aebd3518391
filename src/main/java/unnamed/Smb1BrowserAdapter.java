/*
 * Gives BrowserAdapter its listing through getFileList, which returns whatever SmbFileBrowser a
 * caller stored in fileList, null until set.
 */
package unnamed;

import androidx.leanback.widget.Presenter;

/**
 * BrowserAdapter over an SMB1 (jcifs) listing.
 */
public final class Smb1BrowserAdapter extends BrowserAdapter {
	public SmbFileBrowser fileList;

	public Smb1BrowserAdapter(Presenter presenter) {
		super(presenter);
	}

	@Override
	public FileListAdapter getFileList() {
		return fileList;
	}
}
