package com.nortalix.bsplayeran;

import android.graphics.SurfaceTexture;

/**
 * Told when a new frame of a surface texture is ready; the app draws nothing more for it.
 */
public class BPWOnFrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
	@Override
	public void onFrameAvailable(SurfaceTexture surfaceTexture) {
	}
}
