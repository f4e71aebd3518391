/*
 * Opens the SQLite file through an SQLiteOpenHelper and builds the media library schema. The
 * schema has item, artist, album and genre tables, playlists with their content, a play queue and
 * a joined view. Tables are created only in onCreate. onUpgrade makes no changes, so the tables
 * stay as onCreate built them whatever the version numbers.
 */
package unnamed;

import android.content.Context;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper based on {@link  org.sqlite.database.sqlite.SQLiteOpenHelper}
 * that creates the media library schema of data.db.
 */
public final class DatabaseHelper extends SQLiteOpenHelper{
    static public int openCount;

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // url is unique, so inserting a second row with the same url fails the constraint. The
        // id_album, id_artist and id_genre columns point at the lookup tables and default to 0.
        db.execSQL("create table items (id integer primary key autoincrement, url text unique, title text,"
                + " id_album integer default 0, id_artist integer default 0, id_genre integer default 0,"
                + " size integer default 0, date_added integer default 0, length integer default 0,"
                + " played integer default 0, video_dim integer default 0, fps integer default 0,"
                + " bit_rate integer default 0, sample_rate integer default 0, channels integer default 0,"
                + " num_play integer default 0, last_play integer default 0, position integer default 0,"
                + " idate integer default 0, rating integer default 0, media_type integer default 0,"
                + " trackn integer default 0, flags integer default 0, hash integer default 0, fmtinfo text)");
        // Names are unique within artist, album and genre, so each name has exactly one id.
        db.execSQL("create table artist (id integer primary key autoincrement, name text unique)");
        db.execSQL("create table album (id integer primary key autoincrement, name text unique)");
        db.execSQL("create table genre (id integer primary key autoincrement, name text unique)");
        db.execSQL("create table playlist (id integer primary key autoincrement, title text, sort_ord integer,"
                + " flags integer default 0, uid text)");
        // Links playlists to items; sort_ord gives each item's place in the playlist.
        db.execSQL("create table content (id integer primary key autoincrement, id_playlist integer,"
                + " id_items integer, sort_ord integer)");
        db.execSQL("create table play_queue (id integer primary key autoincrement, id_items integer,"
                + " sort_ord integer)");
        // items with the names of their artist, album and genre
        db.execSQL("create view itemsv as select items.*, artist.name as artist, album.name as album,"
                + " genre.name as genre from items left join artist on artist.id=items.id_artist"
                + " left join album on album.id=items.id_album left join genre on genre.id=items.id_genre");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    static public DatabaseHelper instance;

    /**
     * The name, cursor factory and version are passed straight to SQLiteOpenHelper, which decides
     * on the first open whether onCreate runs.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version)
    {
        super(context, name, cursorFactory, version);
    }

    /**
     * The flags are left aside: with write-ahead logging, queries may run on another connection than
     * the inserts, and createPlaylist reads last_insert_rowid on the connection that inserted.
     */
    public final SQLiteDatabase getWritableDatabase(int openFlags)
    {
        // Always returns the same writable database as the no-argument call, whatever openFlags
        // holds.
        return getWritableDatabase();
    }

    @Override
    public final void finalize() throws Throwable
    {
        super.finalize();
    }
}
