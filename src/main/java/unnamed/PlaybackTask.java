/*
 * Runnable that carries out one of several playback UI jobs, selected by mode. Modes 0 and 1 hide
 * the message view or the controls. Mode 2 is a position tick that updates the clock, the seek bar
 * and the subtitles, and can post itself again on the UI handler. Modes 3 and 4 restore the saved
 * audio delay for the current audio route. Every other mode clears the sleep timer.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.text.Html;
import android.view.View;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPPlaybackUI;
import com.nortalix.bsplayeran.BSPImgView;

public final class PlaybackTask implements Runnable {

	public final int mode;
	public final BPPlaybackUI ui;

	public PlaybackTask(BPPlaybackUI ui, int mode) {
		this.mode = mode;
		this.ui = ui;
	}

	@Override
	public final void run() {
		String routeName = "";
		BPPlaybackUI ui = this.ui;
		// Each instance runs a single mode, so different jobs need separate instances posted to
		// the handler.
		switch (mode) {
			case 0:
				View msgView = ui.messageView;
				if (msgView != null) {
					msgView.setVisibility(View.GONE);
				}
				break;
			case 1:
				if (ui.controlsShown && ui.activityVisible &&
					(!ui.abRepeatVisible || (ui.abRepeatStart >= 0 && ui.abRepeatEnd > 0))) {
					ui.setControlsShown(-1, true);
				}
				break;
			case 2: {
				String timeText, mask;
				int sec;
				int subThreshold;
				Handler uiHandler = ui.uiHandler;
				int pos = ui.engine.getMediaPosition();
				if (!ui.bottomPanelShown) {
					if (ui.controlsShown) {
						// The position is in milliseconds, and the fields are hours, minutes and
						// seconds despite the local names. For example, pos 3,725,000 gives sec
						// 3725, then 1 hour, a remainder of 125, 2 minutes and 5 seconds, which
						// prints as "01:02:05".
						sec = pos / 1000;
						int min = sec / 3600;
						int rem = sec - min * 3600;
						int hour = rem / 60;
						rem = rem % 60;
						mask = "%02d:%02d:%02d";
						timeText =
								String.format(mask, min, hour, rem);
						ui.timeView.setText(timeText);
						if (ui.controlsShown && ui.controlsEnabled &&
											ui.durationMs > 0) {
							sec = ui
														.durationMs;
							double dSeek = pos;
							// This gives a percentage. For example, pos 30,000 and duration
							// 120,000 give 25.
							dSeek = dSeek / sec * 100;
							sec = (int) dSeek;
							ui.seekBar.setProgress(sec);
						}
					}
				} else {
					ui.controlPanel.viewModel.updatePosition();
				}
				if (ui.overlayShown) {
					int subMode = ui.currentSubMode;
					// The subtitle lookup is shifted by the audio delay so that subtitles stay in
					// step with the delayed sound.
					sec = pos + ui.audioDelayMs;
					if (BPPlaybackUI.isSubtitleKey(subMode)) {
						ui.subtitleBuffer.setLength(0);
						int subObj = ui.engine.getSubtitle(sec,
								ui.subtitleBuffer);
						// A result of 0 clears the text and 1 shows the buffer. Any other result
						// leaves the previous text in place.
						if (subObj == 0) {
							ui.subtitleView.setText("");
						} else if (subObj == 1) {
							if (ui
								 .isSubtitleEnabled)
								ui.subtitleView.setText(
										Html.fromHtml(ui
											.subtitleBuffer.toString()));
							else
								ui.subtitleView.setText(
										ui.subtitleBuffer.toString());
						}
					} else if (subMode == 4099) {
						// bitmap subtitles
						Bitmap imgObj;
						// A small placeholder bitmap is created on first use so that the engine
						// always has something to draw into.
						if (ui.snapshot == null) {
							imgObj = ui.snapshot = Bitmap
										.createBitmap(50, 50, Bitmap
												.Config.ARGB_8888);
							ui.imageView.setBitmap(imgObj);
						}
						imgObj = ui.snapshot;
						sec = ui.engine.getSubtitleBmp(sec, imgObj);
						// A negative result is treated as a signal that the bitmap is the wrong
						// size. Its absolute value packs the needed width in the high 16 bits and
						// the height in the low 16 bits, so the bitmap is rebuilt at that size and
						// the query repeated.
						if (sec < 0) {
							sec = Math.abs(sec);

							subThreshold = sec >> 16;
							subThreshold = subThreshold & 0xFFFF;

							sec = sec & 0xFFFF;

							boolean valid = subThreshold > 0 &&
									sec > 0;

							if (valid) {
								ui.imageView.setVisibility(View.GONE);
								ui.imageView.clearBitmap();
								imgObj = ui.snapshot = Bitmap
										.createBitmap(subThreshold, sec,
										Bitmap.Config.ARGB_8888);
								ui.imageView.setBitmap(imgObj);

								sec = ui.engine.getSubtitleBmp(pos + ui
												.audioDelayMs,
										ui.snapshot);
							} else
								sec = 0; // skip
						}

						// A result above 2 packs the drawn width in its high 16 bits and the
						// height in its low 16 bits.
						if (sec > 2) {
							int sourceWidth = sec >> 16;
							int sourceHeight = sec & 0xFFFF;
							boolean valid = sourceWidth > 0 && sourceHeight >
								0;
							if (!valid) {
								// An unusable size makes the task post itself again and break,
								// which skips the repost at the end.
								uiHandler.postDelayed(this,
										ui.isPopupShown
											)
										;
								break;
							}

							final BSPImgView imgView = ui.imageView;
							int viewWidth;
							int viewHeight;

							imgView.sourceWidth = sourceWidth;
							imgView.sourceHeight = sourceHeight;

							if (0 == ui.displayWidth) {
								viewWidth = sourceWidth;
								viewHeight = sourceHeight;
							} else {
								// The subtitle is scaled by the same ratio as the video between
								// its source size and its display size. For example, a 1920-wide
								// video shown 960 wide halves a 400-wide subtitle to 200.
								viewWidth = (int) (sourceWidth *
										((float) ui.displayWidth /
										ui.videoWidth));
								viewHeight = (int) (sourceHeight *
										((float) ui.displayHeight /
										ui.videoHeight));
							}
							if (viewWidth > 0 && viewHeight > 0) {
								imgView.displayWidth = viewWidth;
								imgView.displayHeight = viewHeight;
								float widthScale = (float)viewWidth /
						 				imgView.sourceWidth;
								float heightScale = (float)viewHeight /
						 				imgView.sourceHeight;
								final android.graphics.Matrix mat = imgView.matrix;
								// Resetting first keeps the scales from building up over
								// successive ticks. The scale is then added only when the
								// displayed size differs from the source size.
								mat.reset();

								if (imgView.displayWidth != imgView.sourceWidth ||
														imgView.displayHeight != imgView.sourceHeight)
									mat.postScale(widthScale, heightScale);
								ui.imageView.requestLayout();
								ui.imageView.setVisibility(View.VISIBLE);
							} else {
								uiHandler.postDelayed(this,
										ui.isPopupShown
										);
								break;
							}
						} else if (sec == 0) {
							ui.imageView.setVisibility(View.GONE);
						}

					}
				}

				// The periodic tick only continues while aspectLocked is set.
				if (ui.aspectLocked)
					uiHandler.postDelayed(this, ui
							.isPopupShown);
				break;
			}
			case 3: {
				SharedPreferences prefs;
				int delay;
				if (ui.activityVisible && ui.engine != null) {
					delay = ui.engine.getAudioOffset();
					AudioManager am = ui.helper.audioManager;
					String savKey = ui.getAudioRoutePrefix();
					prefs = ui.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(ui), 0);
					// This value is the default passed to getInt, so it marks that no delay is
					// saved for this route.
					int savedDelay = 1879048192;
					if (prefs != null) {
						savedDelay = prefs
								.getInt(savKey, 1879048192);
					}
					if (savedDelay == 1879048192 ||
											delay != savedDelay) {
						// If nothing is saved and the engine delay is already 0, there is nothing
						// to change.
						if (savedDelay != 1879048192 || delay != 0) {
							// A toast is shown only when a Bluetooth A2DP or SCO route is active.
							// Otherwise the offset is applied silently.
							if (null != am &&
										(am.isBluetoothA2dpOn() || am
												.isBluetoothScoOn())) {
								BPlayerEngine2 eng = ui.engine;
								boolean cond = savedDelay != 1879048192;
								if (cond) {
									eng.setAudioOffset(savedDelay);
									String text;
									String rn;
									rn = ui.helper
															.routeName;
									if (rn == null)
										routeName = "";
									else
										routeName = rn;
									String msec = ui.getString(R.string.s_msec);
									text = String.format("%s, %d%s", routeName, savedDelay, msec);
									ui.showToast(text);
								}
								else {
									eng.setAudioOffset(0);
									String rn = ui.helper.routeName;
									if (rn != null)
										routeName = rn;
									String msec = ui.getString(R.string.s_msec);
									String text = new StringBuilder(routeName).append(", 0").append(msec).toString();
									ui.showToast(text);
								}
							} else {
								BPlayerEngine2 eng = ui.engine;
								boolean cond = savedDelay != 1879048192;
								if (cond) {
									eng.setAudioOffset(savedDelay);
								} else {
									eng.setAudioOffset(0);
								}
							}
						}
					}
				}
				break;
			}
			case 4:
				// Unlike mode 3, this mode always applies the saved delay, or 0 when none is
				// saved, and always shows a toast. It does not check ui.engine for null.
				if (ui.activityVisible) {
					String savKey = ui.getAudioRoutePrefix();
					SharedPreferences prefs = ui.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(ui), 0);
					int savedDelay = 1879048192;
					if (prefs != null)
						savedDelay = prefs.getInt(savKey, 1879048192);
					BPlayerEngine2 eng = ui.engine;
					if (savedDelay != 1879048192) {
						eng.setAudioOffset(savedDelay);
						String msec = ui.getString(R.string.s_msec);
						String timeText = String.format("%d%s",
								savedDelay, msec);
						ui.showToast(timeText);
					} else {
						eng.setAudioOffset(0);
						String msec = ui.getString(R.string.s_msec);
						StringBuilder sb = new StringBuilder("0").append(msec);
						String timeText = sb.toString();
						ui.showToast(timeText);
					}
				}
				break;
			default:
				SharedPreferences.Editor ed = ui
						.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(ui), 0).edit();
				if (ed != null) {
					// Removing the saved key stops the sleep timer from being restored later, and
					// clearing sleepTimerTask drops the reference to the pending task.
					ed.remove("savslptimer");
					ed.apply();
				}
				ui.sleepTimerTask = null;
				ui.handleCommand(17, false);
				break;
		}

	}

}
