package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;

import com.nortalix.bsplayeran.BPMediaLib;

/**
 * Cancelling a playlist choice (0 from a file, 1 from a selection) closes the playlist cursor
 * and the library.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Cursor cursor;
    public final BPMediaLib mediaLib;
    public final int kind;

    public CancelListener(Cursor cursor, BPMediaLib mediaLib, int kind) {
        this.cursor = cursor;
        this.mediaLib = mediaLib;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        cursor.close();
        mediaLib.releaseDatabase();
    }
}
