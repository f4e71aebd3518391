package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {
    /**
     * dbLoc must be non-null, because equals is called on it.
     */
    public BaseDatabaseHelper(int version, Context context, String dbLoc)
    {
        super(context, (dbLoc.equals("") ? null : dbLoc), null,version);
        //an empty dbLoc opens an in-memory db
    }
}
