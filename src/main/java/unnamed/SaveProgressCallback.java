/*
 * Runs on a handler's thread and turns download messages into UI updates. It reads the shared
 * SaveDialogState from the owner's payload, updates or closes that state's progress dialog, and
 * takes the finished Downloader from msg.obj. The dialog may be absent, so each use of it is
 * null-checked.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;

/**
 * Follows the download of a saved stream (kind 0): arg1 1 shows the percent done, arg1 2 closes
 * the progress dialog and shows where the file went, or that saving failed.
 */
public final class SaveProgressCallback implements Handler.Callback {
    public final int kind;
    public final DialogClickHandler owner;

    public SaveProgressCallback(int kind, DialogClickHandler owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        SaveDialogState state = (SaveDialogState) this.owner.payload;
        ProgressDialog dialog = (ProgressDialog) state.progressDialog;
        if (msg.arg1 == 1) {
            if (dialog != null) {
                dialog.setMessage(msg.arg2 + "%");
            }
            return true;
        }
        if (msg.arg1 == 2) {
            Downloader downloader = (Downloader) msg.obj;
            Context context = (Context) state.playback;
            if (dialog != null) {
                dialog.dismiss();
            }
            // The state is left with no downloader once the result arrives, whether or not saving
            // worked.
            state.downloader = null;
            if (downloader.completed) {
                // Duration 1 is Toast.LENGTH_LONG; on success the toast shows the saved file's
                // absolute path.
                Toast.makeText(context, downloader.file.getAbsolutePath(), 1).show();
            } else {
                Toast.makeText(context, R.string.s_save_error, 1).show();
            }
        }
        // Any other arg1 value is also reported as handled.
        return true;
    }
}
