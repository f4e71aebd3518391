package unnamed;

import android.database.sqlite.SQLiteDatabase;

// The ad client's offline ping buffer.
public class OfflineStore {
    public static void write(SQLiteDatabase db, PendingWrite write) {
        db.insert("offline_buffered_pings", null, write.values);
    }
}
