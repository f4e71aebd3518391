package unnamed;

import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

// A file list read from a database cursor.
public abstract class MediaListModel extends FileListAdapter {
    public Cursor cursor;

    public MediaListModel(FragmentActivity activity, int kind, ActivityCallbacks callbacks) {
        super(activity, kind, callbacks);
    }
}
