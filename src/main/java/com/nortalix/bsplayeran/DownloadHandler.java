package com.nortalix.bsplayeran;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import unnamed.CodecUtils;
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
        if(op != 2) return;

        boolean success = false;
        if(op == 2)
        {
            progressDialog.dismiss();
            Downloader downloadTask = (Downloader) msg.obj;
            if(downloadTask.completed && msg.arg2 == 0)
            {
                FileInputStream ns = null;
                try
                {
                    ns = new FileInputStream(dstFile.getAbsolutePath());
                }
                catch(FileNotFoundException e)
                {
                    // Do nothing
                }
                if(ns != null && CodecUtils.installFromZip(listener.fragment.B(), ns))
                {
                    success = true;
                    BSPMisc.saveBooleanPreference(listener.fragment.B(), "pdefcodec", false);
                    ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                    dialog.setDialogContent(
                            "", listener.fragment.H(R.string.s_codec_set),
                            new DeleteCodecCallback(dstFile, activity)
                    );
                    dialog.A0(false);
                    dialog.B0(listener.fragment.o0, "BPGenDialog2");
                }
            }
        }

        if(!success)
        {
            Toast.makeText(listener.fragment.B(), R.string.s_codec_not_set, Toast.LENGTH_LONG).show();
            BSPMisc.saveBooleanPreference(listener.fragment.B(), "pdefcodec", true);
        }
    }
}
