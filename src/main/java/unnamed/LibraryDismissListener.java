package unnamed;

import android.content.DialogInterface;

import com.nortalix.bsplayeran.BPMediaLib;

/**
 * Releases the media library that a playlist dialog kept open, once the dialog is gone.
 */
public final class LibraryDismissListener implements DialogInterface.OnDismissListener {
    public final BPMediaLib mediaLib;
    public final int kind;

    public LibraryDismissListener(BPMediaLib mediaLib, int kind) {
        this.mediaLib = mediaLib;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        mediaLib.releaseDatabase();
    }
}
