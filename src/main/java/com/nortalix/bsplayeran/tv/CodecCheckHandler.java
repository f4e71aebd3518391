/*
 * Handles the codec download's reports. Messages with an arg1 other than 2 are ignored, and code 2
 * closes the progress dialog. A completed download with arg2 of 0 is installed from the zip file.
 * Success clears "pdefcodec" and asks the user to confirm through CodecSetupCallback. Any other
 * outcome shows a failure toast and sets "pdefcodec" to true.
 */
package com.nortalix.bsplayeran.tv;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BSPMisc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import unnamed.ConfirmDialogFragment;
import unnamed.CodecHelper;
import unnamed.Downloader;

public final class CodecCheckHandler extends Handler {
	public final ProgressDialog dialog;
	public final File file;
	public final FfmpegDownloadListener owner;

	public CodecCheckHandler(FfmpegDownloadListener owner, ProgressDialog dialog, File file) {
		this.dialog = dialog;
		this.file = file;
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		File codecFile = file;
		androidx.fragment.app.Fragment fragment = owner.settings;
		int type = msg.arg1;

		if (type != 2) {
			return;
		}

		if (type == 2) {
			dialog.dismiss();
			// msg.obj must be the Downloader for this download. Its completed flag together with
			// arg2 of 0 means the download succeeded.
			if (((Downloader) msg.obj).completed && msg.arg2 == 0) {
				FileInputStream is = null;
				try {
					is = new FileInputStream(codecFile.getAbsolutePath());
				} catch (FileNotFoundException ignored) {
				}
				// A missing file leaves is null, which falls through to the failure toast below.
				if (is != null && CodecHelper.installFromZip(fragment.getActivity(), is)) {
					BSPMisc.saveBooleanPreference(fragment.getActivity(), "pdefcodec", false);

					ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
					confirmDialog.setDialogContent("", fragment.getString(R.string.s_codec_set), new CodecSetupCallback(this, codecFile));
					confirmDialog.setCancelable(false);
					confirmDialog.show(fragment.getParentFragmentManager(), "BPGenDialog2");
					return;
				}
			}
		}
		Toast.makeText(fragment.getActivity(), R.string.s_codec_not_set, Toast.LENGTH_LONG).show();
		BSPMisc.saveBooleanPreference(fragment.getActivity(), "pdefcodec", true);
	}
}
