package unnamed;

import android.content.ContentValues;

// A row waiting to be written to the offline ping buffer.
public class PendingWrite {
    public final ContentValues values = new ContentValues();
}
