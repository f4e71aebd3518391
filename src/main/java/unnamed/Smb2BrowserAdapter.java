/*
 * Gives BrowserAdapter its listing through getFileList, which returns whatever SmbDirList a caller
 * stored in fileList, null until set.
 */
package unnamed;

import androidx.leanback.widget.Presenter;

/**
 * BrowserAdapter over an SMB2 (smbj) listing.
 */
public final class Smb2BrowserAdapter extends BrowserAdapter {
	public SmbDirList fileList;

	public Smb2BrowserAdapter(Presenter presenter) {
		super(presenter);
	}

	@Override
	public FileListAdapter getFileList() {
		return fileList;
	}
}
