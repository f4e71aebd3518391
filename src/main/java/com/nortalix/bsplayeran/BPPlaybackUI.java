package com.nortalix.bsplayeran;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.nortalix.bspandroid.free.R;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;
import unnamed.ActionBarCompat;
import unnamed.AudioStreamListener;
import unnamed.BPlayerEngine2;
import unnamed.ChoiceDialogFragment;
import unnamed.CompatFlags;
import unnamed.DelegateConfig;
import unnamed.DialogListener;
import unnamed.DisplayMode;
import unnamed.DisplayWatcher;
import unnamed.EngineEventListener;
import unnamed.HostActivity;
import unnamed.ListItemListener;
import unnamed.MediaInfoHelper;
import unnamed.MenuItemListener;
import unnamed.MessageFadeListener;
import unnamed.NetworkChangeReceiver;
import unnamed.OptionDialogFragment;
import unnamed.PageChangeListener;
import unnamed.PlaybackDialog;
import unnamed.PlaybackServiceConnection;
import unnamed.PlaybackSessionManager;
import unnamed.PlaybackTask;
import unnamed.PlaylistHelper;
import unnamed.PrefsHelper;
import unnamed.ResultListener;
import unnamed.ServiceListener;
import unnamed.TaskExecutor;
import unnamed.TouchTracker;
import unnamed.UiHandler;
import unnamed.UiHolder;
import unnamed.VideoFragment;

public class BPPlaybackUI extends HostActivity implements EngineEventListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, MenuItemListener, View.OnTouchListener,
        View.OnClickListener, PageChangeListener, SeekBar.OnSeekBarChangeListener, View.OnSystemUiVisibilityChangeListener, ListItemListener,
        TimePickerDialog.OnTimeSetListener, DialogInterface.OnCancelListener, DialogListener, ResultListener, AudioStreamListener, ServiceListener {
    public static final int DEFAULT_ZERO;

    static
    {
        DEFAULT_ZERO = 0;
        TaskExecutor executor = DelegateConfig.executor;
        int value = CompatFlags.flags;
    }

    public View rootView;
    public GestureDetector gestureDetector;
    public LinearLayout headerLayout;
    public StringBuffer subtitleBuffer;
    public boolean layoutPending;
    public PlaybackSessionManager helper;
    public TextView subtitleView;
    public BPService playbackService;
    public TextView messageView;
    public BSPImgView imageView;
    public TextView timeView;
    public SeekBar seekBar;
    public String mediaUrl;
    public ArrayList aspectRatios;
    public ArrayList aspectLabels;
    public ArrayList chapterList;
    public PlaybackTask sleepTimerTask;
    public DisplayMode lastDisplayMode;
    public byte centerTapAction;
    public byte rightSideTapAction;
    public byte doubleTapLeftAction;
    public PlaybackDialog activeDialog;
    public byte doubleTapRightAction;
    public byte leftSideTapAction;
    public byte swipeAction;
    public byte backButtonAction;
    public byte backButtonLongAction;
    public byte dragMode;
    public int savedPosition;
    public byte stereoMode;
    public byte longPressAction;
    public LinearLayout controlsLayout;
    public PlaylistHelper playlistHelper;
    public ImageButton playPauseButton;
    public MediaInfoHelper mediaInfoHelper;
    public FrameLayout overlayContainer;
    public VideoFragment audioVideoFragment;
    public boolean cutoutEnabled;
    public boolean isStarted;
    public BPlayerEngine2 engine;
    public boolean locked;
    public boolean fullScreenHint;
    public boolean lockedOrientation;
    public boolean controlsEnabled;
    public boolean isOsdShown;
    public int listViewId;
    public boolean pendingFlag;
    public boolean controlsShown;
    public boolean forcedOrientation;
    public int audioTrackCount;
    public int videoWidth;
    public int videoHeight;
    public int durationMs;
    public int currentPosition;
    public boolean abRepeatVisible;
    public boolean gestureActive;
    public boolean adjustBrightness;
    public boolean resumeOnFocus;
    public int abRepeatStart;
    public int abRepeatEnd;
    public int viewWidth;
    public int viewHeight;
    public boolean allowRotation;
    public boolean aspectLocked;
    public int currentPage;
    public int lockedGesture;
    public int displayModeIndex;
    public int playMode;
    public ArrayList subtitleInfos;
    public boolean exitRequested;
    public boolean exitAll;
    public boolean pausedByUser;
    public boolean wasPlaying;
    public Rect videoRect;
    public boolean zoomedContent;
    public TouchTracker touchTracker;
    public float savedBrightness;
    public boolean saveBrightness;
    public int downPosition;
    public int basePosition;
    public int osdTimeout;
    public boolean controlsAutoHide;
    public int savedVolume;
    public int hideDelaySeconds;
    public int lastOrientation;
    public boolean audioMuted;
    public boolean overlayShown;
    public int currentSubMode;
    public boolean isSubtitleEnabled;
    public Bitmap snapshot;
    public int audioDelayMs;
    public int audioOffsetMs;
    public int zoomLevel;
    public int hideDelayMs;
    public int isPopupShown;
    public String mediaTitle;
    public boolean fromFileManager;
    public int downX;
    public int audioDelay;
    public int playFlags;
    public long fileId;
    public long lastQueueId;
    public boolean doubleTapSeen;
    public boolean seekPending;
    public int aspectIndex;
    public boolean aspectChanged;
    public DisplayMode displayMode;
    public boolean inPictureInPicture;
    public boolean autoResumeApplied;
    public boolean positionLocked;
    public boolean bottomPanelShown;
    public boolean backCallbackRegistered;
    public final UiHandler uiHandler;
    public Toast toast;
    public final ReentrantLock toastLock;
    public int lastToastId;
    public final NetworkChangeReceiver closeReceiver;
    public final PlaybackServiceConnection serviceConnection;
    public DisplayWatcher displayListener;
    public Toolbar actionBar;
    public int defaultRightPadding;
    public final Rect baseMargins;
    public final Point scrollPoint;
    public int lastY;
    public int scrollX;
    public int scrollY;
    public boolean listTouchBlocked;
    public int lastSystemUiFlags;
    public int lastRotation;
    public final PlaybackTask hideMessageTask;
    public final PlaybackTask hideControlsTask;
    public final PlaybackTask autoHideTask;
    public boolean dialogShowing;
    public boolean composeCompat;
    public boolean menuShowing;
    public int subtitleSize;
    public int pendingSubtitleIndex;
    public boolean brightnessChanged;
    public long lastGestureTime;
    public int pinchStep;
    public int seekStep;
    public float gestureBrightness;
    public final boolean hasBackDispatcher;
    public float lastTouchX;
    public float lastTouchY;
    public boolean dragGesture;

    public BPPlaybackUI()
    {
        cutoutEnabled = true;
        isStarted = false;
        engine = null;
        locked = false;
        fullScreenHint = false;
        lockedOrientation = false;
        controlsEnabled = true;
        isOsdShown = false;
        listViewId = 0;
        pendingFlag = false;
        controlsShown = true;
        forcedOrientation = false;
        audioTrackCount = 0;
        videoWidth = 0;
        videoHeight = 0;
        durationMs = 0;
        currentPosition = 0;
        abRepeatVisible = false;
        gestureActive = false;
        adjustBrightness = true;
        resumeOnFocus = false;
        abRepeatStart = -1;
        abRepeatEnd = -1;
        viewWidth = 0;
        viewHeight = 0;
        allowRotation = true;
        aspectLocked = false;
        currentPage = 0;
        lockedGesture = -1;
        displayModeIndex = 0;
        playMode = 1;
        subtitleInfos = null;
        exitRequested = false;
        exitAll = false;
        pausedByUser = false;
        wasPlaying = false;
        // -100 marks a rectangle, padding or point that has not been measured yet. -1 marks an
        // unset index, position or id.
        videoRect = new Rect(-100, -100, -100, -100);
        zoomedContent = false;
        touchTracker = null;
        savedBrightness = -1.0f;
        saveBrightness = false;
        downPosition = 3;
        basePosition = DEFAULT_ZERO;
        osdTimeout = DEFAULT_ZERO;
        controlsAutoHide = true;
        savedVolume = -1;
        hideDelaySeconds = 10;
        lastOrientation = -1;
        audioMuted =  false;
        overlayShown = false;
        currentSubMode = 0;
        isSubtitleEnabled = false;
        snapshot = null;
        audioDelayMs = 0;
        audioOffsetMs = 0;
        zoomLevel = 0;
        hideDelayMs = 4500;
        isPopupShown = 900;
        mediaTitle = null;
        fromFileManager = false;
        downX = -1;
        audioDelay = -1;
        playFlags = 0;
        fileId = 0;
        lastQueueId = -1;
        doubleTapSeen = false;
        seekPending = false;
        aspectIndex = -1;
        aspectChanged = false;
        displayMode = DisplayMode.DM_BEST_FIT;
        inPictureInPicture = false;
        autoResumeApplied = false;
        positionLocked = false;
        bottomPanelShown = false;
        backCallbackRegistered = false;
        uiHandler = new UiHandler(this);
        toast = null;
        toastLock = new ReentrantLock();
        lastToastId = -1;
        closeReceiver = new NetworkChangeReceiver(2, this);
        serviceConnection = new PlaybackServiceConnection(DEFAULT_ZERO, this);
        displayListener = null;
        actionBar = null;
        defaultRightPadding = -100;
        baseMargins = new Rect(-100, -100, -100, -100);
        scrollPoint = new Point(-100, -100 );
        lastY = -100;
        scrollX = DEFAULT_ZERO;
        scrollY = DEFAULT_ZERO;
        listTouchBlocked = true;
        lastSystemUiFlags = -1;
        lastRotation = -1;
        hideMessageTask = new PlaybackTask(this, DEFAULT_ZERO);
        hideControlsTask = new PlaybackTask(this, 1);
        autoHideTask = new PlaybackTask(this,  2);
        dialogShowing = false;
        composeCompat = false;
        menuShowing = false;
        subtitleSize = DEFAULT_ZERO;
        pendingSubtitleIndex = -1;
        brightnessChanged = false;
        lastGestureTime = 0;
        pinchStep = 5;
        seekStep = 5;
        gestureBrightness = 0.0f;
        // API 33 is the first level with OnBackInvokedDispatcher.
        hasBackDispatcher = Build.VERSION.SDK_INT >= 33;
        lastTouchX = 0.0f;
        lastTouchY = 0.0f;
        dragGesture = false;
    }

    public static void setViewShown(View view, boolean vis)
    {
        if (view != null)
            view.setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    public static void setTextOrHide(TextView tv, String txt)
    {
        if (tv != null)
        {
            // A null text hides the view but keeps its previous text.
            if (txt != null)
                tv.setText(txt);
            tv.setVisibility((txt != null) ? View.VISIBLE : View.GONE);
        }
    }

    // Distance between the first two pointers.
    public static float pinchSpan(MotionEvent ev)
    {
        // The event must carry at least two pointers; index 1 is read unconditionally.
        float dx = ev.getX(0) - ev.getX(1), dy = ev.getY(0) - ev.getY(1);
        return (float)Math.sqrt(dx*dx + dy*dy);
    }

    // Strip extension from a path/URL. Returns portion before the last '.'; empty input returns "".
    public static String stripExtension(String s) {
        // Only the last '.' counts. Example: "clip.en.srt" gives "clip.en". Null input throws.
        int i = s.lastIndexOf(".");
        if (i != -1)
            return s.substring(0, i);
        return s;
    }

    // Text-based subtitle types.
    public static boolean isSubtitleKey(int keyCode)
    {
        // setSubtitleOverlay treats any other value as an image subtitle.
        return keyCode == 257 || keyCode == 258 || keyCode == 4353 || keyCode == 4354;
    }

    public final void setControlsShown(int action, boolean isAnimated)
    {
        View v;
        boolean inMultiWin;
        // The controls are looked up lazily, and inset margins are applied only on that first
        // lookup. If the layout has no pbcontrols view, nothing changes, not even controlsShown.
        if (controlsLayout == null)
        {
            controlsLayout = (LinearLayout) findViewById(R.id.pbcontrols);
            if (controlsLayout == null)
                return;

            applyInsetMargins();
        }

        // A positive action forces the show branch below and a negative one forces the hide
        // branch, because the flag is flipped again right after; 0 toggles the current state.
        if (action > 0)
            controlsShown = false;
        else if (action < 0)
            controlsShown = true;

        // isInMultiWindowMode and isInPictureInPictureMode exist only from API 24. In a split or
        // PiP window the fullscreen and stable-layout flags are left out.
        inMultiWin = Build.VERSION.SDK_INT >= 24 && (this.isInMultiWindowMode() || this.isInPictureInPictureMode());

        ActionBarCompat audioVid = getCompatActionBar();

        if (controlsShown)
        {
            controlsShown = false;
            if (audioVid != null)
                audioVid.hide();

            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LOW_PROFILE;

            if (cutoutEnabled && !inMultiWin)
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;

            // Sticky immersive mode lets a swipe reveal the system bars for a moment without
            // ending the immersive state.
            overlayContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | uiOptions);

            //Always hide whem controls hidden
            controlsLayout.setVisibility(View.GONE);
            if (!locked && isAnimated)
            {
                Animation a = new AlphaAnimation(1.00f, 0.00f);
                a.setDuration(500);
                AnimationSet animation = new AnimationSet(true);
                animation.addAnimation(a);

                controlsLayout.startAnimation(a);
            }
        }
        else
        {
            dismissActiveDialog();
            controlsShown = true;
            if (audioVid != null && !locked)
                audioVid.show();

            int val = 0;
            if (cutoutEnabled && !inMultiWin)
                val = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            overlayContainer.setSystemUiVisibility(val);

            if (!locked)
            {
                updateViewModeIcon();
                controlsLayout.setVisibility(View.VISIBLE);
            }

            if (!locked && isAnimated)
            {
                Animation a = new AlphaAnimation(0.00f, 1.00f);
                a.setDuration(250);
                AnimationSet animation = new AnimationSet(true);
                animation.addAnimation(a);

                controlsLayout.startAnimation(a);
            }

            // Clear any earlier hide first so only one is pending. The controls then hide
            // hideDelayMs (4500 ms by default) after the last show.
            uiHandler.removeCallbacks(hideControlsTask);
            uiHandler.postDelayed(hideControlsTask, hideDelayMs);
        }

        setViewVisibilityById(listViewId, controlsShown && !locked);
        if (playPauseButton != null)
        {
            v = playPauseButton;
            // While locked, only the play/pause button is shown, and only while the controls state
            // is "shown".
            if (locked && controlsShown)
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }

        // Dim the screen while the controls are hidden
        if (gestureActive && adjustBrightness)
        {
            // savedBrightness starts at -1, which WindowManager treats as no override, so showing
            // the controls then returns to the system brightness. Hidden controls drop the
            // brightness to 1%.
            float brightness = controlsShown ? savedBrightness : 0.01f;
            android.view.Window wv = getWindow();
            android.view.WindowManager.LayoutParams layout = wv.getAttributes();
            layout.screenBrightness = brightness;
            wv.setAttributes(layout);
        }
    }

    public final void setOpenProgressVisible(boolean visible)
    {
        // While the bottom panel is shown, the open progress bar is left as it is.
        if (!bottomPanelShown)
        {
            ProgressBar bar = overlayContainer.findViewById(R.id.pbopenpg);
            if (bar != null)
                setViewShown(bar, visible);
        }
    }

    public final void showOverlayMessage(String txt)
    {
        if (messageView == null)
            return;

        messageView.setText(txt);
        messageView.setVisibility(View.VISIBLE);
        uiHandler.removeCallbacks(hideMessageTask);
        // A repeated call restarts the 1.5 s timer, so the message stays until 1.5 s after the
        // last call.
        uiHandler.postDelayed(hideMessageTask, 1500);
    }

    public final void showFadingMessage(int resId, String txt)
    {
        if (messageView == null)
            return;

        // Any fade in progress is cancelled and alpha reset to 1, so each call fades fully from
        // visible over 2.2 s. resId is read only when txt is null.
        messageView.clearAnimation();
        messageView.animate().cancel();
        if (txt == null)
            messageView.setText(getString(resId));
        else
            messageView.setText(txt);

        messageView.setAlpha(1.00f);
        messageView.setVisibility(View.VISIBLE);
        messageView.animate()
                .alpha(0.00f)
                .setDuration(2200)
                .setListener(new MessageFadeListener(2, this));
    }

    public final void showSubtitleOffsetDialog()
    {
        OptionDialogFragment od = new OptionDialogFragment();
        od.titleResId = R.string.s_sub_ofs;
        od.pendingValue = 1;
        od.maxProgress = 200;
        // The slider midpoint 100 means zero offset, and each step is 100 ms, so the range is
        // ±10000 ms. Example: 1500 ms gives 115, and -150 ms truncates to 99.
        od.setProgress(100 + audioDelayMs / 100, audioDelayMs + getString(R.string.s_msec));
        od.show(this);
    }

    public final void showSubtitleChooser()
    {
        // With no subtitle streams, no chooser is shown.
        if (subtitleInfos == null || subtitleInfos.size() <= 0)
            return;

        CharSequence[] options = null;

        if (subtitleInfos != null && subtitleInfos.size() >= 1)
        {
            BPBaseEngine.BPSubtitleInfo si;
            Resources ress;
            ress = getResources();
            String[] strlngiso = ress.getStringArray(R.array.lngiso);
            String[] strlngcountry = ress.getStringArray(R.array.lngcountry);

            options = new CharSequence[subtitleInfos.size()];
            for (int iL = 0; iL < subtitleInfos.size(); iL++)
            {
                si = (BPBaseEngine.BPSubtitleInfo)subtitleInfos.get(iL);
                if (si.lng != null)
                {
                    // Two-letter codes and codes longer than three letters are shown as they are.
                    // Three-letter codes are looked up, and "unk" or a missing code falls back to
                    // the file name.
                    if (si.lng.length() == 2)
                        options[iL] = si.lng;
                    else if (si.lng.length() > 3)
                        options[iL] = si.lng;
                    else if (si.lng.length() == 3)
                    {
                        if (!si.lng.equals("unk"))
                        {
                            // Map the ISO language code to its display name
                            String lngcd = si.lng;
                            int indx = 0, i0;
                            String lcd;
                            // lngiso and lngcountry are parallel arrays, so the match index in the
                            // first selects the name in the second. No match, or a shorter
                            // lngcountry, gives s_unknown.
                            for (i0 = 0; i0 < strlngiso.length; i0++)
                            {
                                lcd = strlngiso[i0];
                                if (lcd.equals(lngcd))
                                    break;
                                indx++;
                            }
                            if (i0 >= strlngiso.length)
                                indx = -1;
                            if (indx < 0 || strlngcountry.length <= indx)
                                options[iL] = getString(R.string.s_unknown);
                            else
                                options[iL] = strlngcountry[indx];
                        }
                        else
                            options[iL] = BSPMisc.getFileName(si.name);
                    }
                }
                else
                    options[iL] = BSPMisc.getFileName(si.name);
            }
        }

        if (options != null)
        {
            ChoiceDialogFragment sf = new ChoiceDialogFragment(new UiHolder(this, options, 3, false));
            sf.show(getFragmentManagerCompat(), "BPSubsChoice");
        }
    }

    public final void showToastResource(int resId)
    {
        ReentrantLock lock = toastLock;
        lock.lock();
        // Skip re-entrant calls from the same thread
        if (lock.getHoldCount() > 1)
        {
            lock.unlock();
            return;
        }

        try
        {
            // One Toast is reused, so a new message replaces the text on screen instead of
            // queueing behind it.
            if (toast == null)
                toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
            toast.setText(resId);
            toast.show();
        }
        finally
        {
            lock.unlock();
        }
    }

    public final boolean handleCommand(int cmd, boolean isUserAction)
    {
        // Any command keeps the visible controls up for a full hide delay again.
        if (controlsShown)
            restartHideTimer();

        switch (cmd)
        {
            case 3:
                seekBySeconds(false);
                return true;
            case 4:
                seekBySeconds(true);
                return true;

            case 6:
                if (engine == null)
                    return true;
                // The toast text depends on the media state read before stopMedia is called.
                if (engine.getMediaState() == 2)
                    showToastResource(R.string.s_play);
                else
                    showToastResource(R.string.s_pause);
                stopMedia();
                return true;
            case 7:
                // Cycle through the aspect ratios
                aspectIndex++;
                if (aspectIndex >= aspectRatios.size())
                    aspectIndex = 0;

                engine.setAspectRatio((Float)aspectRatios.get(aspectIndex));

                showToast((String)aspectLabels.get(aspectIndex));

                refreshListItem(2);
                return true;
            case 10:
                // The recursive call also restarts the hide timer; it always reports the command
                // as handled.
                if (isUserAction)
                {
                    handleCommand(8, false);
                    return true;
                }
                else
                {
                    handleCommand(9, false);
                    return true;
                }
            case 8:
                if (engine == null)
                    return true;
                BPlayerEngine ple;
                // Commands 8 and 9 require the engine to be a BPlayerEngine; the cast fails
                // otherwise.
                ple = (BPlayerEngine)engine;
                ple.setMediaState(5, 0);
                return true;
            case 9:
                if (engine == null)
                    return true;
                ple = (BPlayerEngine)engine;
                ple.setMediaState(6, 0);
                return true;

            case 13:
                // Without the overlay permission this does nothing. With it, the activity finishes
                // when there is no audio track or picture-in-picture cannot be entered.
                if (checkOverlayPermission())
                {
                    if (audioTrackCount <= 0 || !enterPictureInPicture())
                    {
                        exitRequested = true;
                        finish();
                    }
                }
                return true;
            case 14:
                toggleLock(true);
                return true;
            case 15:
                finish();
                return true;
            case 17:
                exitAll = true;
                finish();
                return true;
            case 16:
                openOptionsMenu();
                return true;
            case 18:
                saveScreenshot();
                return true;
            case 19:
                cycleDisplayMode(false);
                return true;

            case 20:
                showRateDialog();
                return true;
        }
        // Unknown commands return false so the caller can handle them another way.
        return false;
    }

    public final void showToast(String txt)
    {
        if (txt == null)
            return;

        ReentrantLock lock = toastLock;
        lock.lock();
        // Skip re-entrant calls from the same thread
        if (lock.getHoldCount() > 1)
        {
            lock.unlock();
            return;
        }

        try
        {
            if (toast == null)
                toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
            toast.setText(txt);
            toast.show();
        }
        finally
        {
            lock.unlock();
        }
    }

    public final void applyGestureDelta(int gestureId, float delta)
    {
        // The first gesture id that applies a delta is stored in lockedGesture. Other gesture ids
        // are then ignored until lockedGesture is set back to -1. Ids not handled below return
        // without locking.
        if (lockedGesture == -1 || lockedGesture == gestureId)
        {
            if (gestureId == 11)
            {
                // The delta is in percent of full brightness, clamped to 0.01..1.0. Example:
                // savedBrightness 0.5 and delta 20 give 0.7, shown as 70.
                float nbrightness = savedBrightness + delta / 100;
                if (nbrightness < 0.01)
                    nbrightness = 0.01f;
                else if (nbrightness > 1.0f)
                    nbrightness = 1.0f;

                android.view.Window wv = getWindow();
                android.view.WindowManager.LayoutParams layout = wv.getAttributes();
                layout.screenBrightness = nbrightness;
                wv.setAttributes(layout);

                showOverlayMessage(String.format(getString(R.string.s_bright), Math.round(nbrightness * 100.0)));
                brightnessChanged = true;
            }
            else if (gestureId == 5)
            {
                // The volume target is the level at touch-down plus the delta, truncated toward
                // zero.
                adjustVolume((int) (downPosition + delta), true);
            }
            else if (gestureId == 2)
            {
                isOsdShown = true;
                // Each unit of delta moves 2000 ms from basePosition. Example: base 60000 and
                // delta 3 give 66000, clamped to 0..duration. The result is stored in
                // displayModeIndex.
                displayModeIndex = basePosition + (int) (delta * 2.0 * 1000.0);
                int duration = engine.getMediaDuration();
                if (displayModeIndex < 0)
                    displayModeIndex = 0;
                else if (displayModeIndex > duration)
                    displayModeIndex = duration;

                StringBuilder sb = new StringBuilder(BSPMisc.formatHourMinSec(displayModeIndex));
                sb.append("/");
                sb.append(BSPMisc.formatHourMinSec(duration));
                showOverlayMessage(sb.toString());
            }
            else
                return;

            lockedGesture = gestureId;
        }
    }

    public final void showLongToast(String txt)
    {
        if (txt == null)
            return;

        ReentrantLock lock = toastLock;
        lock.lock();
        // Skip re-entrant calls from the same thread
        if (lock.getHoldCount() > 1)
        {
            lock.unlock();
            return;
        }

        try
        {
            // LENGTH_LONG applies only when the shared toast is created here. If showToast or
            // showToastResource created it first, this text uses the short duration.
            if (toast == null)
                toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
            toast.setText(txt);
            toast.show();
        }
        finally
        {
            lock.unlock();
        }
    }

    public final void setViewVisibilityById(int resId, boolean vis)
    {
        View v = rootView.findViewById(resId);
        if (v != null)
            v.setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    public final void seekToPosition(int pos)
    {
        // While positionLocked is set, seeks are ignored entirely, including the overlay message.
        if (positionLocked)
            return;

        // The target is clamped to 0..durationMs before it is passed to the engine.
        if (pos < 0)
            pos = 0;
        else if (pos > durationMs)
            pos = durationMs;

        engine.setMediaPosition(pos);

        StringBuilder msgBuilder = new StringBuilder(BSPMisc.formatHourMinSec(pos));
        msgBuilder.append("/");
        msgBuilder.append(BSPMisc.formatHourMinSec(durationMs));
        showOverlayMessage(msgBuilder.toString());
    }

    public final void setSubtitleOverlay(int mode, boolean visible)
    {
        boolean isTextMode;
        SharedPreferences sp = null;
        if (visible)
        {
            // Any mode that isSubtitleKey rejects is drawn in the image view rather than the text
            // view.
            isTextMode = isSubtitleKey(mode);
            currentSubMode = mode;
            isPopupShown = !isTextMode ? 350 : 900;
            if (subtitleView != null)
                subtitleView.setVisibility(isTextMode && visible ? View.VISIBLE : View.GONE);
            if (imageView != null)
                imageView.setVisibility(!isTextMode && visible ? View.VISIBLE : View.GONE);
            // Restore the saved subtitle position once
            if (pendingSubtitleIndex < 0)
            {
                sp = getSharedPreferences(PrefsHelper.getPrefsName(this), 0);
                float rprfspos = 0.0f;
                if (sp != null)
                {
                    rprfspos = sp.getFloat("rtprfspos", 0);
                    if (rprfspos != 0)
                    {
                        // The size is measured first when it is still unknown, so viewHeight is
                        // valid for the conversion.
                        if (viewWidth == 0)
                            updateVideoSize();
                        // The saved value is a fraction of the view height. Example: 0.8 with
                        // viewHeight 1080 gives 864.
                        pendingSubtitleIndex = (int)(rprfspos * viewHeight);
                        this.adjustSubtitleMargin(0);
                    }
                }
            }
        }
        else
        {
            if (subtitleView != null)
                subtitleView.setVisibility(View.GONE);
            if (imageView != null)
                imageView.setVisibility(View.GONE);
            // Hiding always resets isPopupShown to the same value used for text subtitles.
            isPopupShown = 900;
        }
        overlayShown = visible;
        refreshListItem(3);
    }

}
