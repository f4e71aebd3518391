/*
 * Runs after the codec-set dialog. Confirming does the same as failing: it asks a running service
 * to post its status, deletes the downloaded zip, applies the default codec if the engine is
 * initialized, and finishes the settings activity with result 2. Cancelling does nothing.
 */
package com.nortalix.bsplayeran.tv;

import com.nortalix.bsplayeran.BPService;
import com.nortalix.bsplayeran.BPlayerEngine;

import java.io.File;

import unnamed.CancellableCallback;
import unnamed.ConfigSource;

public final class CodecSetupCallback implements CancellableCallback {
	public final File file;
	public final CodecCheckHandler owner;

	public CodecSetupCallback(CodecCheckHandler owner, File file) {
		this.file = file;
		this.owner = owner;
	}

	@Override
	public final void onSuccess() {
		onFailure();
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onFailure() {
		FfmpegDownloadListener that = owner.owner;
		if (BPService.isServiceRunning()) {
			BPService service = BPService.runningInstance;
			if (service != null) {
				service.postStatusUpdate();
			}
		}

		file.delete();

		BPlayerEngine nativeEngine = ConfigSource.engine;
		if (nativeEngine.isInitialized()) {
			nativeEngine.applyDefaultCodec(true);
		}

		that.settings.getActivity().setResult(2);
		that.settings.getActivity().finish();
	}
}
