package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nortalix.bsplayeran.BSPPreferences;

/**
 * Waits for the background check after the free version was stopped (message 602), then closes
 * the wait dialog and ends the settings screen with the import's result code.
 */
public final class CancelRunner extends Handler {
    public final ProgressDialog waitDialog;
    public final BSPPreferences prefs;

    public CancelRunner(ProgressDialog waitDialog, BSPPreferences prefs) {
        super(Looper.getMainLooper());
        this.waitDialog = waitDialog;
        this.prefs = prefs;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 602) {
            this.waitDialog.dismiss();
            this.prefs.setResult(Activity.RESULT_FIRST_USER + 1);
            this.prefs.finish();
        }
    }
}
