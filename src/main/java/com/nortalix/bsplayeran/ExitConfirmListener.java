package com.nortalix.bsplayeran;

import android.app.Activity;
import android.content.DialogInterface;

import unnamed.ConfigSource;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
	public final BSPPreferences preferences;

	public ExitConfirmListener(BSPPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Order matters: the service is updated first, then the engine codec is reset and its core
		// released, and only then does the screen close.
		if (BPService.isServiceRunning()) {
			BPService s = BPService.runningInstance;
			if (s != null) {
				s.postStatusUpdate();
			}
		}
		BSPPreferences.settingsChanged = true;
		final BPlayerEngine engine = ConfigSource.engine;
		if (engine.isInitialized()) {
			engine.applyDefaultCodec(false);
		}
		engine.release();
		Activity a = preferences;
		// Result code 2 is passed back to the activity that started the preferences screen.
		a.setResult(2);
		a.finish();
	}
}
