package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nortalix.bsplayeran.BSPMain_new;

import java.io.File;

/**
 * Follows a playlist download (Downloader): arg1 1 moves the progress bar, arg1 2 ends it. A
 * downloaded playlist is imported and played by the main screen: kind 1 (CmdParse) starts it with
 * the file and finishes, kind 0 (the main screen itself) posts message 607.
 */
public final class DownloadCallback extends Handler {
    public final Activity activity;
    public final ProgressDialog progressDialog;
    public final File file;
    public final int kind;

    public DownloadCallback(Activity activity, ProgressDialog progressDialog, File file, int kind) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.arg1 == 1) {
            progressDialog.setProgress(msg.arg2);
            return;
        }
        if (msg.arg1 != 2)
            return;
        progressDialog.dismiss();
        boolean ok = ((Downloader) msg.obj).completed && msg.arg2 == 0;
        if (kind == 1) {
            if (ok) {
                Intent intent = new Intent(activity, BSPMain_new.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("fileName", file.getAbsolutePath());
                intent.putExtra("bspoptwpl", true);
                activity.startActivity(intent);
            }
            activity.finish();
        } else if (ok) {
            MainMessageHandler handler = ((BSPMain_new) activity).uiHandler;
            Message message = handler.obtainMessage(607);
            message.arg1 = 1;
            message.obj = file.getAbsolutePath();
            handler.sendMessage(message);
        }
    }
}
