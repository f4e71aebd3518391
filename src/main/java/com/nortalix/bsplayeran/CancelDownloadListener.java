/*
 * Sets the download task's cancelled flag when its progress dialog is cancelled, for example by
 * the back key; nothing else is stopped here.
 */
package com.nortalix.bsplayeran;

import android.content.DialogInterface;

import unnamed.Downloader;

public final class CancelDownloadListener implements DialogInterface.OnCancelListener
{
    public final Downloader downloadTask;

    public CancelDownloadListener(Downloader downloadTask)
    {
        this.downloadTask = downloadTask;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        downloadTask.cancelled = true;
    }
}
