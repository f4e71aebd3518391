/*
 * Handles the confirm button of a dialog that asks for a download URL. It reads the URL from the
 * text field and removes any earlier zip at the target path in the app cache directory. It then
 * starts a Downloader that saves to that file while a cancellable progress dialog is shown.
 * CodecCheckHandler gets the dialog and the file, and CodecCancelListener gets the downloader, so
 * cancelling the dialog can reach the download.
 */
package com.nortalix.bsplayeran.tv;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.nortalix.bspandroid.free.R;

import java.io.File;

import unnamed.CodecHelper;
import unnamed.Downloader;

public final class FfmpegDownloadListener implements DialogInterface.OnClickListener {
    public final EditText urlField;
    public final BSPTVSettings.SettingsFrag settings;

    public FfmpegDownloadListener(BSPTVSettings.SettingsFrag settingsFrag, EditText editText) {
        super();
        urlField = editText;
        settings = settingsFrag;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String localText = urlField.getText().toString();
        androidx.fragment.app.Fragment _settings = settings;
        ProgressDialog progDialog = new ProgressDialog(_settings.getActivity());
        File cacheDir = _settings.getActivity().getCacheDir();
        File localFile = new File(cacheDir + "libffmpeg" + CodecHelper.libSuffix + ".zip");

        if(localFile.exists()) {
            localFile.delete();
        }

        CodecCheckHandler codecHandler = new CodecCheckHandler(this, progDialog, localFile);
        Downloader _downloader = new Downloader(codecHandler, localText, localFile);
        CodecCancelListener listener = new CodecCancelListener(_downloader);
        progDialog.setOnCancelListener(listener);
        // Style 1 is ProgressDialog.STYLE_HORIZONTAL. setIndeterminate(true) makes the bar show
        // activity without a percentage.
        progDialog.setProgressStyle(1);
        progDialog.setIndeterminate(true);
        progDialog.setMessage(_settings.getString(R.string.s_downloading));
        progDialog.setCancelable(true);
        // The progress dialog is shown before start(), and the URL dialog is dismissed only after
        // the download has been launched.
        progDialog.show();
        _downloader.start();

        dialogInterface.dismiss();
    }
}
