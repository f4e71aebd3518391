/*
 * Stand-in for org.sqlite.database.sqlite.SQLiteDatabase of the SQLite Android bindings (native library
 * sqliteX, not served): the members that the app calls, handing on to android.database.sqlite.SQLiteDatabase.
 */
package org.sqlite.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

/**
 * Each call goes straight to the wrapped platform database, so SQL runs on the device's built-in
 * SQLite rather than a bundled SQLite build, and its features and behaviour follow that build's
 * version.
 */
public final class SQLiteDatabase {
    public interface CursorFactory extends android.database.sqlite.SQLiteDatabase.CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public Cursor rawQueryWithFactory(CursorFactory factory, String sql, String[] selectionArgs, String editTable,
            CancellationSignal cancellationSignal) {
        return db.rawQueryWithFactory(factory, sql, selectionArgs, editTable, cancellationSignal);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}
