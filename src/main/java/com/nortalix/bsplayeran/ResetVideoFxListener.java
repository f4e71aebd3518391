/*
 * Restores VideoFxDialog's picture values to their reset defaults, refreshes its bars and labels,
 * and notifies its listener if one is attached.
 */
package com.nortalix.bsplayeran;

import android.view.View;

public final class ResetVideoFxListener implements View.OnClickListener {
	public final VideoFxDialog owner;

	public ResetVideoFxListener(VideoFxDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		BPBaseEngine.BPVideoPAI vi = owner.videoParams;
		// These values put the bri and hue bars at their midpoints (100 of 200 and 180 of 360),
		// and set con and sat to 100, shown as 1.00.
		vi.bri = 0;
		vi.con = 100;
		vi.hue = 0;
		vi.sat = 100;
		owner.updateSeekBars();
		owner.updateLabels();
		if(owner.listener != null) {
			owner.listener.onParamChanged(0, 0);
		}
	}
}
