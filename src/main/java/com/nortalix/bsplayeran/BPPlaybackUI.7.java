package com.nortalix.bsplayeran;

import android.app.ActivityManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nortalix.bspandroid.free.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import unnamed.AudioStreamListener;
import unnamed.BPlayerEngine2;
import unnamed.DialogListener;
import unnamed.DisplayChangeListener;
import unnamed.DisplayMode;
import unnamed.EngineEventListener;
import unnamed.HostActivity;
import unnamed.MenuItemListener;
import unnamed.PageChangeListener;
import unnamed.PlaybackServiceConnection;
import unnamed.PlaybackSessionManager;
import unnamed.PlaybackTask;
import unnamed.PlaylistListener;
import unnamed.PrefsHelper;
import unnamed.ServiceStateListener;
import unnamed.State;
import unnamed.StreamExtras;
import unnamed.SubtitleListener;
import unnamed.UiHandler;
import unnamed.VideoFragment;
import unnamed.VideoSurfaceFragment;

public class BPPlaybackUI extends HostActivity implements EngineEventListener, GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener, MenuItemListener, View.OnTouchListener, View.OnClickListener,
        PageChangeListener, SeekBar.OnSeekBarChangeListener,
        View.OnSystemUiVisibilityChangeListener, ServiceStateListener,
        TimePickerDialog.OnTimeSetListener, DialogInterface.OnCancelListener,
        DialogListener, PlaylistListener, AudioStreamListener, SubtitleListener {

    public GestureDetector gestureDetector;
    public LinearLayout controlsLayout;
    public PlaybackSessionManager helper;
    public TextView subtitleView;
    public TextView messageView;
    public BSPImgView imageView;
    public TextView timeView;
    public String currentPath;
    public ArrayList aspectRatios;
    public ArrayList aspectLabels;
    public PlaybackTask sleepTimerTask;
    public DisplayMode lastDisplayMode;
    public byte dragMode;
    public byte leftSwipeAction;
    public byte rightSwipeAction;
    public byte swipeAction;
    public int savedPosition;
    public LinearLayout panelLayout;
    public BPlayerEngine2 engine;
    public boolean locked;
    public boolean activityVisible;
    public boolean hasVideoFrame;
    public boolean controlsEnabled;
    public boolean pendingSeek;
    public boolean controlsShown;
    public int audioTrackCount;
    public int videoWidth;
    public int videoHeight;
    public int durationMs;
    public int lastUiEvent;
    public boolean hasSubtitles;
    public boolean gestureActive;
    public int downPosition;
    public int viewWidth;
    public int viewHeight;
    public int aspectIndex2;
    public int lockedGesture;
    public int displayModeIndex;
    public int retryCount;
    public boolean autoStartDisabled;
    public boolean lockedOrientation;
    public boolean fullScreenHint;
    public State extrasMap;
    public boolean isOsdShown;
    public int basePosition;
    public int abRepeatEnd;
    public boolean stopped;
    public Bitmap snapshot;
    public int audioDelayMs;
    public int hideDelayMs;
    public boolean fromFileManager;
    public int downX;
    public int audioDelay;
    public int playFlags;
    public long fileId;
    public long lastQueueId;
    public boolean autoResume;
    public boolean doubleTapSeen;
    public boolean speedChanged;
    public DisplayMode displayMode;
    public boolean positionLocked;
    public final UiHandler uiHandler;
    public int lastToastId;
    public final PlaybackServiceConnection serviceConnection;
    public DisplayChangeListener displayListener;
    public final PlaybackTask hideControlsTask;
    public boolean scrollHandled;
    public boolean dialogShowing;
    public boolean brightnessMode;
    public int subtitleSize;
    public long lastGestureTime;
    public int pinchStep;
    public int seekStep;
    public float gestureBrightness;
    public float lastTouchX;
    public float lastTouchY;
    public boolean dragGesture;

    @Override
    public final void onResume() {
        // A resume with hasVideoFrame set skips the HDMI, preference and service setup and clears
        // the flag, so only the next resume does the full setup.
        if (hasVideoFrame) {
            hasVideoFrame = false;
            super.onResume();
            updateBackCallback();
            return;
        }

        // Detect a connected HDMI display
        File f1 = new File("/sys/devices/virtual/switch/hdmi/state");
        boolean hdmi = false;
        boolean exists = false;
        if (f1.exists() && f1.canRead()) {
            exists = true;
        }
        if (!exists) {
            f1 = new File("/sys/class/switch/hdmi/state");
            if (f1.exists() && f1.canRead()) exists = true;
        }
        if (exists) {
            try {
                // Only the first integer is read. Any value above 0 means connected; a read or
                // parse failure counts as not connected.
                Scanner scanner = new Scanner(f1);
                int v = scanner.nextInt();
                scanner.close();
                hdmi = v > 0;
            } catch (Exception e) {
                hdmi = false;
            }
        }
        gestureActive = hdmi;

        SharedPreferences prefs = getSharedPreferences(PrefsHelper.getPrefsName(this), 0);
        if (prefs != null) {
            // When "ppvolsav" is off, the repeat mode resets to 0 and no stored volume is applied.
            // -100 marks no stored volume.
            if (!prefs.getBoolean("ppvolsav", true)) {
                helper.repeatMode = 0;
            } else {
                helper.repeatMode = prefs.getInt("rtprfpbamp", 0);
                int vol = prefs.getInt("rtprfpbvol", -100);
                if (vol != -100) adjustVolume(vol, false);
            }
            helper.volume = prefs.getInt("rtprflpbr", 100);

            boolean appRunning = BPService.isServiceRunning();
            if (appRunning) {
                Intent intent = new Intent(this, BPService.class);
                intent.putExtra("com.nortalix.uiservice", 1);
                BPService.runningInstance.cleanup();
                bindService(intent, serviceConnection, 0);
                // Resume is flagged only when a path exists, picture-in-picture was not entered
                // and doubleTapSeen is clear. The picture-in-picture result is then consumed.
                if (currentPath != null && !lockedOrientation && !doubleTapSeen) {
                    autoResume = true;
                }
                lockedOrientation = false;
            } else {
                if (Build.VERSION.SDK_INT > 26) {
                    ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
                    if (am != null) {
                        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
                        if (procs != null) {
                            int importance = procs.get(0).importance;
                        }
                    }
                }
                Intent intent = new Intent(this, BPService.class);
                intent.putExtra("com.nortalix.uiservice", 1);
                // If starting or binding fails, the activity goes on without the service and only
                // shows a toast.
                try {
                    startService(intent);
                    bindService(intent, serviceConnection, 0);
                } catch (Exception e4) {
                    Toast.makeText(this, "Feature disabled due to Android OS bug.", Toast.LENGTH_LONG).show();
                }
            }
            // Restore a pending sleep timer
            long sleepTarget = prefs.getLong("savslptimer", -1L);
            // -1 means no sleep timer. An expired target cancels the task and removes the stored
            // key; a future one is rescheduled.
            if (sleepTarget >= 0) {
                long nowMs = System.currentTimeMillis();
                UiHandler handler = uiHandler;
                if (nowMs >= sleepTarget) {
                    if (sleepTimerTask != null) {
                        handler.removeCallbacks(sleepTimerTask);
                        sleepTimerTask = null;
                    }
                    SharedPreferences.Editor edit = prefs.edit();
                    if (edit != null) {
                        edit.remove("savslptimer");
                        edit.apply();
                    }
                } else {
                    if (sleepTimerTask == null) {
                        sleepTimerTask = new PlaybackTask(this, 5);
                    } else {
                        handler.removeCallbacks(sleepTimerTask);
                    }
                    showToast(String.format(getString(R.string.s_sleept_set),
                            DateFormat.getTimeInstance().format(new Date(sleepTarget))));
                    long uptime = SystemClock.uptimeMillis();
                    // postAtTime expects an uptime clock, so the wall-clock target is shifted by
                    // the current gap between the two clocks. With uptime 50,000, now 1,000,000
                    // and target 1,600,000, the task runs at uptime 650,000, which is 600 s from
                    // now.
                    long delay = uptime - System.currentTimeMillis() + sleepTarget;
                    handler.postAtTime(sleepTimerTask, delay);
                }
                refreshListItem(9);
            }
        }

        helper.addListener(this);
        activityVisible = true;
        if (!autoStartDisabled) {
            if (!engine.isOpened()) openCurrentMedia();
        }

        // Cleared after the checks above, so it affects only a single resume.
        doubleTapSeen = false;
        super.onResume();
        updateBackCallback();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        int extrasKey = 2;
        if (extrasMap != null && extrasMap.containsKey(extrasKey)) {
            ArrayList list = (ArrayList) ((StreamExtras) extrasMap.get(extrasKey)).items;
            if (list != null && !list.isEmpty()) {
                // The extra stream list for key 2 is saved only when it has entries.
                outState.putStringArrayList("lastExAStrm", list);
            }
        }
        outState.putBoolean("savstpause", fullScreenHint);
        outState.putInt("savstpos", savedPosition);
        outState.putLong("savstitemid", fileId);
        outState.putLong("savstpqid", lastQueueId);
        outState.putString("savstfname", currentPath);
        if (audioDelayMs != 0) {
            outState.putInt("rtprfsofs", audioDelayMs);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!locked) {
            if (!dialogShowing && !dragGesture) {
                if (e1 != null && e2 != null) {
                    // Scrolls are ignored for 1500 ms after a pinch or pan ends, so a lifted
                    // finger does not start a swipe.
                    if (System.currentTimeMillis() < lastGestureTime + 1500) {
                        return false;
                    } else {
                        float startX = e1.getX();
                        float endX = e2.getX();
                        float startY = e1.getY();
                        float endY = e2.getY();
                        float deltaX = endX - startX;
                        float deltaY = endY - startY;
                        int w = viewWidth;
                        if (brightnessMode) {
                            // In this mode, vertical drags with under 350 px of horizontal travel
                            // move the subtitle margin by the change since the previous event.
                            if (!scrollHandled && Math.abs(deltaX) < 350.0f) {
                                int idx = aspectIndex2;
                                if (idx == 0 || idx == 1) {
                                    seekStep = 0;
                                    adjustSubtitleMargin(-(int) (deltaY - gestureBrightness));
                                    gestureBrightness = deltaY;
                                    aspectIndex2 = 1;
                                }
                            }
                        } else {
                            // Horizontal travel of at least 35 px is a horizontal swipe. Actions
                            // 10 and 12 fall through to the vertical handling instead.
                            if (Math.abs(deltaX) >= 35.0f) {
                                byte action = swipeAction;
                                if (action != 10 && action != 12) {
                                    if (Math.abs(deltaX) >= (float) pinchStep) {
                                        int idx = aspectIndex2;
                                        if (idx == 0 || idx == 1) {
                                            pinchStep = 0;
                                            // The swipe is measured from the gesture's down event,
                                            // so delta is cumulative, not per move. A rightward
                                            // 540 px drag on a 1080 px wide view gives pct 50 and
                                            // delta +50; a leftward drag gives -50.
                                            int pct = (int) (Math.abs(deltaX) / (float) viewWidth * 100.0f);
                                            int delta = -(deltaX > 0.0f ? -pct : pct);
                                            scrollHandled = true;
                                            applyGestureDelta((int) action, delta);
                                        }
                                    }
                                    // Once a horizontal swipe is detected, scrolling stops here
                                    // even before pinchStep is reached, so no vertical action
                                    // mixes in.
                                    return false;
                                }
                            }

                            // The left half of the view drives leftSwipeAction and the right half
                            // drives rightSwipeAction. Vertical swipes need under 35 px of
                            // horizontal travel and no earlier horizontal swipe.
                            int halfW = w / 2;
                            boolean handled = scrollHandled;
                            if (startX < (float) halfW) {
                                if (!handled && Math.abs(deltaY) >= (float) seekStep && Math.abs(deltaX) < 35.0f) {
                                    int idx = aspectIndex2;
                                    if (idx == 0 || idx == 1) {
                                        seekStep = 0;
                                        // The scale is retryCount instead of 100 when
                                        // rightSwipeAction is 5. Dragging up 480 px on a 1920 px
                                        // tall view gives pct 25 and delta +25; dragging down
                                        // gives a negative delta.
                                        int pct = (int) (rightSwipeAction == 5
                                                ? Math.abs(deltaY) / (float) viewHeight * (float) retryCount
                                                : Math.abs(deltaY) / (float) viewHeight * 100.0f);
                                        int delta = deltaY > 0.0f ? -pct : pct;
                                        applyGestureDelta((int) leftSwipeAction, delta);
                                        aspectIndex2 = 1;
                                    }
                                }
                            } else if (!handled && Math.abs(deltaY) >= (float) seekStep && Math.abs(deltaX) < 35.0f) {
                                int idx = aspectIndex2;
                                if (idx == 0 || idx == 1) {
                                    seekStep = 0;
                                    int pct = (int) (rightSwipeAction == 5
                                            ? Math.abs(deltaY) / (float) viewHeight * (float) retryCount
                                            : Math.abs(deltaY) / (float) viewHeight * 100.0f);
                                    int delta = deltaY > 0.0f ? -pct : pct;
                                    applyGestureDelta((int) rightSwipeAction, delta);
                                    aspectIndex2 = 1;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (dragMode == 1) {
            UiHandler handler = uiHandler;
            handler.removeCallbacks(hideControlsTask);
            setControlsShown(0, true);
            int subSize = subtitleSize;
            if (subSize != 0) {
                float density = getResources().getDisplayMetrics().scaledDensity;
                // Subtitle size is kept in pixels but saved divided by scaledDensity: 96 px at 3.0
                // is stored as 32.
                BSPMisc.saveIntPreference((int) ((float) subSize / density), this, "psubsizclrs");
                clearOverlayView();
            }
        }
        // A locked screen still consumes the tap, but no command runs.
        if (locked) return true;
        handleCommand(dragMode, false);
        return true;
    }

    @Override
    public final void onStart() {
        hasVideoFrame = false;
        engine.onHostStart();
        // onResume may already have set autoResume. Otherwise it is set only when the service runs
        // and the engine has media open.
        if (!autoResume) {
            boolean active = BPService.isServiceRunning();
            autoResume = active && engine != null && engine.isOpened();
        }
        super.onStart();
        if (displayListener == null) {
            displayListener = new DisplayChangeListener(this);
        }
        DisplayManager dm = (DisplayManager) getSystemService(DISPLAY_SERVICE);
        if (dm != null && displayListener != null) {
            // Callbacks arrive on uiHandler. The listener is unregistered and nulled in onStop, so
            // each start registers a fresh one.
            dm.registerDisplayListener(displayListener, uiHandler);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (!positionLocked) {
            seekBar.setThumbOffset(0);
            UiHandler handler = uiHandler;
            handler.removeCallbacks(hideControlsTask);
            // Auto-hide stays off while the thumb is dragged. onStopTrackingTouch re-enables it
            // and reposts the hide task.
            controlsEnabled = false;
            if (messageView != null) messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStop() {
        DisplayManager dm = (DisplayManager) getSystemService(DISPLAY_SERVICE);
        if (dm != null) {
            DisplayChangeListener listener = displayListener;
            if (listener != null) {
                dm.unregisterDisplayListener(listener);
                displayListener = null;
            }
        }
        if (hasVideoFrame) {
            closePlayback(true);
            hasVideoFrame = false;
        }
        if (snapshot != null) {
            // The bitmap is recycled through the image view when one exists, otherwise directly.
            // It is cleared either way.
            if (imageView != null) {
                imageView.recycleImage();
            } else {
                snapshot.recycle();
            }
            snapshot = null;
        }
        stopped = true;
        engine.onHostStop();
        super.onStop();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (!positionLocked && engine != null) {
            UiHandler handler = uiHandler;
            if (handler == null) return;
            seekBar.setThumbOffset(0);
            int duration = durationMs;
            double progress = (double) seekBar.getProgress() / 100.0;
            // Progress is a 0..100 percentage of durationMs. A duration of 5,400,000 ms at
            // progress 37 seeks to 1,998,000 ms, shown as 00:33:18.
            int pos = (int) ((double) duration * progress);
            engine.setMediaPosition(pos);
            controlsEnabled = true;
            if (messageView != null) messageView.setVisibility(View.GONE);
            handler.postDelayed(hideControlsTask, (long) hideDelayMs);
            // With durationMs 0 the division yields NaN, and the int cast turns that into 0, so
            // the bar resets to the start.
            seekBar.setProgress((int) ((double) pos / (double) durationMs * 100.0));
            int sec = pos / 1000;
            // Hours are not wrapped, so positions of 100 hours or more print with more than two
            // hour digits.
            int h = sec / 3600;
            sec %= 3600;
            int m = sec / 60;
            sec %= 60;
            String timeText = String.format("%02d:%02d:%02d", h, m, sec);
            if (timeView != null) timeView.setText(timeText);
        }
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Only a changed visibility is handled, and only once speedChanged is set. lastToastId
        // always records the latest value.
        if (lastToastId == visibility || !speedChanged) {
            lastToastId = visibility;
            return;
        }
        // If the system bars reappear while the controls are hidden, the controls are shown too.
        if (!controlsShown && (visibility == View.SYSTEM_UI_FLAG_LOW_PROFILE || visibility == View.SYSTEM_UI_FLAG_VISIBLE)) {
            UiHandler handler = uiHandler;
            handler.removeCallbacks(hideControlsTask);
            setControlsShown(0, true);
        }
        lastToastId = visibility;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        SharedPreferences prefs = getSharedPreferences(PrefsHelper.getPrefsName(this), 0);
        Calendar cal = Calendar.getInstance();
        // An hour earlier than now moves the target to tomorrow, so 01:30 picked at 23:10 fires
        // the next day. An earlier minute within the current hour stays today, lands in the past
        // and is rejected below.
        if (hour < cal.get(Calendar.HOUR_OF_DAY)) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        long target = cal.getTimeInMillis();
        long nowMs = System.currentTimeMillis();
        // A target that is not in the future only shows the cancel toast. Any stored timer and its
        // pending task are left as they were.
        if (target - nowMs <= 0) {
            showToastResource(R.string.s_sleept_cancel);
            return;
        }

        UiHandler handler = uiHandler;
        if (sleepTimerTask == null) {
            sleepTimerTask = new PlaybackTask(this, 5);
        } else {
            handler.removeCallbacks(sleepTimerTask);
        }

        SharedPreferences.Editor edit = prefs.edit();
        if (edit != null) {
            edit.putLong("savslptimer", target);
            edit.apply();
        }
        showToast(String.format(getString(R.string.s_sleept_set),
                DateFormat.getDateTimeInstance().format(new Date(target))));
        long uptime = SystemClock.uptimeMillis();
        // Same wall-clock to uptime conversion as in onResume: uptime + (target - now) gives the
        // absolute uptime at which the task fires.
        long delay = uptime - System.currentTimeMillis() + target;
        handler.postAtTime(sleepTimerTask, delay);
        refreshListItem(9);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        // Masking drops the pointer index, so ACTION_POINTER_UP and ACTION_POINTER_DOWN match for
        // any finger.
        int action = event.getAction() & 0xFF; // MotionEvent.ACTION_MASK

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                if (dialogShowing || dragGesture) {
                    // Ending a pinch or pan stamps the time, so onScroll ignores scrolls for the
                    // next 1500 ms.
                    lastGestureTime = System.currentTimeMillis();
                }
                if (dialogShowing && !dragGesture) {
                    // A pinch that ended without panning switches to zoom mode, unless the mode is
                    // original or subtitles were being resized. The previous mode is remembered
                    // only if it was not already zoom.
                    if (displayMode != DisplayMode.DM_ORIGINAL && subtitleSize == 0) {
                        showToastResource(R.string.s_pan_mode_en);
                        if (displayMode != DisplayMode.DM_ZOOM) {
                            lastDisplayMode = displayMode;
                        }
                        displayMode = DisplayMode.DM_ZOOM;
                        updateViewModeIcon();
                    }
                }
                dialogShowing = false;
                if (pendingSeek) {
                    pendingSeek = false;
                    seekToPosition(displayModeIndex);
                }
                // aspectIndex2 stays at 1 while a scroll gesture is applying changes. Clearing it
                // here lets the next gesture start.
                if (aspectIndex2 > 0) {
                    aspectIndex2 = 0;
                }
                scrollHandled = false;
                lockedGesture = -1;
                brightnessMode = false;
                dragGesture = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (dialogShowing && pointerCount >= 2) {
                    float dist = pinchSpan(event);
                    if (dist > 10.0f) {
                        int subSize = subtitleSize;
                        if (subSize != 0) {
                            // Pinch resizes the subtitles by at most one unit per move
                            int delta = (int)(dist - gestureBrightness);
                            if (delta > 1) {
                                delta = 1;
                            } else if (delta < -1) {
                                delta = -1;
                            }
                            subSize = subSize + delta;
                            subtitleSize = subSize;
                            if (subSize < 30) {
                                subtitleSize = 30;
                                subSize = 30;
                            } else if (subSize > 160) {
                                subtitleSize = 160;
                                subSize = 160;
                            }
                            if (subtitleView != null) {
                                subtitleView.setTextSize(0, subSize);
                            }
                        } else {
                            if (dragGesture) {
                                int dx = (int)(event.getX() - lastTouchX);
                                int dy = (int)(event.getY() - lastTouchY);
                                lastTouchX = event.getX();
                                lastTouchY = event.getY();
                                engine.pan(dx, dy);
                            }
                            // Zoom is driven by the span change since the last move.
                            // gestureBrightness holds that previous span here, while onScroll uses
                            // it for the previous deltaY.
                            int zoomed = engine.zoom((int)(dist - gestureBrightness));
                            // A non-zero zoom result enables the two-finger pan on the next
                            // pointer down.
                            hasSubtitles = (zoomed != 0);
                            if (engine.isPaused()) {
                                engine.redraw();
                            }
                        }
                        gestureBrightness = dist;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                lockedGesture = -1;
                float dist = pinchSpan(event);
                gestureBrightness = dist;
                // With zoom active, a second finger starts a pan unless subtitles are being
                // resized. Otherwise a span over 10 px starts a pinch.
                if (pointerCount > 1 && hasSubtitles) {
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    if (subtitleSize == 0) {
                        dragGesture = true;
                    }
                    dialogShowing = true;
                } else if (dist > 10.0f) {
                    dialogShowing = true;
                }
                break;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Thresholds are recomputed on each full release. A 1920x1080 view gives seekStep 108
            // and pinchStep 96. onScroll sets them to 0 after the first trigger, so later moves of
            // that gesture apply at once.
            seekStep = (int)((double) viewHeight * 0.1);
            pinchStep = (int)((double) viewWidth * 0.05);
        }
        // Multi-touch events never reach the gesture detector, so no tap or scroll fires during a
        // pinch.
        if (pointerCount < 2) {
            return gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public final void onUserLeaveHint() {
        if (Build.VERSION.SDK_INT >= 26) {
            SharedPreferences prefs = getSharedPreferences(PrefsHelper.getPrefsName(this), 0);
            if (prefs != null) {
                helper.shuffleMode = Integer.parseInt(prefs.getString("pbgpb2", "1"));
                // Mode 3 enters picture-in-picture only while media with audio tracks is playing
                // and the permission check passes. onResume reads the result.
                if (helper.shuffleMode == 3) {
                    int trackCount = audioTrackCount;
                    if (trackCount > 0 && engine.isOpened() && !engine.isPaused()) {
                        if (checkOverlayPermission()) {
                            lockedOrientation = enterPictureInPicture();
                        }
                    }
                }
            }
        }
    }

    /**
     * The stored start value replaces downX for this open only, is restored afterwards and is
     * reset to -1. Nothing opens until the video surface is ready, and a queue id takes precedence
     * over the path.
     */
    public final void openCurrentMedia() {
        int savedX = downX;
        downX = audioDelay;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.videofragment);
        boolean surfaceReady = false;
        if (fragment instanceof VideoSurfaceFragment) {
            surfaceReady = ((VideoSurfaceFragment) fragment).surfaceReady;
        } else if (fragment instanceof VideoFragment) {
            surfaceReady = ((VideoFragment) fragment).surfaceReady;
        }
        if (surfaceReady) {
            if (lastQueueId > 0) {
                BPlayerEngine bp = (BPlayerEngine) engine;
                bp.mediaOpenPlayList(lastQueueId, 0, downX,
                        BSPMisc.getPurchaseFlags(this), playFlags);
            } else if (currentPath != null) {
                Bundle params = new Bundle();
                params.putLong("g_gen_par1", fileId);
                params.putLong("g_gen_par2", downX);
                params.putBoolean("g_gen_par3", fromFileManager);
                params.putInt("g_gen_flags", playFlags);
                engine.openFile(currentPath, BSPMisc.getPurchaseFlags(this), params);
            }
        }
        downX = savedX;
        audioDelay = -1;
    }

    public final void stopMedia() {
        engine.setMediaState(2, 0);
    }

    @Override
    public final void onStreamInfoChanged(int channelId, int codecId) {
        // Only channel 2 with code 205 updates the ratio. Entry 6 becomes width/height*0.75:
        // 1920x1080 gives 1.333. A height of 0 gives Infinity or NaN, not an exception.
        if (activityVisible && channelId == 2 && codecId == 205) {
            BPlayerEngine2 eng = engine;
            BPBaseEngine.BPItemInfo streamInfo = new BPBaseEngine.BPItemInfo(eng);
            engine.getStreamInfo(1, -1, streamInfo);
            aspectRatios.set(6, (float)streamInfo.width / (float)streamInfo.height * 0.75f);
            videoWidth = streamInfo.width;
            videoHeight = streamInfo.height;
        }
    }
}
