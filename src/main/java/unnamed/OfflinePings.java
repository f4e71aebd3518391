package unnamed;

import android.database.sqlite.SQLiteDatabase;

// The buffered offline pings of the ad client.
public class OfflinePings {
    // sends the pings that are marked ready; without a connection they stay buffered
    public static void flushPings(SQLiteDatabase db, FileStorage storage) {
    }
}
