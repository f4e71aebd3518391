package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries a fonts content provider; close releases the provider.
 */
public interface FontQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
