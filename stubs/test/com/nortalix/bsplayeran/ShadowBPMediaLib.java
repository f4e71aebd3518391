/*
 * Host stand-in for the native media-library functions of BPMediaLib (libraries bplayer-jni and sqliteX,
 * absent): a Robolectric shadow, registered in robolectric.properties, that replaces the static initializer
 * which loads the library and hands each ml* native on to BPMediaLib's own Java methods.
 */
package com.nortalix.bsplayeran;

import android.database.Cursor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(BPMediaLib.class)
public class ShadowBPMediaLib {
    @RealObject
    private BPMediaLib lib;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long mlAddToPL(long id_pl, long id_item, long sort) {
        lib.addToPlaylist(id_pl, id_item, sort);
        return queryLong("select last_insert_rowid()", null, 0);
    }

    @Implementation
    protected long mlAddToPQ(long id_item, long sort_ord) {
        return lib.enqueueItem(id_item, sort_ord);
    }

    @Implementation
    protected void mlBeginTransaction() {
        lib.beginDbTransaction();
    }

    @Implementation
    protected void mlEndTransaction() {
        lib.commitTransaction();
    }

    @Implementation
    protected long mlCreatePL(String title, long flags) {
        return lib.createPlaylist((int) flags, title);
    }

    @Implementation
    protected long mlGetItemId(String url) {
        return lib.getItemIdByUrl(url);
    }

    // the playlist of this title, -1 when there is none
    @Implementation
    protected long mlGetPLBN(String bookmarkName) {
        return queryLong("select id from playlist where title=? order by sort_ord limit 1", bookmarkName, -1);
    }

    private long queryLong(String sql, String arg, long none) {
        Cursor cursor = lib.database.rawQuery(sql, arg == null ? null : new String[] {arg});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : none;
        } finally {
            cursor.close();
        }
    }
}
