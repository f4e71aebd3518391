package unnamed;

import android.content.Context;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper based on {@link  org.sqlite.database.sqlite.SQLiteOpenHelper}
 * that does nothing on creation and upgrade.
 */
public final class DatabaseHelper extends SQLiteOpenHelper{
    static public int openCount;

    @Override
    public final void onCreate(SQLiteDatabase db) {}

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    static public DatabaseHelper instance;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version)
    {
        super(context, name, cursorFactory, version);
    }

    @Override
    public final void finalize() throws Throwable
    {
        super.finalize();
    }
}
