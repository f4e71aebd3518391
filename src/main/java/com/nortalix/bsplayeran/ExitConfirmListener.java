package com.nortalix.bsplayeran;

import android.app.Activity;
import android.content.DialogInterface;

import unnamed.ConfigSource;
import unnamed.PlayerState;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
	public final BSPPreferences preferences;

	public ExitConfirmListener(BSPPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Order matters: the service is updated first, then the engine codec and the player state
		// are reset, and only then does the screen close.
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
		PlayerState.reset();
		Activity a = preferences;
		// Result code 2 is passed back to the activity that started the preferences screen.
		a.setResult(2);
		a.finish();
	}
}
