/*
 * Serves cards for a local folder listing, exposing that listing as the adapter's data source and
 * wrapping each position in a card.
 */
package unnamed;

import androidx.leanback.widget.Presenter;

import com.nortalix.bsplayeran.DirList;

/**
 * BrowserAdapter over a local folder listing; its cards are FileCardItems.
 */
public final class LocalBrowserAdapter extends BrowserAdapter {
	public LocalFileList fileList;

	public LocalBrowserAdapter(Presenter presenter) {
		super(presenter);
	}

	@Override
	public FileListAdapter getFileList() {
		return fileList;
	}

	@Override
	public Object get(int position) {
		// fileList must be set before this runs; the row at position is cast to DirList and paired
		// with its index.
		return new FileCardItem(position, (DirList) fileList.getItem(position));
	}
}
