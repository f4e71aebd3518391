/*
 * Provides live picture adjustment. Four checkboxes toggle transforms on the playback engine, and
 * four seek bars edit bri, con, hue and sat in videoParams, with each user move reported to the
 * attached VideoFxListener. View fields stay null until onCreateDialog wires them, so the update
 * methods return early before then. After each toggle the engine's real state is read back into
 * the flags and checkboxes under the updating guard. onDismiss either stores the values as one
 * packed long or removes the stored key.
 */
package com.nortalix.bsplayeran;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nortalix.bspandroid.free.R;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import unnamed.PrefsHelper;

public class VideoFxDialog extends DialogFragment implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * bri and hue are signed around 0, while con and sat run from 0 to 200 with 100 as the reset
	 * value.
	 */
	public final BPBaseEngine.BPVideoPAI videoParams = new BPBaseEngine.BPVideoPAI();

	public CheckBox saveBox;

	public SeekBar briBar;
	public SeekBar conBar;
	public SeekBar hueBar;
	public SeekBar satBar;

	/**
	 * These flags mirror the engine's transform state: onCheckedChanged writes them and
	 * syncCheckboxes pushes them to the boxes.
	 */
	public boolean flipV, flipH, rot90ccw, rot90cw;
	public CheckBox flipHBox, flipVBox, rot90ccwBox, rot90cwBox;
	/**
	 * True while syncCheckboxes sets the boxes, so the onCheckedChanged calls this triggers return
	 * at once instead of toggling the engine again.
	 */
	public boolean updating = false;
	/**
	 * Initial state for saveBox, applied in onCreateDialog.
	 */
	public boolean saveChecked;

	public VideoFxListener listener;
	public TextView briLabel;
	public TextView conLabel;
	public TextView hueLabel;
	public TextView satLabel;

	public final void syncCheckboxes() {
		// Returns if the views are not built yet or a sync is already running.
		if (flipHBox == null || updating) return;
		updating = true;
		flipHBox.setChecked(flipH);
		flipVBox.setChecked(flipV);
		rot90ccwBox.setChecked(rot90ccw);
		rot90cwBox.setChecked(rot90cw);
		updating = false;
	}

	public final void updateLabels() {
		if (briLabel == null) {
			return;
		}
		BPBaseEngine.BPVideoPAI vi = videoParams;
		briLabel.setText(String.valueOf(vi.bri));
		// con and sat are shown as factors, so 150 becomes "1.50"; String.format uses the default
		// locale, so the separator may be a comma.
		conLabel.setText(String.format("%.2f", vi.con / 100.0f));
		hueLabel.setText(String.valueOf(vi.hue));
		satLabel.setText(String.format("%.2f", vi.sat / 100.0f));
	}

	public final void updateSeekBars() {
		if (briBar == null) {
			return;
		}
		BPBaseEngine.BPVideoPAI vi = videoParams;
		// These offsets invert onProgressChanged: bri from -100 to 100 maps to 0 to 200 and hue
		// from -180 to 180 maps to 0 to 360. These setProgress calls report fromUser false, so
		// they do not loop back.
		briBar.setProgress(vi.bri + 100);
		conBar.setProgress(vi.con);
		hueBar.setProgress(vi.hue + 180);
		satBar.setProgress(vi.sat);
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (updating) {
			return;
		}

		final VideoFxListener l = listener;
		if (l != null) {
			final int id = buttonView.getId();

			final BPPlaybackUI m = l.playbackUI;
			switch (id) {
								// Each checkbox id maps to a transform code (rot90ccw 1, rot90cw
								// 2, flipv 3, fliph 4), and the same codes are queried below.
								case R.id.videofx_rot90ccw:
									m.engine.toggleTransform(1);
									break;
								case R.id.videofx_rot90cw:
									m.engine.toggleTransform(2);
									break;
								case R.id.videofx_flipv:
									m.engine.toggleTransform(3);
									break;
								case R.id.videofx_fliph:
									m.engine.toggleTransform(4);
									break;
			}
			if (m.engine.isPaused()) {
				m.engine.redraw();
			}

			// read back the current transform state into the dialog
			final VideoFxDialog d = l.dialog;
			// Box state comes from what the engine reports after the toggle, not from isChecked,
			// and is written to the listener's dialog before syncing.
			final boolean vflip = m.engine.isTransformEnabled(3);
			final boolean hflip = m.engine.isTransformEnabled(4);
			final boolean rot270 = m.engine.isTransformEnabled(1);
			final boolean rot90 = m.engine.isTransformEnabled(2);
			d.flipV = vflip;
			d.flipH = hflip;
			d.rot90ccw = rot270;
			d.rot90cw = rot90;
			d.syncCheckboxes();

		}
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		final VideoFxListener l = listener;
		if (l != null) {

			// saveBox is read first, and if the activity is not visible the method returns without
			// saving or removing anything.
			final boolean save = saveBox.isChecked();
			final BPPlaybackUI m = l.playbackUI;
			if(!m.activityVisible) {
				return ;
			}
			final SharedPreferences prefs = m.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(m), 0);
			if (prefs == null) {
				return;
			}
			final SharedPreferences.Editor editor = prefs.edit();
			if (editor != null) {
				if (save) {
					final BPBaseEngine.BPVideoPAI pai = l.videoParams;
					// Packs hue+180 into bits 0-15, sat into 16-23, con into 24-31 and bri+100
					// from bit 32; the 8-bit slots hold only while con and sat stay at or below
					// 255.
					long lv = ((long)(pai.bri+100) << 8 | (long)pai.con) << 8 | (long)pai.sat;
					lv = lv << 16 | (long)(pai.hue+180);
					// default settings are stored as -1
					if (lv == 431181004980L) {
						lv = -1;
					}
					editor.putLong("rtprvideofx", lv);
					m.helper.savedVideoFx = lv;
				} else {
					// An unticked save box drops the key and sets savedVideoFx to -1, the same
					// value a default packing turns into.
					editor.remove("rtprvideofx");
					m.helper.savedVideoFx = -1;
				}
				// apply writes the change asynchronously.
				editor.apply();
			}
		}
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int f, boolean fromUser)
	{
		if (fromUser) {
			final int id = seekBar.getId();
			BPBaseEngine.BPVideoPAI vi = videoParams;
			switch (id) {
			case R.id.videofx_bri:
				// For example, a bri bar at 130 gives bri 30 and a hue bar at 90 gives hue -90.
				f -= 100;
				vi.bri = f;
				break;
			case R.id.videofx_con:
				// con is floored at 20, so a drag to 5 stores and reports 20 while the bar itself
				// stays at 5.
				if (f < 20) {
					f = 20;
				}
				vi.con = f;
				break;
			case R.id.videofx_hue:
				f -= 180;
				vi.hue = f;
				break;
			case R.id.videofx_sat:
				vi.sat = f;
				break;
			}
			VideoFxListener l = listener;
			if (l != null) {
				// The listener receives the bar's view id and the converted value.
				l.onParamChanged(id, f);
			}
			updateLabels();
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder b = new AlertDialog.Builder(requireActivity());
		View v = requireActivity().getLayoutInflater().inflate(R.layout.bpvideofx, null);
		b.setView(v);
		final Dialog dialog = b.create();
		// A transparent background and no dimming leave what lies behind the dialog visible and
		// undarkened.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		flipHBox = v.findViewById(R.id.videofx_fliph);
		flipHBox.setOnCheckedChangeListener(this);
		flipVBox = v.findViewById(R.id.videofx_flipv);
		flipVBox.setOnCheckedChangeListener(this);
		rot90ccwBox = v.findViewById(R.id.videofx_rot90ccw);
		rot90ccwBox.setOnCheckedChangeListener(this);
		rot90cwBox = v.findViewById(R.id.videofx_rot90cw);
		rot90cwBox.setOnCheckedChangeListener(this);
		// This runs after the listeners are attached, but the updating guard keeps its setChecked
		// calls from toggling the engine.
		syncCheckboxes();

		briBar = v.findViewById(R.id.videofx_bri);
		// These maxima must match the offsets in updateSeekBars and onProgressChanged.
		briBar.setMax(200);
		briBar.setOnSeekBarChangeListener(this);
		conBar = v.findViewById(R.id.videofx_con);
		conBar.setMax(200);
		conBar.setOnSeekBarChangeListener(this);
		hueBar = v.findViewById(R.id.videofx_hue);
		hueBar.setMax(360);
		hueBar.setOnSeekBarChangeListener(this);
		satBar = v.findViewById(R.id.videofx_sat);
		satBar.setMax(200);
		satBar.setOnSeekBarChangeListener(this);

		briLabel = v.findViewById(R.id.videofx_bril);
		conLabel = v.findViewById(R.id.videofx_conl);
		hueLabel = v.findViewById(R.id.videofx_huel);
		satLabel = v.findViewById(R.id.videofx_satl);
		saveBox = v.findViewById(R.id.video_fx_sav);
		saveBox.setChecked(saveChecked);

		Button resetBtn = v.findViewById(R.id.video_fx_def);
		resetBtn.setOnClickListener( new ResetVideoFxListener(this) );
		// This must come after every setMax, since setProgress is clamped to the current max and a
		// hue bar value of 180 would be cut under the default max of 100.
		updateSeekBars();
		updateLabels();
		return dialog;
	}

}
