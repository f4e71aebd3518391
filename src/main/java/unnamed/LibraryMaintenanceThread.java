/*
 * Runs one maintenance job on the media library database off the calling thread and reports the
 * outcome to a Handler. The mode and playlistId pair picks the job: rebuilding playlist sort
 * orders, resetting play statistics, purging missing files with the artists, albums and genres
 * left empty, deleting one media type with its thumbnails, clearing the queue, or emptying a
 * playlist. run opens the library, does the job, releases the database and then sends message 602
 * with the changed-row count.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMisc;

import java.io.File;
import java.util.ArrayList;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * A class to perform operations on the database.
 */
public final class LibraryMaintenanceThread extends Thread {
    public final Handler handler;
    public final Context context;
    /**
     * Read inside the file-check and thumbnail loops; once it is true those loops stop early, and
     * the steps after them still run.
     */
    public boolean cancelled;
    /**
     * 99999 selects only the sort-order rebuild; other values combine with playlistId as
     * dispatched in run.
     */
    public final int mode;
    public final long playlistId;

    public LibraryMaintenanceThread(Handler handler, Context context, int mode, long id) {
        this.handler = handler;
        this.context = context;
        this.cancelled = false;
        this.mode = mode;
        this.playlistId = id;
    }

    /**
     * Renumbers the sort order of the content of every playlist by item id.
     */
    public static void rebuildSortOrder(BPMediaLib bpMediaLib) {
        // Without a playlists cursor there is nothing to renumber, so the method returns before
        // touching the database.
        Cursor playlists = bpMediaLib.queryPlaylists();
        if (playlists == null) {
            return;
        }
        if (playlists.moveToFirst()) {
            while (!playlists.isAfterLast()) {
                long id = playlists.getLong(0);
                // Each playlist gets its own try, so a failing statement skips only that playlist;
                // the exception is swallowed and the loop goes on.
                try {
                    bpMediaLib.database.execSQL("CREATE TEMPORARY TABLE pltemp(cid INT, iid INT)");
                    bpMediaLib.database.execSQL("CREATE INDEX pltempi1 ON pltemp (cid)");
                    // Rows enter pltemp sorted by item id, so SQLite hands out rowids 1, 2, 3 in
                    // that order.
                    String format = String.format("INSERT INTO pltemp select content.id as cid, itemsv.id as iid from content,itemsv where content.id_playlist=%d and itemsv.id=content.id_items order by %s", Long.valueOf(id), "itemsv.id");
                    bpMediaLib.database.execSQL(format);
                    // Each content row takes the rowid of its own pltemp row as sort_ord; content
                    // pointing at items 7, 3 and 9 gets the orders 2, 1 and 3.
                    bpMediaLib.database.execSQL(String.format("update content SET sort_ord = (select rowid from pltemp where cid = content.id) where id_playlist=%d", Long.valueOf(id)));
                    bpMediaLib.database.execSQL("drop table pltemp");
                } catch (Exception ignored) {
                }
                playlists.moveToNext();
            }
        }
        playlists.close();
    }

    @Override
    public final void run() {
        BPMediaLib bpMediaLib = new BPMediaLib(this.context);
        bpMediaLib.open();
        int result = 0;
        int mode = this.mode;
        if (mode == 99999) {
            rebuildSortOrder(bpMediaLib);
        } else {
            long playlistId = this.playlistId;
            // Both values must be -1 to reset play counts and last-play times together; the result
            // sums the rows each reset reports.
            if (playlistId == -1L && mode == -1) {
                int resetPlayCounts = bpMediaLib.resetPlayCounts();
                result = bpMediaLib.resetLastPlay() + resetPlayCounts;
            } else if (playlistId == 0L && mode == 0) {
                // Remove items whose local files are gone, then the artists, albums and genres left without items
                Cursor items = bpMediaLib.queryItems(0, 0L, null, null);
                int removed = 0;
                if (items != null && items.moveToFirst()) {
                    // All deletions of missing files share one transaction, which is committed
                    // even when the loop is cancelled.
                    bpMediaLib.beginDbTransaction();
                    while (true) {
                        if (items.isAfterLast()) {
                            break;
                        } else if (!items.isNull(0) && !items.isNull(1)) {
                            // Only rows with both id and path non-null reach here; the others are
                            // stepped over.
                            long itemId = items.getLong(0);
                            String path = items.getString(1);
                            // Network locations are not checked
                            if (!path.startsWith("smb://")) {
                                // Any other URI scheme is skipped too; only plain file paths are
                                // tested with File.exists.
                                if (!path.contains("://")) {
                                    if (!new File(path).exists()) {
                                        bpMediaLib.database.delete("items", "id=?", new String[]{String.valueOf(itemId)});
                                        removed++;
                                    }
                                    items.moveToNext();
                                    // Cancellation is checked only after a local path has been
                                    // examined.
                                    if (this.cancelled) {
                                        break;
                                    }
                                } else {
                                    items.moveToNext();
                                }
                            } else {
                                items.moveToNext();
                            }
                        } else {
                            items.moveToNext();
                        }
                    }
                    bpMediaLib.commitTransaction();
                    items.close();
                }
                // Each orphan table is counted with the same left join its delete uses, so the
                // count matches the rows removed; each table gets its own transaction, and a null
                // or closed cursor counts as zero.
                bpMediaLib.beginDbTransaction();
                long artistCount;
                Cursor countCursor = bpMediaLib.database.rawQuery("select count(*) from artist left join items on artist.id=items.id_artist where items.id is NULL", null);
                if (countCursor == null || countCursor.isClosed()) {
                    artistCount = 0L;
                } else {
                    countCursor.moveToFirst();
                    artistCount = countCursor.getLong(0);
                    countCursor.close();
                }
                bpMediaLib.database.execSQL("delete from artist where id in (select artist.id from artist left join items on artist.id=items.id_artist where items.id is NULL)");
                bpMediaLib.commitTransaction();
                bpMediaLib.beginDbTransaction();
                // Running total: 2 missing files plus 1 artist, then 1 album and 0 genres, gives
                // 4, which run reports as arg1 3 and arg2 4.
                long total = (int) (removed + artistCount);
                long albumCount;
                Cursor albumCursor = bpMediaLib.database.rawQuery("select count(*) from album left join items on album.id=items.id_album where items.id is NULL", null);
                if (albumCursor == null || albumCursor.isClosed()) {
                    albumCount = 0L;
                } else {
                    albumCursor.moveToFirst();
                    albumCount = albumCursor.getLong(0);
                    albumCursor.close();
                }
                bpMediaLib.database.execSQL("delete from album where id in (select album.id from album left join items on album.id=items.id_album where items.id is NULL)");
                bpMediaLib.commitTransaction();
                bpMediaLib.beginDbTransaction();
                total = (int) (total + albumCount);
                long genreCount = 0L;
                Cursor genreCursor = bpMediaLib.database.rawQuery("select count(*) from genre left join items on genre.id=items.id_genre where items.id is NULL", null);
                if (genreCursor != null && !genreCursor.isClosed()) {
                    genreCursor.moveToFirst();
                    genreCount = genreCursor.getLong(0);
                    genreCursor.close();
                }
                bpMediaLib.database.execSQL("delete from genre where id in (select genre.id from genre left join items on genre.id=items.id_genre where items.id is NULL)");
                result = (int) (total + genreCount);
                bpMediaLib.commitTransaction();
                // After the purge, every playlist's sort order is renumbered from 1.
                LibraryMaintenanceThread.rebuildSortOrder(bpMediaLib);
            } else {
                // With playlist 0, modes 1 to 5 are media types; the thumbnails of that type are
                // deleted before its item rows, while the hashes can still be read.
                if (playlistId == 0L && mode >= 1 && mode <= 5) {
                    // Delete the cached thumbnails of the items of this media type
                    String sql = "select hash".concat(" from items where 1");
                    // mode is always positive here, so the query is filtered to media_type equal
                    // to mode.
                    String selection = mode > 0 ? sql.concat(" and media_type=?") : sql;
                    ArrayList selectionArgs = new ArrayList();
                    if (mode > 0) {
                        selectionArgs.add(String.valueOf(mode));
                    }
                    String[] args = (String[]) selectionArgs.toArray(new String[selectionArgs.size()]);
                    Cursor hashes = bpMediaLib.database.rawQueryWithFactory(null, selection, args, "items", null);
                    if (hashes != null) {
                        if (hashes.moveToFirst()) {
                            do {
                                long hash = hashes.getLong(0);
                                // Unsigned division by 10; the last decimal digit is appended separately
                                long quotient = (hash >>> 1) / 5L;
                                // The name is the unsigned decimal form of the hash: 1234 gives
                                // quotient 123 and digit 4, so icache_1234.jpg, and a negative
                                // hash yields a large unsigned number with no minus sign.
                                String path = BSPMisc.getCachePath() + "/icache_"
                                        + String.format("%d", Long.valueOf(quotient)) + (hash - quotient * 10L) + ".jpg";
                                new File(path).delete();
                            } while (!this.cancelled && hashes.moveToNext());
                        }
                        hashes.close();
                    }
                }
                // Every remaining job runs inside this one transaction, which is committed
                // whichever branch is taken.
                bpMediaLib.beginDbTransaction();
                if (playlistId == 0L && mode >= 1 && mode <= 5) {
                    result = bpMediaLib.database.delete("items", "media_type=?", new String[]{String.valueOf((long) mode)});
                } else if (mode == -500) {
                    bpMediaLib.removeFromQueue(0L);
                    result = 0;
                } else if (mode == -1) {
                    // Reached when mode is -1 but playlistId is not, so only play counts are
                    // reset.
                    result = bpMediaLib.resetPlayCounts();
                } else if (mode == -2) {
                    result = bpMediaLib.resetLastPlay();
                } else if (mode == 0 && playlistId > 0L) {
                    // A positive playlistId with mode 0 deletes every content row of that
                    // playlist; no other table is touched here.
                    SQLiteDatabase database = bpMediaLib.database;
                    result = playlistId == 0L ? database.delete("content", "id = ?", new String[]{String.valueOf(0L)})
                            : database.delete("content", "id_playlist = ?", new String[]{String.valueOf(playlistId)});
                } else {
                    result = 0;
                }
                bpMediaLib.commitTransaction();
            }
        }
        bpMediaLib.releaseDatabase();
        Handler handler = this.handler;
        // Message 602 is always sent: for 99999 arg1 is the mode itself, for a positive result
        // arg1 is 3 and arg2 the count, and otherwise both stay at the defaults of the obtained
        // message.
        Message message = handler.obtainMessage(602);
        if (mode == 99999) {
            message.arg1 = mode;
        } else if (result > 0) {
            message.arg1 = 3;
            message.arg2 = result;
        }
        handler.sendMessage(message);
    }
}
