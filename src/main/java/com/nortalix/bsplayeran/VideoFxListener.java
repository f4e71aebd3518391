package com.nortalix.bsplayeran;

/**
 * Applies the picture effects dialog's values to the playing video as they change.
 */
public final class VideoFxListener {
	public final BPPlaybackUI playbackUI;
	public final VideoFxDialog dialog;
	// the values in force, saved by the dialog on dismiss
	public final BPBaseEngine.BPVideoPAI videoParams;

	public VideoFxListener(BPPlaybackUI playbackUI, VideoFxDialog dialog, BPBaseEngine.BPVideoPAI videoParams) {
		this.playbackUI = playbackUI;
		this.dialog = dialog;
		this.videoParams = videoParams;
	}

	public final void onParamChanged(int id, int value) {
		BPBaseEngine.BPVideoPAI from = dialog.videoParams;
		videoParams.bri = from.bri;
		videoParams.con = from.con;
		videoParams.hue = from.hue;
		videoParams.sat = from.sat;
		playbackUI.engine.procAmpOper(videoParams, false);
		// a paused picture is drawn again to show the change
		if (playbackUI.engine.isPaused())
			playbackUI.engine.redraw();
	}
}
