package com.nortalix.bsplayeran;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortalix.bspandroid.free.R;
import java.util.ArrayList;
import java.util.Calendar;
import unnamed.AlertDialogBuilder;
import unnamed.AnchoredPopup;
import unnamed.AudioStreamListener;
import unnamed.BPlayerEngine2;
import unnamed.DialogHandle;
import unnamed.DialogListener;
import unnamed.EngineEventListener;
import unnamed.ExtraValue;
import unnamed.GroupDividerMenu;
import unnamed.HostActivity;
import unnamed.OptionDialogFragment;
import unnamed.OptionsListener;
import unnamed.PageChangeListener;
import unnamed.PlaybackListener;
import unnamed.PlaybackServiceConnection;
import unnamed.PlaybackSessionManager;
import unnamed.PlaybackTask;
import unnamed.PrefsHelper;
import unnamed.ServiceListener;
import unnamed.State;
import unnamed.TimeSetDialogFragment;
import unnamed.TimerListener;
import unnamed.UiHandler;

/**
 * Full-screen playback activity. It drives the engine through the on-screen controls, gestures and
 * option dialogs, and on close either hands the open media to BPService or closes it.
 */
public class BPPlaybackUI extends HostActivity implements PlaybackListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, EngineEventListener,
		View.OnTouchListener, View.OnClickListener, PageChangeListener, SeekBar.OnSeekBarChangeListener,
		View.OnSystemUiVisibilityChangeListener, OptionsListener, TimePickerDialog.OnTimeSetListener,
		DialogInterface.OnCancelListener, DialogListener, TimerListener, AudioStreamListener, ServiceListener {
	public View rootView;
	public GestureDetector gestureDetector;
	public LinearLayout controlsLayout;
	public PlaybackSessionManager helper;
	public TextView subtitleView;
	public BPService playbackService;
	public BSPImgView imageView;
	public TextView infoText;
	public String currentPath;
	public ArrayList aspectRatios;
	public PlaybackTask sleepTimerTask;
	public DialogHandle activeDialog;
	public int savedPosition;
	public LinearLayout controlsLayout2;
	public ImageButton playPauseButton;
	public boolean autoPaused;
	public boolean cutoutEnabled;
	public BPlayerEngine2 engine;
	public boolean locked;
	public boolean activityVisible;
	public boolean gestureActive;
	public int listViewId;
	public boolean forcedOrientation;
	public boolean controlsShown;
	public int audioTrackCount;
	public int videoWidth;
	public int videoHeight;
	public int viewWidth;
	public int abRepeatStart;
	public boolean useSystemBrightness;
	public int durationMs;
	public int viewHeight;
	public int lastUiEvent;
	public boolean exitRequested;
	public boolean exitAll;
	public boolean autoStartDisabled;
	public Rect touchBounds;
	public boolean mediaEnded;
	public State extrasMap;
	public int savedVolume;
	public int lastOrientation;
	public boolean fullScreenHint;
	public boolean hideOverlay;
	public int currentSubMode;
	public int audioDelayMs; // in msecs
	public long fileId;
	public long lastQueueId;
	public int aspectIndex;
	public boolean bottomPanelShown;
	public final UiHandler uiHandler;
	public final PlaybackServiceConnection serviceConnection;
	public Toolbar actionBar;
	public int defaultRightPadding;
	public final Rect baseMargins;
	public final Point baseBottomMargins;
	public int lastSystemUiFlags;
	public int lastRotation;
	public int subtitleSize;
	public int pendingSubtitleIndex; // bottom margin of the subtitles, saved in the prefs.

	@Override
	public final void onPositionUpdate(int posMs, int durMs, long saveId) {
		// Position updates are dropped while the activity is not visible, so no UI messages queue
		// up in the background.
		if (!activityVisible)
			return;

		Long lo = saveId;
		Handler handler = this.uiHandler;
		// Message 1000 carries the position in arg1 and the duration in arg2. The save id is boxed
		// into obj.
		handler.sendMessage(handler.obtainMessage(1000, posMs, durMs, lo));
	}

	/**
	 * Shifts the controls, the locked play button and the toolbar clear of the system bar. Each
	 * call starts from the base margins saved on the first call, so repeated calls do not add the
	 * inset twice.
	 */
	public final void applyInsetMargins()
	{
		if (this.controlsLayout2 != null && !this.bottomPanelShown) {
			Rect insetMargins;
			boolean multiWindowMode = false;

			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && (isInMultiWindowMode() || isInPictureInPictureMode()))
				multiWindowMode = true;

			// Parsed as (!cutoutEnabled && !autoPaused) || multiWindowMode. In multi-window or
			// picture-in-picture mode the insets are always zero.
			if (!cutoutEnabled && !autoPaused || multiWindowMode) {
				View v = this.controlsLayout2;
				v.setBackgroundResource(R.drawable.grad_bg_pb);
				insetMargins = new Rect();
			} else {
				View v = this.controlsLayout2;
				// 1 << 30 is 0x40000000, which is black with alpha 0x40, or about 25% opacity.
				v.setBackgroundColor(1 << 30);

				// -100 marks values that are not known yet.
				if (touchBounds.left != -100) {
					insetMargins = new Rect(touchBounds);
				} else {
					insetMargins = new Rect();

					Point awSize = new Point();
					Point sreal = new Point();
					WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
					Display ldisplay = wm.getDefaultDisplay();

					ldisplay.getRealSize(sreal);
					ldisplay.getSize(awSize);

					Log.d("BPPlaybackUI", "realScreenSize:" + sreal + ", appUsableSize:" + awSize);

					Point realBounds;

					// The gap between the real and the usable display size is taken as the system
					// bar. A width gap puts it at the side, otherwise a height gap puts it at the
					// bottom. For example, real 2340x1080 and usable 2214x1080 give a 126 px side
					// inset.
					if (awSize.x < sreal.x)
						realBounds = new Point(sreal.x - awSize.x, 0);
					else if (awSize.y < sreal.y)
						realBounds = new Point(0, sreal.y - awSize.y);
					else
						realBounds = new Point();

					if (realBounds.x != 0 || realBounds.y != 0) {
						int rotation = getWindowManager().getDefaultDisplay().getRotation();
						// With ROTATION_270 on API 25 or later, the side gap is applied as a left
						// margin instead of a right one.
						boolean invertedLandscape = realBounds.x != 0
								&& rotation == Surface.ROTATION_270
								&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;

						if (invertedLandscape) {
							insetMargins.left = realBounds.x;
							insetMargins.bottom = realBounds.y;
						} else {
							insetMargins.right = realBounds.x;
							insetMargins.bottom = realBounds.y;
						}
					}
				}
			}

			ConstraintLayout.LayoutParams lparams = (ConstraintLayout.LayoutParams) this.controlsLayout2.getLayoutParams();
			if (lparams != null) {
				// The layout margins are captured once, while baseMargins is still at the -100
				// marker. Later calls reuse these captured values.
				if (baseMargins.left == -100) {
					baseMargins.right = lparams.rightMargin;
					baseMargins.bottom = lparams.bottomMargin;
					baseMargins.left = lparams.leftMargin;
					baseMargins.top = lparams.topMargin;
				}

				lparams.setMargins(
						baseMargins.left + insetMargins.left,
						baseMargins.top + insetMargins.top,
						baseMargins.right + insetMargins.right,
						baseMargins.bottom + insetMargins.bottom);

				this.controlsLayout2.setLayoutParams(lparams);
			}

			// In locked mode the button is moved clear of the insets as well.
			if (this.locked && this.playPauseButton != null) {
				lparams = (ConstraintLayout.LayoutParams) this.playPauseButton.getLayoutParams();

				if (baseBottomMargins.x == -100) {
					baseBottomMargins.x = lparams.leftMargin;
					baseBottomMargins.y = lparams.bottomMargin;
				}

				lparams.setMargins(
						baseBottomMargins.x + insetMargins.left,
						lparams.topMargin,
						lparams.rightMargin,
						baseBottomMargins.y + insetMargins.bottom);

				this.playPauseButton.setLayoutParams(lparams);
			}

			if (actionBar == null)
				actionBar = rootView.findViewById(R.id.bp_actbar);

			if (actionBar != null) {
				if (this.defaultRightPadding == -100)
					this.defaultRightPadding = actionBar.getPaddingRight();

				// Only the right inset is added to the toolbar, on top of the padding captured the
				// first time.
				actionBar.setPadding(
						actionBar.getPaddingLeft(),
						actionBar.getPaddingTop(),
						this.defaultRightPadding + insetMargins.right,
						actionBar.getPaddingBottom());
			}
		}
	}

	/**
	 * Shows only the option list for the current orientation and records it in listViewId. The
	 * list is hidden while the controls are hidden or locked.
	 */
	public final void updateOsdOptions() {
		if (!this.bottomPanelShown) {
			if (this.lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				setViewVisibilityById(R.id.osdopt2_p, false);
				setViewVisibilityById(R.id.osdopt2_l, this.controlsShown && !this.locked);
				this.listViewId = R.id.osdopt2_l;
			} else {
				setViewVisibilityById(R.id.osdopt2_l, false);
				setViewVisibilityById(R.id.osdopt2_p, this.controlsShown && !this.locked);
				this.listViewId = R.id.osdopt2_p;
			}
		}
	}

	public final boolean onMenuItemSelected(View anchor, int cmdId) {
		// Without forcedOrientation, the orientation command falls through to command 10.
		if (!this.forcedOrientation && cmdId == 0)
			cmdId = 10;

		// Command 103 is handled outside the switch. It still restarts the hide timer and returns
		// true.
		if (cmdId != 103) {
			switch (cmdId) {
			case 0: { // orientation
				int olrequest = getRequestedOrientation();
				int orientation = getResources().getConfiguration().orientation;

				// lastSystemUiFlags holds the requested orientation chosen here, and -1 means none
				// has been chosen yet. With nothing chosen and a FULL_SENSOR request, or an
				// UNSPECIFIED request with fullScreenHint, the else branches just flip between
				// portrait and landscape.
				if (olrequest != ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
						&& (olrequest != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || !this.fullScreenHint)
						|| this.lastSystemUiFlags != -1) {
					int state = this.lastSystemUiFlags;
					// The first cycle is seeded from the current orientation.
					if (state == -1) {
						if (this.lastOrientation == Configuration.ORIENTATION_PORTRAIT)
							state = this.lastSystemUiFlags = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
						else if (this.lastOrientation == Configuration.ORIENTATION_LANDSCAPE)
							state = this.lastSystemUiFlags = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
						else
							state = this.lastSystemUiFlags = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
					}

					// Cycles portrait -> landscape -> sensor -> portrait.
					if (state == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
						this.lastSystemUiFlags = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					} else if (state == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						this.lastSystemUiFlags = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
					} else {
						this.lastSystemUiFlags = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}
				} else if (this.lastOrientation == Configuration.ORIENTATION_PORTRAIT) {
					this.lastSystemUiFlags = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					this.lastSystemUiFlags = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}

				updateOsdOptions();
				refreshListItem(cmdId);
				break;
			}

			case 1: { // repeat mode
				AnchoredPopup pm = new AnchoredPopup(this, anchor);
				// Items are added with group ids 0 to 2 in label order: none, one, all.
				pm.clickListener = new AlertDialogBuilder(this, cmdId, 1);
				GroupDividerMenu menu = (GroupDividerMenu) pm.menu;

				if(menu != null)
				{
					CharSequence[] labels = {getString(R.string.s_repeatnone), getString(R.string.s_repone),
							getString(R.string.s_repall)};
					for(int groupid=0; groupid < 3; ++groupid)
						menu.addItem(0, groupid, 0, labels[groupid]);
				}

				pm.show();
				break;
			}

			case 2: { // shuffle
				boolean newShuffleState = !engine.isShuffleOn();
				String stShuffle = getString(R.string.s_shuffle);
				String stNewState = getString(newShuffleState ? R.string.s_on : R.string.s_off);
				engine.setShuffle(newShuffleState);
				// The new shuffle state is persisted so it carries over to later sessions.
				BSPMisc.saveBooleanPreference(BPApplication.context, "shuffmode", newShuffleState);

				showToast(stShuffle + ": " + stNewState);
				refreshListItem(cmdId);
				break;
			}

			case 3:
				showSubtitleChooser();
				break;

			case 4:
				handleCommand(13, false);
				break;

			case 5: { // volume
				dismissActiveDialog();

				OptionDialogFragment dialog = new OptionDialogFragment();
				dialog.titleResId = R.string.s_o_volume;
				dialog.pendingValue = 3;
				dialog.minEms = 5;

				AudioManager amngr = this.helper.audioManager;
				int amax = amngr == null ? 0 : amngr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

				dialog.maxProgress = amax;

				int val = getVolume();
				int gain = this.helper.volumeBoost;
				Integer percent = (int) ((float) val / amax * 100.0);
				dialog.setProgress(val, gain <= 0 ? String.format("%1$d%%", percent) : String.format("%1$d%%(+%2$d dB)", percent, this.helper.volumeBoost));

				dialog.show(this);
				break;
			}

			case 6: { // mute toggle
				// lastRotation holds the volume from before muting. A negative value means not
				// muted.
				int prevVolume = this.lastRotation;
				if (prevVolume < 0) {
					this.lastRotation = getVolume();
					adjustVolume(0, false);
				} else {
					adjustVolume(prevVolume, false);
					this.lastRotation = -1;
				}

				refreshListItem(cmdId);
				break;
			}

			case 7: { // brightness
				dismissActiveDialog();

				OptionDialogFragment dialog = new OptionDialogFragment();
				dialog.titleResId = R.string.s_o_brightness;
				dialog.pendingValue = 4;
				// Brightness runs from 0.0 to 1.0 and is shown as 0 to 100.
				dialog.setProgress((int) (getScreenBrightness() * 100.0F), null);

				dialog.show(this);
				break;
			}

			case 8:
				showRateDialog();
				break;

			case 9:
				showSleepTimerDialog();
				break;

			case 10:
				restartHideTimer();
				updateAdapterState(1);
				break;

			default:
				return false;
			}
		} else {
			showSubtitleOffsetDialog();
		}

		restartHideTimer();
		return true;
	}

	public final void showRateDialog()
	{
		dismissActiveDialog();
		OptionDialogFragment dialog = new OptionDialogFragment();
		dialog.titleResId = R.string.s_pb_rate;
		dialog.pendingValue = 2;
		dialog.maxProgress = 150;
		// The rate slider is offset by 50. For example, 100% shows as progress 50, and the maximum
		// of 150 means 200%.
		dialog.setProgress(this.helper.playbackRate - 50, this.helper.playbackRate + "%");

		dialog.show(this);
	}

	public final void showSleepTimerDialog()
	{
		SharedPreferences sPref = getSharedPreferences(PrefsHelper.getPrefsName(this), 0);
		if(sPref == null)
			return;

		Calendar cal;
		int hour, minute;
		// -1 means no saved sleep timer, so the picker starts at the current time.
		long oldTimer = sPref.getLong("savslptimer", -1);
		if(oldTimer == -1) {
			cal = Calendar.getInstance();
			hour = cal.get(Calendar.HOUR_OF_DAY);
			minute = cal.get(Calendar.MINUTE);
		}
		else {
			cal = Calendar.getInstance();
			cal.setTimeInMillis(oldTimer);
			hour = cal.get(Calendar.HOUR_OF_DAY);
			minute = cal.get(Calendar.MINUTE);
		}
		TimeSetDialogFragment frag = new TimeSetDialogFragment();
		frag.hour = hour;
		frag.minute = minute;
		frag.show(this.getHostFragmentManager(), "BPSleepTimerDlg");
	}

	public final void enterSubtitleResizeMode()
	{
		// Entering resize mode clears hideOverlay, so further calls do nothing until it is set
		// again.
		if (isSubtitleKey(currentSubMode) && hideOverlay && subtitleView != null && this.engine.isOpened()) {
			if (!this.engine.isStopped())
				stopMedia();

			SharedPreferences sPref;
			sPref = getSharedPreferences(PrefsHelper.getPrefsName(this), 0);

			if (sPref != null) {
				ConstraintLayout.LayoutParams lparams = (ConstraintLayout.LayoutParams) subtitleView.getLayoutParams();
				if (lparams != null) {
					hideOverlay = false;
					// Resizing starts from the subtitle view's current bottom margin.
					pendingSubtitleIndex = lparams.bottomMargin;
					subtitleSize = (int) subtitleView.getTextSize();

					if (controlsShown)
						setControlsShown(-1, false);

					showToastResource(R.string.s_sub_resize_mode);

					// A red background shows the area being resized.
					ShapeDrawable sdrawable = new ShapeDrawable(new RectShape());
					sdrawable.getPaint().setColor(Color.RED);
					subtitleView.setBackground(sdrawable);

					subtitleView.setText(R.string.s_sub_sample);
					updateBackCallback();
				}
			}
		}
	}

	public final void dismissActiveDialog()
	{
		if (this.activeDialog != null) {
			this.activeDialog.dismiss();
			this.activeDialog = null;
		}
	}

	@Override
	public final void onPageSelected(int position) {
		if (position == 1)
			handleCommand(17, false);
	}

	/**
	 * Clamps the margin to at least 5. Above viewHeight it snaps to viewHeight - 2: with
	 * viewHeight 1000, a margin of 1003 becomes 998.
	 */
	public final void adjustSubtitleMargin(int delta) {
		if (!this.bottomPanelShown) {
			pendingSubtitleIndex += delta;
			if (pendingSubtitleIndex < 5)
				pendingSubtitleIndex = 5;
			else if (pendingSubtitleIndex > viewHeight)
				pendingSubtitleIndex = viewHeight - 2;

			ViewGroup.MarginLayoutParams params;

			boolean isSubtMode = isSubtitleKey(currentSubMode);
			// In subtitle text mode the text view moves, otherwise the image view does.
			if(isSubtMode)
				params = (ConstraintLayout.LayoutParams) (subtitleView != null ? subtitleView.getLayoutParams() : null);
			else
				params = (ConstraintLayout.LayoutParams) (imageView != null ? imageView.getLayoutParams() : null);

			if(params != null) {
				params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, pendingSubtitleIndex);

				if(isSubtMode)
					subtitleView.setLayoutParams(params);
				else
					imageView.setLayoutParams(params);
			}
		}
	}

	// Handles the seek bar and the dec/inc buttons of an option dialog.
	public final void onDialogValueChanged(int modeId, View sender, OptionDialogFragment dialog) {
		switch (modeId) {
		case 1: { // audio delay
			if (sender.getId() == R.id.opgbar) {
				int progress = ((SeekBar) sender).getProgress();
				// Progress 0 to 200 maps to -10000 to +10000 ms in 100 ms steps, so progress 130
				// gives 3000 ms. The buttons step 100 ms within the same range.
				if ((progress >= 0) && (progress <= 200))
					this.audioDelayMs = (progress - 100) * 100;
			} else if (sender.getId() == R.id.odecval) {
				if (this.audioDelayMs > -10000)
					this.audioDelayMs -= 100;
			} else if (sender.getId() == R.id.oincval) {
				if (this.audioDelayMs < 10000)
					this.audioDelayMs += 100;
			}

			restartHideTimer();
			dialog.setProgress(this.audioDelayMs / 100 + 100, this.audioDelayMs + getString(R.string.s_msec));
			break;
		}

		case 2: { // playback rate
			if (this.helper != null) {
				if (sender.getId() == R.id.opgbar) {
					int progress = ((SeekBar) sender).getProgress();
					// The slider gives 50% to 200%. The buttons step by 10 and are clamped to the
					// same range.
					this.helper.playbackRate = progress + 50;
				} else if (sender.getId() == R.id.oincval) {
					this.helper.playbackRate += 10;
					if (this.helper.playbackRate > 200)
						this.helper.playbackRate = 200;
				} else if (sender.getId() == R.id.odecval) {
					this.helper.playbackRate -= 10;
					if (this.helper.playbackRate < 50)
						this.helper.playbackRate = 50;
				}

				// The percentage becomes a factor: 150 gives 1.5.
				this.engine.setPlaybackRate(this.helper.playbackRate / 100.0);
				dialog.setProgress(this.helper.playbackRate - 50, this.helper.playbackRate + "%");
				restartHideTimer();
			}
			break;
		}

		case 3: { // volume
			AudioManager amngr = this.helper.audioManager;
			int amax = amngr == null ? 0 : amngr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int vol;
			int gain;
			if (sender.getId() == R.id.opgbar) {
				SeekBar sBar = (SeekBar) sender;
				vol = adjustVolume(sBar.getProgress(), false);
			} else if (sender.getId() == R.id.odecval) {
				vol = adjustVolume(getVolume() - 1, false);
			} else if (sender.getId() == R.id.oincval) {
				vol = adjustVolume(getVolume() + 1, false);
			} else
				vol = 0;

			restartHideTimer();
			gain = this.helper.volumeBoost;
			// The percentage here is computed from vol minus volumeBoost.
			Integer percent = (int) ((float) (vol - gain) / amax * 100.0);
			dialog.setProgress(vol, gain <= 0 ? String.format("%1$d%%", percent) : String.format("%1$d%%(+%2$d dB)", percent, this.helper.volumeBoost));
			break;
		}

		case 4: { // brightness
			float brightness;
			if (sender.getId() == R.id.opgbar) {
				SeekBar sBar = (SeekBar) sender;
				int progress = sBar.getProgress();
				// A slider value of 0 is raised to 1, so the lowest setting is 0.01 and not 0.
				if (progress == 0)
					progress = 1;

				brightness = setWindowBrightness(progress / 100f);
			} else if (sender.getId() == R.id.odecval) {
				brightness = setWindowBrightness(getScreenBrightness() - 0.1f);
			} else if (sender.getId() == R.id.oincval) {
				brightness = setWindowBrightness(getScreenBrightness() + 0.1f);
			} else {
				// An unknown sender shows 0 without changing the brightness.
				brightness = 0f;
			}

			restartHideTimer();
			dialog.setProgress((int) (brightness * 100), null);
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Order matters: listeners and timers stop first, then the position and subtitle paths are
	 * saved, then the prefs are written. Only after that is the engine either handed to the
	 * service or closed.
	 */
	public final void closePlayback(boolean isChgnFile) {
		Integer subtitlesKey = 2;
		Integer positionKey = 1;
		this.helper.unregister(this);
		ArrayList aRef = null;
		if(this.sleepTimerTask != null) {
			uiHandler.removeCallbacks(this.sleepTimerTask);
			this.sleepTimerTask = null;
		}

		scheduleAutoHide(0, false);
		this.activityVisible = false;
		this.autoStartDisabled = false;
		SharedPreferences sPref = null;
		if ((this.extrasMap != null) && this.extrasMap.containsKey(positionKey))
			this.extrasMap.remove(positionKey);

		this.helper.setMode(0, false);
		this.helper.setEnabled(false);
		if (this.engine.isOpened()) {
			this.savedPosition = this.engine.getMediaPosition();
			this.mediaEnded = this.engine.isStopped();

			// Collects the paths of the loaded subtitle streams.
			if (this.engine.isOpened()) {
				int numStreams = this.engine.getNumStreams(2);
				if (numStreams > 0) {
					BPBaseEngine.BPItemInfo info = this.engine.new BPItemInfo();
					ArrayList<String> subPaths = new ArrayList<>();
					String path;

					for (int i = 0; i < numStreams; i++) {
						this.engine.getStreamInfo(2, i, info);
						path = info.fpath;
						if (path != null)
							subPaths.add(path);
					}

					if (subPaths.size() > 0)
						aRef = subPaths;
				}
			}

			// Key 2 is replaced only when paths were found. Otherwise an older entry stays in
			// extrasMap.
			if (aRef != null && !aRef.isEmpty()) {
				if (this.extrasMap == null)
					this.extrasMap = new State(0);
				else if (this.extrasMap.containsKey(subtitlesKey))
					this.extrasMap.remove(subtitlesKey);

				ExtraValue extras = new ExtraValue();
				extras.type = 3;
				extras.value = aRef;
				this.extrasMap.put(subtitlesKey, extras);
			}
		} else {
			this.mediaEnded = false;
			this.savedPosition = 0;
		}

		this.helper.backgroundMode = 0;
		sPref = getSharedPreferences(PrefsHelper.getPrefsName(this), 0);
		if (sPref != null) {
			SharedPreferences.Editor Editor = sPref.edit();
			if (Editor != null) {
				if (!this.useSystemBrightness)
					Editor.putFloat("savbright", getScreenBrightness());

				// A negative savedVolume means the current volume is stored.
				Editor.putInt("rtprfpbvol", this.savedVolume < 0 ? getVolume() : this.savedVolume);
				Editor.putInt("rtprfpbamp", this.helper.volumeBoost);
				Editor.putInt("rtprflpbr", this.helper.playbackRate);
				// The margin is stored as a fraction of the view height, so 150 of 1000 becomes
				// 0.15. -1 leaves the pref untouched, and any other value of 0 or less stores 0.
				if(pendingSubtitleIndex > 0)
					Editor.putFloat("rtprfspos", (float)pendingSubtitleIndex / viewHeight);
				else if(pendingSubtitleIndex != -1)
					Editor.putFloat("rtprfspos", 0.0f);

				Editor.putLong("rtprflastpqid", this.lastQueueId);
				Editor.putLong("rtprflastitid", this.fileId);
				Editor.apply();
			}

			// The behavior to use for the playback after the UI is closed.
			this.helper.backgroundMode = Integer.parseInt(sPref.getString("pbgpb2", "1"));
			// An exit request with audioTrackCount above 0 forces mode 3.
			if ((this.exitRequested) && (this.audioTrackCount > 0))
				this.helper.backgroundMode = 3;

			this.exitRequested = false;
		}

		isFinishing();

		boolean keepPlayback;

		// Playback never continues after exitAll, a file change, mode 0, a closed engine or ended
		// media.
		if (!this.exitAll && !isChgnFile && this.helper.backgroundMode > 0 && this.engine.isOpened() && !this.mediaEnded) {
			int mode = this.helper.backgroundMode;
			// Mode 1 continues only when audioTrackCount is below 1, and mode 2 always continues.
			// Mode 3 continues below API 26, and on API 23 to 25 only with overlay permission.
			keepPlayback = mode == 1 && this.audioTrackCount < 1
					|| mode == 2
					|| mode == 3 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
		} else
			keepPlayback = false;

		if(keepPlayback && this.helper.backgroundMode == 3 && this.audioTrackCount > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& !Settings.canDrawOverlays(this))
		{
			checkOverlayPermission();
			keepPlayback = false;
		}

		// Hands the playback over to the service.
		if (keepPlayback && this.playbackService != null) {
			this.helper.mediaPath = currentPath;
			this.helper.queueId = lastQueueId;
			this.helper.itemId = fileId;
			// An aspect index of 0 or less uses the video's own ratio, so 1920x1080 gives about
			// 1.78.
			this.helper.aspectRatio = aspectIndex <= 0 ? (float)videoWidth/(float)videoHeight : ((Float)aspectRatios.get(aspectIndex)).floatValue();

			if (this.audioTrackCount > 0)
				this.engine.setStream(1, -1);

			this.playbackService.attachSession(this.engine, this.helper);

			// On this path the engine stays open for the service, so mediaClose is never reached.
			if (BPService.isBound())
				unbindService(this.serviceConnection);
			return;
		}

		if (BPService.isBound())
			unbindService(this.serviceConnection);

		// Otherwise the service is stopped and the media closed.
		stopService(new Intent(this, BPService.class));
		this.engine.mediaClose(false);
	}
}
