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
import unnamed.CodecInstaller;
import unnamed.Downloader;

public final class CodecCheckHandler extends Handler {
	public final ProgressDialog dialog;
	public final File file;
	public final CodecDownloadListener owner;

	public CodecCheckHandler(CodecDownloadListener owner, ProgressDialog dialog, File file) {
		this.dialog = dialog;
		this.file = file;
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		File codecFile = file;
		androidx.fragment.app.b fragment = owner.fragment;
		int type = msg.arg1;

		if (type != 2) {
			return;
		}

		if (type == 2) {
			dialog.dismiss();
			// Success needs a succeeded download, arg2 == 0 and a completed install.
			if (((Downloader) msg.obj).succeeded && msg.arg2 == 0) {
				FileInputStream is = null;
				try {
					is = new FileInputStream(codecFile.getAbsolutePath());
				} catch (FileNotFoundException ignored) {
				}
				if (is != null && CodecInstaller.install(fragment.B(), is)) {
					// pdefcodec is cleared only after install, and the confirmation cannot be
					// cancelled.
					BSPMisc.saveBooleanPreference(fragment.B(), "pdefcodec", false);

					ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
					confirmDialog.setDialogContent("", fragment.H(R.string.s_codec_set), new CodecSetupCallback(this, codecFile));
					confirmDialog.A0(false);
					confirmDialog.B0(fragment.o0, "BPGenDialog2");
					return;
				}
			}
		}
		// Any failure falls through here and sets pdefcodec back to true.
		Toast.makeText(fragment.B(), R.string.s_codec_not_set, Toast.LENGTH_LONG).show();
		BSPMisc.saveBooleanPreference(fragment.B(), "pdefcodec", true);
	}
}
