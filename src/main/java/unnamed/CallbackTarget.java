package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * Document queries of the player's screenshot folder (a tree uri).
 */
public class CallbackTarget {
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
            }
        }
    }

    // One column of a document, or null when it can't be read.
    public static String queryForString(Context context, Uri uri, String column) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[] { column }, null, null, null);
            if (c.moveToFirst() && !c.isNull(0))
                return c.getString(0);
            return null;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return null;
        } finally {
            closeQuietly(c);
        }
    }
}
