/*
 * Receives the download task's messages and acts only on those whose arg1 is 2; these carry the
 * Downloader in obj and a status in arg2. If the task completed and the status is 0, it opens the
 * archive, installs it with CodecHelper.installFromZip, stores "pdefcodec" as false and shows a
 * confirmation that can't be cancelled. That confirmation's DeleteCodecCallback removes the file
 * and finishes the activity. Any other outcome of such a message shows a failure toast and stores
 * "pdefcodec" as true.
 */
package com.nortalix.bsplayeran;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import unnamed.CodecHelper;
import unnamed.ConfirmDialogFragment;
import unnamed.Downloader;

public final class DownloadHandler extends Handler
{
    public final ProgressDialog progressDialog;
    public final File downloadFile;
    public final BSPPreferences activity;
    public final DownloadClickListener dialogListener;

    public DownloadHandler(DownloadClickListener listener, ProgressDialog progressDialog, File downloadFile,
                           BSPPreferences activity)
    {
        // The no-argument constructor binds to the creating thread's looper. The handler is built
        // in a dialog click callback, so its messages run on the UI thread, where dialogs and
        // toasts may be shown.
        super();

        this.progressDialog = progressDialog;
        this.downloadFile = downloadFile;
        this.activity = activity;
        this.dialogListener = listener;
    }

    @Override
    public final void handleMessage(Message msg )
    {
        File dstFile = downloadFile;
        CustomCodecUrlListener listener = dialogListener.owner;
        int op = msg.arg1;
        // Other message kinds return at once, so the progress dialog stays up until a message with
        // arg1 of 2 arrives.
        if(op != 2) return;

        boolean success = false;
        if(op == 2)
        {
            progressDialog.dismiss();
            Downloader downloadTask = (Downloader) msg.obj;
            // Both the task's completed flag and a zero status are required; any other case falls
            // through to the failure branch below.
            if(downloadTask.completed && msg.arg2 == 0)
            {
                FileInputStream ns = null;
                try
                {
                    // If the file is missing, ns stays null and the next test treats that as a
                    // failure.
                    ns = new FileInputStream(dstFile.getAbsolutePath());
                }
                catch(FileNotFoundException e)
                {
                    // Do nothing
                }
                if(ns != null && CodecHelper.installFromZip(listener.fragment.getActivity(), ns))
                {
                    success = true;
                    // Success stores false under "pdefcodec"; the failure branch below stores true
                    // under the same key.
                    BSPMisc.saveBooleanPreference(listener.fragment.getActivity(), "pdefcodec", false);
                    ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                    dialog.setDialogContent(
                            "", listener.fragment.getString(R.string.s_codec_set),
                            new DeleteCodecCallback(dstFile, activity)
                    );
                    dialog.setCancelable(false);
                    // The confirmation is shown through the settings fragment's parent fragment
                    // manager under the tag "BPGenDialog2".
                    dialog.show(listener.fragment.getParentFragmentManager(), "BPGenDialog2");
                }
            }
        }

        if(!success)
        {
            Toast.makeText(listener.fragment.getActivity(), R.string.s_codec_not_set, Toast.LENGTH_LONG).show();
            BSPMisc.saveBooleanPreference(listener.fragment.getActivity(), "pdefcodec", true);
        }
    }
}
