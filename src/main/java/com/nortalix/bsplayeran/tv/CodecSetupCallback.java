package com.nortalix.bsplayeran.tv;

import com.nortalix.bsplayeran.BPService;
import com.nortalix.bsplayeran.BPlayerEngine;

import java.io.File;

import unnamed.CancellableCallback;
import unnamed.EngineConfig;

/**
 * Success and failure do the same thing; cancel does nothing.
 */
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
		CodecDownloadListener that = owner.owner;
		if (BPService.isServiceRunning()) {
			BPService service = BPService.instance;
			if (service != null) {
				service.postStatusUpdate();
			}
		}

		file.delete();

		int engineState = BPlayerEngine.state;
		BPlayerEngine nativeEngine = EngineConfig.settings;
		if (nativeEngine.getNativeJniHandle()) {
			nativeEngine.applyDefaultCodec(true);
		}

		that.fragment.B().setResult(2);
		that.fragment.B().finish();
	}
}
