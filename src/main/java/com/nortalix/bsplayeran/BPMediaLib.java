/*
 * Reads and writes a SQLite media-library database of items, a play queue, and playlists with
 * their entries. open() takes a reference to one process-wide helper and gets a writable database.
 * releaseDatabase() gives the reference back, and the last release closes the helper; every other
 * method needs open() first. Queue and playlist entries carry a sort_ord, and appends use
 * MAX(sort_ord)+1, so an empty list starts at 1. Lookups return ids, with 0 or -1 for no match, or
 * cursors the caller closes, and beginDbTransaction with commitTransaction can group several
 * writes.
 */
package com.nortalix.bsplayeran;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;
import org.sqlite.database.sqlite.SQLiteStatement;

import unnamed.DatabaseHelper;
import unnamed.PlaylistEntry;

public class BPMediaLib {

    /**
     * This is null until open() runs, and every query and update method goes through it.
     */
    public SQLiteDatabase database;

    public static final int NO_STATE = 0x00;

    public final Context context;
    public DatabaseHelper helper = null;

    static {
        // Loads the native sqliteX library once, when the class is initialized, before any
        // org.sqlite database object is used.
        System.loadLibrary("sqliteX");
    }

    public BPMediaLib(Context context) {
        this.context = context;
    }

    public final void open() {

        int cursorFactoryFlags;

        // A missing ActivityManager is treated like a device that is not low on RAM.
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        // write-ahead logging only on devices that are not low on RAM
        if (activityManager == null || !activityManager.isLowRamDevice()) {
            cursorFactoryFlags = 0x60000000;
        } else {
            cursorFactoryFlags = 0x40000000;
        }

        // one shared helper for all instances, counted by openCount
        DatabaseHelper dbHelper;
        // The class lock makes creating the helper and raising openCount a single step, so two
        // callers cannot build two helpers.
        synchronized (DatabaseHelper.class) {
            dbHelper = DatabaseHelper.instance;
            if (dbHelper == null) {
                // The helper is built from the application context, so the shared helper is tied
                // to the application rather than to the caller's context.
                Context applicationContext = context.getApplicationContext();
                dbHelper = new DatabaseHelper(applicationContext,
                        applicationContext.getDatabasePath("data.db").getPath(), null, 1);
                DatabaseHelper.instance = dbHelper;
            }
            DatabaseHelper.openCount++;
        }
        helper = dbHelper;
        database = dbHelper.getWritableDatabase(cursorFactoryFlags);
    }

    // drops one reference to the shared helper; the last one closes it
    public final void releaseDatabase() {
        if (helper != null) {
            synchronized (DatabaseHelper.class) {
                // Example: two open() calls and then two releases give 1 and then 0, and only the
                // 0 closes and forgets the helper.
                int remaining = --DatabaseHelper.openCount;

                if (remaining >= 0) {
                    if (remaining == 0) {
                        SQLiteOpenHelper openHelper = DatabaseHelper.instance;
                        if (openHelper != null) {
                            openHelper.close();
                            DatabaseHelper.instance = null;
                        }
                    }
                    return;
                }

                // With more releases than opens the count has gone negative. The helper is then
                // closed and the count reset to 0, while DatabaseHelper.instance stays set.
                SQLiteOpenHelper openHelper = DatabaseHelper.instance;
                if (openHelper != null) {
                    openHelper.close();
                }
                DatabaseHelper.openCount = 0;
            }
        }
    }

    public final int resetPlayCounts() {
        ContentValues values = new ContentValues();

        values.put("num_play", 0);
        // The null where clause resets every row in items, and the number of changed rows is
        // returned.
        return database.update("items", values, null, null);
    }

    public final int resetLastPlay() {
        ContentValues values = new ContentValues();

        values.put("last_play", 0);
        return database.update("items", values, null, null);
    }

    public final void resetPosition(long id_item) {
        ContentValues values = new ContentValues();

        values.put("position", 0L);

        // Only the row with this id is changed, and a missing id changes nothing.
        database.update("items", values, "id=?", new String[]{String.valueOf(id_item)});
    }

    public final void setPlayedFlag(long id_item, boolean played) {
        // played=length copies each row's own length column into played, while false writes 0.
        String sql = "update items set played = " + (played ? "length" : "0");

        // An id of 0 or less leaves off the where clause and updates every item.
        if (id_item > 0) {
            sql += " where id=" + String.valueOf(id_item);
        }

        database.execSQL(sql);
    }

    /**
     * Must be paired with commitTransaction on the same object so that several calls run in one
     * transaction.
     */
    public final void beginDbTransaction() {
        database.beginTransaction();
    }

    // sort_ord 0 appends after the current last entry
    public final long enqueueItem(long id_item, long sort_ord) {
        if (sort_ord > 0) {
            ContentValues values = new ContentValues();

            values.put("id_items", id_item);
            values.put("sort_ord", sort_ord);

            // An explicit order is stored as given, and the new row id is returned.
            return database.insert("play_queue", null, values);
        } else {
            // The order is computed inside the insert as MAX(sort_ord)+1, with an empty queue
            // counting as 0. The first entry therefore gets 1, and the new order is read and
            // written in one statement.
            SQLiteStatement stmt = database.compileStatement(
                    "insert into play_queue (id_items,sort_ord) values (?,(select CASE WHEN MAX(sort_ord) IS NULL THEN 0 ELSE MAX(sort_ord) END from play_queue)+1)"
            );

            stmt.bindLong(1, id_item);

            return stmt.executeInsert ();
        }
    }

    public final void enqueueCursor(Cursor cursor, int column_idx) {
        // One compiled statement is rebound for each row instead of building new SQL per row.
        SQLiteStatement stmt = database.compileStatement("insert into play_queue (id_items, sort_ord) VALUES (?, ?)");

        database.beginTransaction();

        try {
            if (cursor.moveToFirst()) {
                // Orders are numbered 1, 2, 3 and so on in cursor order, starting at 1 whatever
                // the queue already holds.
                int cnt = 1;

                while (!cursor.isAfterLast()) {
                    long id_item = cursor.getLong(column_idx);

                    stmt.clearBindings();

                    stmt.bindLong(1, id_item);
                    stmt.bindLong(2, cnt);

                    stmt.executeInsert();  // PQ id
                    cursor.moveToNext();
                    cnt++;
                }
            }

            database.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            // If any insert throws, the exception is swallowed and setTransactionSuccessful is
            // skipped, so endTransaction rolls back every row added here. The cursor is left open
            // for the caller.
            database.endTransaction();
        }
    }

    public final void clearHiddenFlags() {
        // Clears the bit with value 4 in every item's flags and keeps the other bits.
        database.execSQL("update items set flags = flags & ~4");
    }

    // returns id_playlist
    public final long createPlaylist(int flags, String name) {
        // sort_ord is MAX+1 over all playlists, so a new playlist goes last, and the first one
        // gets 1.
        database.execSQL(
                "insert into playlist (title,sort_ord,flags) values (?,(select CASE WHEN MAX(sort_ord) IS NULL THEN 0 ELSE MAX(sort_ord) END from playlist)+1,?)",
                new String[] {name, String.valueOf(flags)});

        // last_insert_rowid() is per connection, so it must run right after the insert on the same
        // database to return the new playlist's id. It gives -1 if no row comes back.
        Cursor cursor =  database.rawQueryWithFactory(null, "SELECT last_insert_rowid()", null, "", null);

        long last_id = cursor.moveToFirst() ? cursor.getLong(0) : -1;

        cursor.close();

        return last_id;
    }
    
    // sort_ord 0 appends after the playlist's current last entry
    public final void addToPlaylist(long id_playlist, long id_item, long sort_ord) {
        if (sort_ord == 0) {
            // Example: a playlist whose highest order is 7 gets 8, and an empty playlist gets 1.
            sort_ord = getMaxContentOrder(id_playlist) + 1;
        }

        ContentValues values = new ContentValues();

        values.put("id_playlist", id_playlist);
        values.put("id_items", id_item);
        values.put("sort_ord", sort_ord);

        database.insert("content", null, values);
    }
    
    public final void removeFromPlaylist(long id_content) {
        database.delete("content", "id = ?", new String[]{String.valueOf(id_content)});
    }

    public final void deletePlaylist(long id_playlist) {
        // The entries go first, so no content rows are left pointing at the deleted playlist. The
        // two deletes are separate unless a transaction is open.
        database.delete("content", "id_playlist = ?", new String[]{String.valueOf(id_playlist)});
        database.delete("playlist", "id = ?", new String[]{String.valueOf(id_playlist)});
    }

    public final long getItemIdOfContentEntry(long id_content) {
        Cursor cursor = database.rawQueryWithFactory (null, "select id_items from content where id=" + id_content, null, "content", null);
        // A result of 0 means there is no entry with that id.
        long last_id = cursor.moveToFirst() ? cursor.getLong(0) : 0;
        cursor.close();

        return last_id;
    }

    public final long getItemIdOfQueueEntry(long id_queue) {
        Cursor cursor = database.rawQueryWithFactory (null, "select id_items from play_queue where id=" + id_queue, null, "play_queue", null);
        long last_id = cursor.moveToFirst() ? cursor.getLong(0) : 0;
        cursor.close();

        return last_id;
    }

    // removes the given queue entry and closes the gap in sort order, or the whole queue if id_queue is 0
    public final void removeFromQueue(long id_queue) {
        String query;

        if (id_queue == 0) {
            query = "delete from play_queue";
        } else {
            query = "delete from play_queue where id=" + String.valueOf(id_queue);
        }

        // The removed entry's order is read before anything is deleted, since the row is gone
        // afterwards.
        if (id_queue != 0) {
            Cursor cursor = database.rawQueryWithFactory(null, "select sort_ord from play_queue where id = " + String.valueOf(id_queue), null, "play_queue", null);

            long sort_ord = 0;

            if (cursor.moveToFirst()) {
                sort_ord = cursor.getLong(0);
            }

            cursor.close();

            // Example: with orders 1, 2, 3 and entry 2 removed, the entry at 3 moves to 2, leaving
            // 1, 2. An entry that is not found, or that has order 0 or less, makes the method
            // return without deleting.
            if (sort_ord > 0) {
                String sql = "update play_queue set sort_ord=sort_ord-1 where sort_ord > " + String.valueOf(sort_ord);
                database.execSQL(sql);
            } else {
                return;
            }
        }

        // With id 0 this empties the whole queue without renumbering, since nothing remains.
        database.execSQL(query);
    }

    public final void commitTransaction() {
        // Marks the transaction started by beginDbTransaction as successful and ends it, which
        // commits its changes.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public final long getItemIdByUrl(String url) {
        // String.valueOf turns a null url into the text "null", so the lookup still runs. A result
        // of 0 means no match.
        Cursor cursor = database.rawQueryWithFactory (null, "select id from items where url=?", new String[] {String.valueOf(url)}, "items", null);
        long last_id = 0;

        if (cursor != null) {
            if (cursor.moveToFirst())
                last_id = cursor.getLong(0);

            cursor.close();
        }

        return last_id;
    }

    public final long getMaxQueueOrder()
    {
        Cursor cursor = database.rawQueryWithFactory(null, "select CASE WHEN MAX(sort_ord) IS NULL THEN 0 ELSE MAX(sort_ord) END from play_queue", null, "play_queue", null);

        long last_id = cursor.moveToFirst() ? cursor.getLong(0) : 0;

        cursor.close();

        return last_id;
    }

    public final long getMaxContentOrder(long id_playlist) {
        Cursor cursor = database.rawQueryWithFactory(null, "select CASE WHEN MAX(sort_ord) IS NULL THEN 0 ELSE MAX(sort_ord) END from content where id_playlist = ?", new String[]{String.valueOf(id_playlist)}, "content", null);
        long sort_ord = cursor.moveToFirst() ? cursor.getLong(0) : 0;
        cursor.close();

        return sort_ord;
    }

    public final long insertItem(long size, long date_added, long idate, String url, String title)
    {
        ContentValues values = new ContentValues();

        values.put("url", url);
        values.put("title", title);
        values.put("size", size);
        values.put("date_added", date_added);
        values.put("idate", idate);
        values.put("media_type", 4L);

        // Returns the new row id, or -1 if the insert fails.
        return database.insert("items", null, values);
    }

    public final Cursor findItemByUrl(String url)
    {
        // The caller gets the cursor already on the first row and must close it. With no match the
        // cursor is closed here and null comes back.
        Cursor cursor = database.rawQueryWithFactory(null, "select id,position,length,hash,video_dim,bit_rate,sample_rate,played,last_play from items where url=?", new String[]{String.valueOf(url)}, "items", null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                return cursor;
            }

            cursor.close();
        }

        return null;
    }

    public final Cursor getItemById(long id) {
        // The cursor is not moved to a row; the caller positions and closes it.
        return database.rawQueryWithFactory(null, "select itemsv.id,url,title,id_album,artist,album,genre,size,date_added,length,played,video_dim,fps,bit_rate,sample_rate,channels,num_play,last_play,position,idate,rating,media_type,trackn,flags,hash,fmtinfo from itemsv where id=?", new String[]{String.valueOf(id)}, "items", null);
    }

    public final Cursor getItemColumn(long _id_item, String columnName) {
        // columnName goes into the SQL text as it is, so it must be a valid column of items; only
        // the id is bound.
        String sql = "select " + columnName + " from items where id=?";

        return database.rawQueryWithFactory(null, sql, new String[]{String.valueOf(_id_item)}, "items", null);
    }

    public final long getQueueIdForItem(long id_item) {
        String sql;

        // A positive id finds the lowest-ordered queue entry holding that item, and any other id
        // finds the first entry of the queue. The result is 0 when nothing matches.
        if (id_item > 0) {
             sql = "select id from play_queue where id_items=" + id_item + " order by sort_ord";
        } else {
             sql = "select id from play_queue order by sort_ord limit 1";
        }

        Cursor cursor = database.rawQueryWithFactory(null, sql, null, "play_queue", null);

        long id_queue = cursor.moveToFirst() ? cursor.getLong(0) : 0;

        cursor.close();

        return id_queue;
    }

    public final Cursor queryPlaylists() {
        return database.rawQueryWithFactory(null, "select id,title,flags from playlist order by sort_ord ASC", null, "playlist", null);
    }

    public final ArrayList<PlaylistEntry> getPlaylists () {
        ArrayList<PlaylistEntry> playlistEntries = new ArrayList<>();

        Cursor cursor = queryPlaylists ();

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop does
        // not run and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            final PlaylistEntry playlistEntry = new PlaylistEntry( cursor.getLong(0), cursor.getString(1), cursor.getInt(2));
            playlistEntries.add(playlistEntry);
            cursor.moveToNext();
        }

        cursor.close();

        return playlistEntries;
    }

    // id_playlist: 0 all items, > 0 a playlist, -1 most played, -2 recently played
    public final Cursor queryItems(int mediaType, long id_playlist, String text_query, String orderStmt) {
        String querySt;

        // The first column is the item id, or for a playlist the content entry id, which is what
        // removeFromPlaylist and getItemIdOfContentEntry take.
        if (id_playlist <= 0) {
            querySt = "select itemsv.id,url,title,id_album,artist,album,genre,size,date_added,length,played,video_dim,fps,bit_rate,sample_rate,channels,num_play,last_play,position,idate,rating,media_type,trackn,flags,hash";
        } else {
            querySt = "select content.id,url,title,id_album,artist,album,genre,size,date_added,length,played,video_dim,fps,bit_rate,sample_rate,channels,num_play,last_play,position,idate,rating,media_type,trackn,flags,hash";
        }

        if (id_playlist == 0) { // all items
            querySt += " from itemsv where 1";

            if (mediaType > 0) {
                querySt += " and media_type=?";
            }
        } else if (id_playlist > 0) { // playlist
            // Playlist queries append 0 and itemsv.id as two extra columns after hash.
            querySt += ",0,itemsv.id from content,itemsv where content.id_playlist=? and itemsv.id=content.id_items";

            if (mediaType > 0) {
                querySt += " and media_type=?";
            }
        } else if (id_playlist == -1) { // most played
            querySt += " from itemsv where num_play>0";
        } else if (id_playlist == -2) { // recently played
            querySt += " from itemsv where last_play>0";
        }

        final ArrayList<String> bindArgs = new ArrayList<>();

        String text_query_filter = null;
        if(text_query != null) {
            // The backslash is doubled first and then % is escaped, so both match literally under
            // the escape clause. Escaping % first would double the backslashes that step adds.
            text_query_filter = text_query.replace("\\", "\\\\").replace("%", "\\%");
        }

        if (text_query_filter != null) {

            // The text is split on single spaces, and each word adds its own AND clause, so every
            // word must appear in title, artist or album. For example, "blue moon" binds %blue%
            // and %moon%.
            String[] query_args = text_query_filter.split(" ");

            if (query_args.length > 1) {
                for (String q_arg : query_args) {
                    querySt += " and (title like ? escape '\\' or artist like ? escape '\\' or album like ? escape '\\')";
                    bindArgs.add("%" + q_arg + "%");
                }
            } else {
                querySt += " and (title like ? escape '\\' or artist like ? escape '\\' or album like ? escape '\\')";
                bindArgs.add("%" + text_query_filter + "%");
            }
        }

        if (orderStmt != null) {
            // Negative ids put their play column first; for example, id -1 with orderStmt "title"
            // gives order by num_play desc, title.
            String primary_order = id_playlist >= 0 ? "" : id_playlist == -1 ? "num_play desc," : "last_play desc,";

            querySt += " order by " + primary_order + " " + orderStmt;
        } else if (id_playlist < 0) {
            querySt += String.format(" order by %1$s", id_playlist == -1 ? "num_play desc" : "last_play desc");
        }
        else if (id_playlist > 0) {
            // Without orderStmt, playlists keep their stored order, and all-items queries get no
            // order by.
            querySt += " order by content.sort_ord";
        }

        // Arguments are added in the order their ? marks appear: playlist id, media type, then the
        // text terms.
        final ArrayList<String> allArgs = new ArrayList<>();

        if (id_playlist > 0) {
            allArgs.add(String.valueOf(id_playlist));
        }

        if (mediaType > 0) {
            allArgs.add(String.valueOf(mediaType));
        }

        // each text term is bound to title, artist and album
        if (!bindArgs.isEmpty()) {
            for (String oneArg : bindArgs) {
                allArgs.add(oneArg);
                allArgs.add(oneArg);
                allArgs.add(oneArg);
            }
        }

        String[] allArgsArray = new String[ allArgs.size() ];
        allArgsArray = allArgs.toArray( allArgsArray );

        return database.rawQueryWithFactory(null, querySt, allArgsArray, "items", null);
    }

    public native long mlAddToPL(long id_pl, long id_item, long sort);

    public native long mlAddToPQ(long id_item, long sort_ord);

    public native void mlBeginTransaction();

    public native long mlCreatePL(String title, long flags);

    public native void mlEndTransaction();

    public native long mlGetItemId(String url);

    public native long mlGetPLBN(String bookmarkName);
}
