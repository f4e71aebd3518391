/*
 * Starts the codec download when OK is pressed in the URL dialog. It reads the typed URL and
 * removes any old archive at the target path. It then connects a DownloadHandler for the result
 * and a CancelDownloadListener to a new progress dialog, shows that dialog, starts the Downloader
 * and closes the URL dialog.
 */
package com.nortalix.bsplayeran;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.nortalix.bspandroid.free.R;

import java.io.File;

import unnamed.CodecHelper;
import unnamed.Downloader;

public final class DownloadClickListener implements DialogInterface.OnClickListener
{
    public final EditText urlInput;
    public final BSPPreferences activity;
    public final CustomCodecUrlListener owner;

    public DownloadClickListener(CustomCodecUrlListener owner, EditText urlInput, BSPPreferences activity)
    {
        this.urlInput = urlInput;
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        String url = urlInput.getText().toString();

        // Create download progress dialog
        androidx.fragment.app.Fragment fragment = owner.fragment;
        ProgressDialog progressDialog = new ProgressDialog(fragment.getActivity());

        File cacheDir = fragment.getActivity().getCacheDir();
        // The archive name is built from the cache directory, a fixed prefix,
        // CodecHelper.libSuffix and a ".zip" ending.
        File file = new File(cacheDir + "libffmpeg" + CodecHelper.libSuffix + ".zip");
        // Deleting a leftover archive first keeps the handler from later opening the file of an
        // earlier attempt.
        if(file.exists()) {
            file.delete();
        }

        DownloadHandler bbo = new DownloadHandler(
                this,
                progressDialog,
                file,
                activity
        );
        Downloader downloadTask = new Downloader(bbo, url, file);

        // The cancel listener needs the task, so it is attached after the task is created and
        // before the dialog is shown and the task started.
        progressDialog.setOnCancelListener( new CancelDownloadListener( downloadTask ) );
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Indeterminate, because DownloadHandler acts only on the finishing message and never
        // reports progress.
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(fragment.getString(R.string.s_downloading));
        progressDialog.setCancelable(true);
        progressDialog.show();

        downloadTask.start();
        dialog.dismiss();
    }
}
