package unnamed;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.nortalix.bsplayeran.DirList;

/**
 * The TV grid's view of an SMB listing: one SmbCardItem per entry of the file list, shown once
 * the list is set up (initialized).
 */
public abstract class BrowserAdapter extends ObjectAdapter implements ActivityCallbacks {
	public boolean initialized = false;

	public BrowserAdapter(Presenter presenter) {
		super(presenter);
	}

	public abstract FileListAdapter getFileList();

	@Override
	public int size() {
		FileListAdapter list = getFileList();
		return initialized && list != null ? list.getItemCount() : 0;
	}

	@Override
	public Object get(int position) {
		return new SmbCardItem(position, (DirList) getFileList().getItem(position));
	}

	// the whole listing changed
	public final void notifyListChanged() {
		notifyChanged();
	}

	// clicks reach the grid's item listener, not the list
	@Override
	public void onItemClick(int position, long arg1, long arg2) {
	}
}
