/*
 * Iterates the long values in the first column of a MediaListCursor's cursor. It moves to the
 * first row at construction and advances one row per next. Both methods synchronize on the
 * iterator, so a check cannot interleave with a read-and-advance.
 */
package unnamed;

import android.database.Cursor;

import java.util.Iterator;

public final class CursorIdIterator implements Iterator {
    public final MediaListCursor source;

    public CursorIdIterator(MediaListCursor cursor) {
        this.source = cursor;
        // The constructor needs a non-null cursor, whereas hasNext and next tolerate the source's
        // cursor being null later.
        cursor.cursor.moveToFirst();
    }

    @Override
    public final synchronized boolean hasNext() {
        Cursor cursor = this.source.cursor;
        return cursor != null && !cursor.isAfterLast();
    }

    @Override
    public final Object next() {
        synchronized (this) {
            Cursor cursor = this.source.cursor;
            if (cursor == null) {
                // With no cursor, -1 is returned as a boxed Long and nothing advances.
                return -1L;
            }
            long id = cursor.getLong(0);
            this.source.cursor.moveToNext();
            return id;
        }
    }
}
