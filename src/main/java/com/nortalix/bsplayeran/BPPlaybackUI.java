/*
 * Hosts the player screen. It takes the playback engine and a reference-counted
 * PlaybackSessionManager either from a running BPService or from ConfigSource.engine and the
 * shared instance, opens the media once the surface fragment hands over its surface, and keeps the
 * controls, subtitles and gestures in step with the engine. Engine callbacks only post messages to
 * uiHandler, and handleEngineEvent later dispatches load, play-state and stream changes on the UI
 * thread. Taps, swipes, keys, buttons and menu entries are turned into small command codes and
 * funnelled through handleCommand, so one preference-driven code table serves every kind of input.
 * When the activity pauses, closePlayback writes volume, rate, brightness and subtitle position to
 * the preferences and either hands the open engine to BPService for background playback or closes
 * the media; on a television UI mode a VideoFragment panel takes the place of the phone controls.
 */
package com.nortalix.bsplayeran;

import android.app.ActivityManager;
import android.app.PictureInPictureParams;
import android.app.TimePickerDialog;
import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.nortalix.bspandroid.free.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;
import unnamed.AdBannerController;
import unnamed.RepeatMenuListener;
import unnamed.FileListFragment;
import unnamed.AudioOffsetDialog;
import unnamed.AudioOffsetListener;
import unnamed.AudioStreamDialogFragment;
import unnamed.AudioStreamListener;
import unnamed.BPlayerEngine2;
import unnamed.BackInvokeCallback;
import unnamed.BannerAdListener;
import unnamed.BaseComponent;
import unnamed.CallbackTarget;
import unnamed.ChoiceDialogFragment;
import unnamed.ChoiceListener;
import unnamed.ClickDispatcher2;
import unnamed.ClickHandler;
import unnamed.CommonUtils;
import unnamed.ConfigSource;
import unnamed.ControlAction;
import unnamed.DialogClickHandler;
import unnamed.DialogListener;
import unnamed.DisplayChangeListener;
import unnamed.DisplayMode;
import unnamed.DocDialogFragment;
import unnamed.PendingRequest;
import unnamed.EngineListener;
import unnamed.FilePropertiesDialog;
import unnamed.HostActivity;
import unnamed.IVideoFragEvents;
import unnamed.ItemAdapter;
import unnamed.ItemSelectionListener;
import unnamed.LayoutListener;
import unnamed.ListChoiceDialogFragment;
import unnamed.MediaScanClient;
import unnamed.MessageFadeListener;
import unnamed.NetworkChangeReceiver;
import unnamed.OptionDialogFragment;
import unnamed.OsdAdapter;
import unnamed.PageChangeListener;
import unnamed.PendingStream;
import unnamed.ControlBar;
import unnamed.PlaybackControlsKeyListener;
import unnamed.PlaybackEventListener;
import unnamed.PlaybackFragment;
import unnamed.PlaybackServiceConnection;
import unnamed.PlaybackSessionManager;
import unnamed.PlaybackTask;
import unnamed.PrefsHelper;
import unnamed.PrepModeListener;
import unnamed.PrepModeDialog;
import unnamed.RepeatModeHandler;
import unnamed.RequestKey;
import unnamed.SaveDialogState;
import unnamed.SendJob;
import unnamed.TextHolder;
import unnamed.TextInputDialog;
import unnamed.ThemeSettings;
import unnamed.TimeSetDialogFragment;
import unnamed.ToggleAction;
import unnamed.TouchListenerDispatcher;
import unnamed.UiHandler;
import unnamed.UiHolder;
import unnamed.VideoFragment;
import unnamed.WindowHelper;
import unnamed.WindowInsetsListener2;
import unnamed.WindowInsetsSupport;

public class BPPlaybackUI extends HostActivity implements EngineListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, IVideoFragEvents, View.OnTouchListener,
        View.OnClickListener, PageChangeListener, SeekBar.OnSeekBarChangeListener, View.OnSystemUiVisibilityChangeListener, PrepModeListener,
        TimePickerDialog.OnTimeSetListener, DialogInterface.OnCancelListener, DialogListener, AudioOffsetListener, AudioStreamListener, PlaybackEventListener {
    /**
     * Zero used by the constructor as the start value of several counters and as the kind argument
     * of serviceConnection and hideMessageTask.
     */
    public static final int DEFAULT_ZERO;

    static
    {
        DEFAULT_ZERO = 0;
    }

    /**
     * Main view handed over by the fragment in setupViews. setViewVisibilityById and onMediaLoaded
     * look views up in it without a null check, so they rely on setupViews having run.
     */
    public View rootView;
    /**
     * Created in onCreate. onTouch feeds it only events with fewer than two pointers, and it calls
     * back into onDown, onScroll, onFling, onLongPress and the tap handlers of this activity.
     */
    public GestureDetector gestureDetector;
    public LinearLayout headerLayout;
    public StringBuffer subtitleBuffer;
    public boolean layoutPending;
    /**
     * Session state shared with BPService: audio manager, playback rate, volume boost, queue title
     * and the wake and Wi-Fi locks. onCreate takes it from the running service or from
     * PlaybackSessionManager.instance, raising refCount in the latter case, and onDestroy releases
     * it.
     */
    public PlaybackSessionManager helper;
    public TextView subtitleView;
    /**
     * When non-null at closePlayback time, the open engine and session can be handed to this
     * service for background playback; otherwise the service is stopped and the media closed.
     */
    public BPService playbackService;
    public TextView messageView;
    /**
     * Bitmap subtitle view, shown instead of subtitleView when the current subtitle type is not
     * one of the isSubtitleKey types.
     */
    public BSPImgView imageView;
    public TextView timeView;
    public SeekBar seekBar;
    public String currentPath;
    /**
     * Ratios parallel to aspectLabels, rebuilt by loadPreferences. Index 0 is NaN for the source
     * ratio, 1 is 16:9 and 3 is 4:3; index 6 is overwritten with the video's width / height * 0.75
     * once a size is known, and user ratios follow from index 7.
     */
    public ArrayList aspectRatios;
    /**
     * Labels for the aspect ratio dialog and the command 7 toast, in the same order as
     * aspectRatios.
     */
    public ArrayList aspectLabels;
    /**
     * One TextHolder per chapter, rebuilt on every load; onPrepareOptionsMenu turns entry i into
     * menu item 1000 + i.
     */
    public ArrayList chapterList;
    /**
     * PlaybackTask kind 5 posted with postAtTime for the sleep timer; null while no timer is
     * pending. The wall-clock target is also kept in the savslptimer preference so onResume can
     * rearm it.
     */
    public PlaybackTask sleepTimerTask;
    /**
     * Mode that was active before a pinch switched displayMode to DM_ZOOM; cycleDisplayMode
     * returns to it when leaving zoom.
     */
    public DisplayMode lastDisplayMode;
    /**
     * Double-tap command for the middle of the view and the fallback when an edge command is not a
     * known code. A value of 1 also toggles the controls on every double tap.
     */
    public byte centerTapAction;
    public byte rightSideTapAction;
    /**
     * Double-tap command used when the tap lies in the left 18 percent of viewWidth.
     */
    public byte doubleTapLeftAction;
    /**
     * Banner controller created by setPlaybackActive(true) while the controls are hidden and ads
     * are enabled; dismissActiveDialog tears it down when the controls appear, playback resumes or
     * the activity pauses.
     */
    public AdBannerController activeDialog;
    /**
     * Double-tap command used when the tap lies in the right 18 percent of viewWidth.
     */
    public byte doubleTapRightAction;
    public byte leftSideTapAction;
    /**
     * Horizontal swipe setting. Values 10 and 12 are run by onFling; any other value is passed by
     * onScroll to applyGestureDelta as a gesture id. It is forced to 10 while positionLocked.
     */
    public byte swipeAction;
    /**
     * Commands run by handleBackKey on a short and a long back press; a non-zero backButtonAction
     * also makes updateBackCallback register its own back callback.
     */
    public byte backButtonAction;
    public byte backButtonLongAction;
    /**
     * Single-tap command from the pstapact preference. A value of 1 also toggles the controls and
     * ends subtitle resize mode in onSingleTapConfirmed.
     */
    public byte dragMode;
    /**
     * Media position in ms captured by closePlayback, restored by onMediaLoaded after the next
     * open and carried through saved instance state.
     */
    public int savedPosition;
    public byte stereoMode;
    public byte longPressAction;
    public LinearLayout controlsLayout;
    public ImageButton playPauseButton;
    public FrameLayout overlayContainer;
    /**
     * Television panel fragment; set in setupViews when the fragment is a VideoFragment and
     * cleared in onDestroy.
     */
    public VideoFragment controlPanel;
    public boolean cutoutEnabled;
    public boolean isStarted;
    /**
     * Engine shared with BPService. Most methods use it without a null check, relying on it being
     * set from onCreate until onDestroy sets it to null.
     */
    public BPlayerEngine2 engine;
    /**
     * While true, touch, key and menu input is blocked except the lock command 14. Persisted as
     * solastlocked and restored in onCreate.
     */
    public boolean locked;
    /**
     * Restored from the savstpause state; when true, onMediaLoaded sends the play/pause request
     * right after the load.
     */
    public boolean fullScreenHint;
    public boolean lockedOrientation;
    /**
     * Cleared while the seek bar is dragged so the play and view-mode buttons do not rearm the
     * hide timer; onStopTrackingTouch sets it again.
     */
    public boolean controlsEnabled;
    /**
     * Set while a seek swipe previews its target; ACTION_UP then seeks to displayModeIndex once
     * and clears it.
     */
    public boolean isOsdShown;
    /**
     * Id of the OSD RecyclerView in use, osdopt2_l in landscape and osdopt2_p otherwise; 0 until
     * updateOsdOptions first runs, which refreshListItem treats as no list.
     */
    public int listViewId;
    public boolean pendingFlag;
    public boolean controlsShown;
    /**
     * Flag flipped by updateAdapterState, which notifies the OSD adapter on every change. While it
     * is false, OSD item 0 is handled as item 10, and onMediaLoaded may show the controls during
     * the tutorial countdown.
     */
    public boolean forcedOrientation;
    /**
     * Count of type-1 streams, the ones whose width, height and fps are read. A positive count
     * enables screenshots, picture-in-picture, the aspect and video menu entries and the Wi-Fi
     * lock.
     */
    public int audioTrackCount;
    /**
     * Size of the type-1 stream, refreshed on load and on the 2/205 stream event; it sets the
     * picture-in-picture ratio and the ratio used when aspectIndex is 0 or less.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Duration in ms. seekToPosition clamps targets to it and the seek bar's 0..100 progress is a
     * percentage of it.
     */
    public int durationMs;
    public int currentPosition;
    public boolean abRepeatVisible;
    /**
     * True while onResume found an HDMI connection or after page-scroll state 2. With
     * adjustBrightness it dims the window to 0.01 whenever the controls are hidden, and it changes
     * which wake-lock flag value setPlaybackActive uses.
     */
    public boolean gestureActive;
    public boolean adjustBrightness;
    /**
     * Preference pswrvrs; when true, the seek direction of swipe action 12 is reversed in onFling.
     */
    public boolean resumeOnFocus;
    /**
     * A-B repeat range in ms, -1 for none. setupViews applies it only when start >= 0, end > 0 and
     * end > start.
     */
    public int abRepeatStart;
    public int abRepeatEnd;
    /**
     * Video container size from updateVideoSize, swapped to match lastOrientation and with 6 px
     * taken off the height. Gesture percentages, the double-tap zones and subtitle margins are
     * scaled by it.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Preference pdshowpbui. When true and not in picture-in-picture, onMediaLoaded shows the
     * controls and arms the hide timer; otherwise it hides them the first time.
     */
    public boolean allowRotation;
    /**
     * True while autoHideTask is posted by scheduleAutoHide, false once it is cancelled.
     */
    public boolean aspectLocked;
    public int currentPage;
    /**
     * Gesture id that took the current swipe, -1 when none. applyGestureDelta ignores other ids
     * until ACTION_UP or a second finger resets it.
     */
    public int lockedGesture;
    /**
     * Target position in ms of a seek swipe; applyGestureDelta sets it and ACTION_UP commits it
     * through seekToPosition.
     */
    public int displayModeIndex;
    public int playMode;
    /**
     * BPSubtitleInfo entries from refreshTrackState, in engine order; the subtitle chooser does
     * nothing and its menu entry is disabled while it is null or empty.
     */
    public ArrayList subtitleInfos;
    /**
     * Set when command 13 finishes instead of entering picture-in-picture; closePlayback then uses
     * background mode 3 for video and clears it.
     */
    public boolean exitRequested;
    /**
     * Set by command 17; closePlayback then does not keep playback running in the service.
     */
    public boolean exitAll;
    public boolean pausedByUser;
    public boolean wasPlaying;
    /**
     * Known inset rectangle, -100 in left while unknown; when known, applyInsetMargins copies it
     * instead of measuring display sizes.
     */
    public Rect touchBounds;
    /**
     * True once engine.zoom reports a non-zero zoom; a second finger then starts a pan instead of
     * a plain pinch.
     */
    public boolean zoomedContent;
    /**
     * Window brightness before the current gesture, or the one saved in preferences; -1 until
     * known. Brightness swipes add to it and showing the controls on HDMI restores it.
     */
    public float savedBrightness;
    public boolean saveBrightness;
    /**
     * Stream volume read at touch down; volume swipes set this value plus the swipe delta.
     */
    public int downPosition;
    /**
     * Media position in ms read at touch down; seek swipes are relative to it.
     */
    public int basePosition;
    /**
     * Tutorial countdown from rtprsawosdtu1, default 5. onMediaLoaded shows the tutorial and
     * decrements it while it is above 3, so from the default it shows on two loads: 5 to 4 and 4
     * to 3.
     */
    public int osdTimeout;
    /**
     * Cleared the first time onMediaLoaded hides the controls because allowRotation is off, so
     * later loads do not hide them again.
     */
    public boolean controlsAutoHide;
    /**
     * Volume before muting, -1 when not muted; the mute key and OSD item 6 swap between it and 0.
     */
    public int savedVolume;
    public int hideDelaySeconds;
    /**
     * Configuration orientation, 1 portrait or 2 landscape, -1 before onCreate sets it. It picks
     * the per-orientation display mode preference, the OSD list and the dimension swap in
     * updateVideoSize.
     */
    public int lastOrientation;
    /**
     * True while a subtitle overlay is active; it enables the subtitle menu entries and resize
     * mode. Resize mode clears it until clearOverlayView sets it again.
     */
    public boolean overlayShown;
    /**
     * Type of the current subtitle stream; isSubtitleKey on it picks the text view or the image
     * view.
     */
    public int currentSubMode;
    public boolean isSubtitleEnabled;
    public Bitmap snapshot;
    /**
     * Subtitle offset in ms, kept between -10000 and 10000 in steps of 100 by the option dialog
     * and saved in instance state as rtprfsofs when non-zero.
     */
    public int audioDelayMs;
    public int audioOffsetMs;
    public int zoomLevel;
    /**
     * How long the controls stay up, in ms. loadPreferences sets seconds * 1000 + 500 from
     * pctrlstm, or 60000000 for -1, which onMediaLoaded takes as no hide task.
     */
    public int hideDelayMs;
    /**
     * Set to 350 for image subtitles and to 900 for text subtitles or none by setSubtitleOverlay.
     */
    public int isPopupShown;
    /**
     * Title from the intent; onMediaLoaded prefers it over the engine title once and then clears
     * it.
     */
    public String mediaTitle;
    public boolean fromFileManager;
    /**
     * Start position passed to the open calls. openCurrentMedia swaps in audioDelay for one open
     * and then restores the old value.
     */
    public int downX;
    /**
     * Start position from the intent's cmPos extra; openCurrentMedia consumes it once and resets
     * it to -1.
     */
    public int audioDelay;
    public int playFlags;
    /**
     * Media library row id. Values above 0 let onMediaLoaded and the media-info entry read the
     * row; after a load with metadata it is replaced by metadata key 12.
     */
    public long fileId;
    /**
     * Play queue id, -1 for none. attachSurface opens a queue for any value >= 0 and
     * openCurrentMedia for values above 0; otherwise currentPath is opened.
     */
    public long lastQueueId;
    /**
     * Set by onNewIntent so that the next onResume does not set autoResume; onResume clears it at
     * its end.
     */
    public boolean doubleTapSeen;
    public boolean seekPending;
    /**
     * Index into aspectRatios, -1 at start. Command 7 advances it with wrap-around; a value of 0
     * or less makes setVideoSize and closePlayback use videoWidth / videoHeight.
     */
    public int aspectIndex;
    public boolean aspectChanged;
    public DisplayMode displayMode;
    public boolean inPictureInPicture;
    public boolean autoResumeApplied;
    /**
     * Mirrors the engine's stream flag 0x10. While set, seekToPosition does nothing, the seek
     * controls are hidden and swipeAction is 10.
     */
    public boolean positionLocked;
    /**
     * True when the UI mode is television, decided in onCreate. The VideoFragment panel then
     * replaces the phone controls and most phone view lookups are skipped.
     */
    public boolean bottomPanelShown;
    public boolean backCallbackRegistered;
    /**
     * Handler for every delayed task here and for messages 1000 (position), 1001 (engine event)
     * and 5002.
     */
    public final UiHandler uiHandler;
    public Toast toast;
    /**
     * Guards the shared Toast; a second lock by the same thread is detected by its hold count and
     * returns without showing anything.
     */
    public final ReentrantLock toastLock;
    /**
     * Last value seen by onSystemUiVisibilityChange, so identical repeats are ignored.
     */
    public int lastToastId;
    public final NetworkChangeReceiver closeReceiver;
    public final PlaybackServiceConnection serviceConnection;
    public DisplayChangeListener displayListener;
    /**
     * Toolbar looked up lazily by applyInsetMargins, whose right padding grows by the right inset.
     */
    public Toolbar actionBar;
    public int defaultRightPadding;
    /**
     * Controls bar margins captured once from its layout params, -100 until then. Insets are added
     * to these base values each time, so repeated applyInsetMargins calls do not add up.
     */
    public final Rect baseMargins;
    /**
     * Left and bottom margins of the unlock button, captured once and used like baseMargins.
     */
    public final Point baseBottomMargins;
    public int lastY;
    public int scrollX;
    public int scrollY;
    public boolean listTouchBlocked;
    /**
     * Orientation chosen by OSD item 0 as an ActivityInfo value, -1 until first chosen; the next
     * press continues the cycle from it.
     */
    public int lastSystemUiFlags;
    /**
     * hideMessageTask is posted 1500 ms after showOverlayMessage, hideControlsTask is reposted
     * with hideDelayMs whenever the controls appear or the user acts, and autoHideTask is armed by
     * scheduleAutoHide.
     */
    public final PlaybackTask hideMessageTask;
    public final PlaybackTask hideControlsTask;
    public final PlaybackTask autoHideTask;
    /**
     * Set when a second finger lands with a span over 10 px or on zoomed content. While set, moves
     * are handled as pinch or pan, scrolls and flings are ignored, and ACTION_UP may switch to
     * DM_ZOOM.
     */
    public boolean dialogShowing;
    public boolean composeCompat;
    public boolean menuShowing;
    /**
     * Subtitle text size in px while resize mode is active, 0 otherwise. A non-zero value makes
     * pinches resize the subtitles and back or a single tap save the size.
     */
    public int subtitleSize;
    /**
     * Bottom margin of the subtitle view in px, -1 until restored. closePlayback stores it as a
     * fraction of viewHeight under rtprfspos and a rotation rescales it.
     */
    public int pendingSubtitleIndex;
    /**
     * Set by brightness swipes and by adjustVolume; the next fling returns false and clears it.
     */
    public boolean brightnessChanged;
    /**
     * Time of the last finger lift during a pinch or pan; scrolls and flings within 1500 ms of it
     * are ignored.
     */
    public long lastGestureTime;
    /**
     * Minimum horizontal swipe in px. Each ACTION_UP resets it to 5 percent of viewWidth and the
     * first applied delta sets it to 0, so the swipe then continues without a threshold.
     */
    public int pinchStep;
    /**
     * Minimum vertical swipe in px, reset to 10 percent of viewHeight on ACTION_UP and set to 0
     * once a vertical gesture starts.
     */
    public int seekStep;
    /**
     * Last pinch span in px, or the last vertical offset while moving subtitles; the next move
     * applies only the difference from it.
     */
    public float gestureBrightness;
    public final boolean hasBackDispatcher;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * True while two fingers pan zoomed content; the pan uses the first pointer's movement since
     * lastTouchX and lastTouchY.
     */
    public boolean dragGesture;
    /**
     * Controls bar found by refreshLayout. Toggling the lock, leaving picture-in-picture and a
     * multi-window change set it to null, which makes applyInsetMargins do nothing until
     * refreshLayout looks it up again.
     */
    public LinearLayout controlsLayout2;
    /**
     * Set by the view-mode button; from then on getEffectiveDisplayMode ignores the saved
     * per-orientation mode.
     */
    public boolean viewModeChanged;
    /**
     * Maximum music stream volume read at touch down; the scale of vertical swipes when
     * rightSwipeAction is 5.
     */
    public int maxVolume;
    /**
     * True from onResume until closePlayback. Position updates, stream events, the audio offset
     * restore, the back callback and key-up handling check it.
     */
    public boolean activityVisible;
    /**
     * Pending extra streams: key 1 holds a file picked in the browser (PendingStream type 1 or 2),
     * key 2 a list of paths of type 3. onMediaLoaded consumes one key per load, key 1 first.
     */
    public ArrayMap extrasMap;
    /**
     * True when the cutout preference is 1 on API 28 and later; applyInsetMargins computes insets
     * when either this or cutoutEnabled is set.
     */
    public boolean useCutoutArea;
    /**
     * When true, closePlayback does not save the window brightness.
     */
    public boolean useSystemBrightness;
    /**
     * When true, onResume does not open the media; closePlayback clears it.
     */
    public boolean autoStartDisabled;
    /**
     * Engine's paused state captured in closePlayback; paused media is not handed to the service.
     */
    public boolean mediaEnded;
    public RepeatModeHandler repeatModeHandler;
    /**
     * Screen orientation preference pscrorchg2, 0 to 5; loadPreferences uses a non-zero value to
     * know that a forced orientation must be released when the preference returns to 0.
     */
    public int orientationMode;
    /**
     * When true, onDown keeps savedBrightness instead of reading the current brightness.
     */
    public boolean brightnessOverridden;
    public boolean surfaceReady;
    public boolean autoRotate;
    public int displayWidth;
    public int displayHeight;
    /**
     * True when the service's engine already has this media open; attachSurface then only
     * reselects stream 1 instead of opening again.
     */
    public boolean reattach;
    public boolean sessionFlag;
    /**
     * Set once a horizontal swipe has applied a delta; vertical swipes stop, and the next fling
     * resets it and does nothing.
     */
    public boolean scrollHandled;
    public byte menuButtonAction;
    public byte menuButtonLongAction;
    public BackInvokeCallback backCallback;
    /**
     * Set in onPause while in multi-window or picture-in-picture, where closing is deferred;
     * onStop then calls closePlayback(true) and the next onResume skips its set-up once.
     */
    public boolean hasVideoFrame;
    /**
     * Phase of the current swipe: 0 idle, 1 once a vertical delta or subtitle move was applied, 3
     * or 4 after a left or right fling. onScroll applies deltas only in phase 0 or 1, and
     * ACTION_UP returns it to 0.
     */
    public int aspectIndex2;
    /**
     * Set in onResume or onStart when a running service still has the media open.
     */
    public boolean autoResume;
    public boolean trackingTouch;
    /**
     * When true, a long press enters subtitle resize mode and vertical swipes move the subtitles
     * instead of running swipe actions; ACTION_UP clears it.
     */
    public boolean brightnessMode;
    /**
     * Gesture ids for vertical swipes on the left and right halves of the view, passed to
     * applyGestureDelta.
     */
    public byte leftSwipeAction;
    public byte rightSwipeAction;
    public boolean stopped;
    /**
     * Preference pdftouchsh1; while false, onSystemUiVisibilityChange only records the value and
     * does not show the controls.
     */
    public boolean speedChanged;
    /**
     * Request code of the file browser; onActivityResult stores its pick in extrasMap.
     */
    private final static int RQC_OPENFILE = 100;
    /**
     * Request code of the overlay permission screen; onActivityResult returns early for it.
     */
    private final static int RQC_OVERLAY_PERMISSION = 103;
    /**
     * Values of the pdvidtocutout preference compared in loadPreferences.
     */
    private final static int NATIVECUTOUT_DISABLE = 0;
    private final static int NATIVECUTOUT_NOUNDERSCAN = 1;
    /**
     * When above 0, page-scroll state 3 uses the alternative wake-lock flag value.
     */
    public int keepAwakeMode;
    /**
     * Jump size in seconds for the jump buttons, d-pad keys and commands 3 and 4, from pseeksec
     * with 10 as default and fallback.
     */
    public int seekSeconds;

    /**
     * Sets the starting state. The -100 values in touchBounds, baseMargins, baseBottomMargins and
     * defaultRightPadding mean not measured yet, and applyInsetMargins fills them once. The three
     * PlaybackTask objects differ only in their kind argument, and hasBackDispatcher is fixed here
     * because back handling takes a different path from API 33.
     */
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
        touchBounds = new Rect(-100, -100, -100, -100);
        zoomedContent = false;
        savedBrightness = -1.0f;
        saveBrightness = false;
        downPosition = 3;
        basePosition = DEFAULT_ZERO;
        osdTimeout = DEFAULT_ZERO;
        controlsAutoHide = true;
        savedVolume = -1;
        hideDelaySeconds = 10;
        lastOrientation = -1;
        overlayShown = false;
        currentSubMode = 0;
        isSubtitleEnabled = false;
        snapshot = null;
        audioDelayMs = 0;
        audioOffsetMs = 0;
        zoomLevel = 0;
        // 4500 ms matches the default pctrlstm of 4 seconds plus 500.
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
        baseBottomMargins = new Point(-100, -100 );
        lastY = -100;
        scrollX = DEFAULT_ZERO;
        scrollY = DEFAULT_ZERO;
        listTouchBlocked = true;
        lastSystemUiFlags = -1;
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
        // 5 px until the first ACTION_UP recomputes both steps from the view size.
        pinchStep = 5;
        seekStep = 5;
        gestureBrightness = 0.0f;
        subtitleBuffer = new StringBuffer();
        hasBackDispatcher = Build.VERSION.SDK_INT >= 33;
        lastTouchX = 0.0f;
        lastTouchY = 0.0f;
        dragGesture = false;
    }

    /**
     * Switches between VISIBLE and GONE, so a hidden view takes no layout space; a null view is
     * ignored.
     */
    public static void setViewShown(View view, boolean vis)
    {
        if (view != null)
            view.setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    /**
     * A null text hides the view and leaves its old text in place; any other text is set and
     * shown. A null view is ignored.
     */
    public static void setTextOrHide(TextView tv, String txt)
    {
        if (tv != null)
        {
            if (txt != null)
                tv.setText(txt);
            tv.setVisibility((txt != null) ? View.VISIBLE : View.GONE);
        }
    }

    // Distance between the first two pointers.
    public static float pinchSpan(MotionEvent ev)
    {
        float dx = ev.getX(0) - ev.getX(1), dy = ev.getY(0) - ev.getY(1);
        return (float)Math.sqrt(dx*dx + dy*dy);
    }

    // Strip extension from a path/URL. Returns portion before the last '.'; empty input returns "".
    public static String stripExtension(String s) {
        int i = s.lastIndexOf(".");
        if (i != -1)
            return s.substring(0, i);
        return s;
    }

    // Text-based subtitle types.
    public static boolean isSubtitleKey(int keyCode)
    {
        return keyCode == 257 || keyCode == 258 || keyCode == 4353 || keyCode == 4354;
    }

    /**
     * Shows, hides or toggles the player chrome. action > 0 shows, < 0 hides and 0 toggles,
     * because the flag is first forced to the opposite state and the branch below flips it. It
     * also sets the system bars, the action bar, the OSD list, the unlock button and, on HDMI, the
     * brightness; isAnimated adds a fade unless locked.
     */
    public final void setControlsShown(int action, boolean isAnimated)
    {
        View v;
        boolean inMultiWin;
        if (controlsLayout == null)
        {
            // Looked up lazily in case this runs before setupViews; with no bar in the layout the
            // whole call is skipped.
            controlsLayout = (LinearLayout) findViewById(R.id.pbcontrols);
            if (controlsLayout == null)
                return;

            applyInsetMargins();
        }

        if (action > 0)
            controlsShown = false;
        else if (action < 0)
            controlsShown = true;

        // In multi-window or picture-in-picture the flags for laying out under the system bars are
        // left out.
        inMultiWin = Build.VERSION.SDK_INT >= 24 && (this.isInMultiWindowMode() || this.isInPictureInPictureMode());

        ActionBar audioVid = getSupportActionBar();

        if (controlsShown)
        {
            controlsShown = false;
            if (audioVid != null)
                audioVid.hide();

            // Hiding hides the navigation and status bars with content laid out behind them;
            // IMMERSIVE_STICKY lets a swipe bring the bars back only for a moment.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LOW_PROFILE;

            if (cutoutEnabled && !inMultiWin)
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;

            overlayContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | uiOptions);

            //Always hide whem controls hidden
            controlsLayout.setVisibility(View.GONE);
            // Fades the bar out over 500 ms.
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
            // Any ad banner shown while paused is removed before the controls come back.
            dismissActiveDialog();
            controlsShown = true;
            // While locked, the action bar and the controls bar stay hidden; only the unlock
            // button appears.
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

            // Showing restarts the hide timer, so the controls disappear hideDelayMs after the
            // last show.
            uiHandler.removeCallbacks(hideControlsTask);
            uiHandler.postDelayed(hideControlsTask, hideDelayMs);
        }

        // The OSD option list follows the controls but stays hidden while locked.
        setViewVisibilityById(listViewId, controlsShown && !locked);
        if (playPauseButton != null)
        {
            v = playPauseButton;
            if (locked && controlsShown)
                v.setVisibility(View.VISIBLE);
            else
                v.setVisibility(View.GONE);
        }

        // Dim the screen while the controls are hidden
        if (gestureActive && adjustBrightness)
        {
            // With HDMI detected and dimming enabled, hiding drops the window to 0.01 and showing
            // restores savedBrightness.
            float brightness = controlsShown ? savedBrightness : 0.01f;
            android.view.Window wv = getWindow();
            android.view.WindowManager.LayoutParams layout = wv.getAttributes();
            layout.screenBrightness = brightness;
            wv.setAttributes(layout);
        }
    }

    /**
     * Shows or hides the opening spinner on the phone layout; the television panel is skipped.
     */
    public final void setOpenProgressVisible(boolean visible)
    {
        if (!bottomPanelShown)
        {
            ProgressBar bar = overlayContainer.findViewById(R.id.pbopenpg);
            if (bar != null)
                setViewShown(bar, visible);
        }
    }

    /**
     * Shows txt and rearms the 1500 ms hide task, so rapid calls such as volume swipes keep the
     * message up until 1500 ms after the last one.
     */
    public final void showOverlayMessage(String txt)
    {
        if (messageView == null)
            return;

        messageView.setText(txt);
        messageView.setVisibility(View.VISIBLE);
        uiHandler.removeCallbacks(hideMessageTask);
        uiHandler.postDelayed(hideMessageTask, 1500);
    }

    /**
     * Shows a message that fades to transparent over 2200 ms. txt wins over resId, so callers pass
     * 0 with literal text; running animations are cancelled first so a new message starts fully
     * opaque.
     */
    public final void showFadingMessage(int resId, String txt)
    {
        if (messageView == null)
            return;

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

    /**
     * Opens the option dialog for the subtitle offset as mode 1. The seek bar runs 0..200 and maps
     * to -10000..+10000 ms in steps of 100: an offset of -2500 ms gives progress 100 + (-25) = 75.
     * Changes come back through onDialogValueChanged.
     */
    public final void showSubtitleOffsetDialog()
    {
        OptionDialogFragment od = new OptionDialogFragment();
        od.titleResId = R.string.s_sub_ofs;
        od.pendingValue = 1;
        od.maxProgress = 200;
        od.setProgress(100 + audioDelayMs / 100, audioDelayMs + getString(R.string.s_msec));
        od.show(this);
    }

    /**
     * Builds one label per subtitle stream and opens a single-choice dialog. Codes of 2 or more
     * than 3 characters are shown as they are; 3-letter codes other than unk are looked up in
     * lngiso and the name at the same index in lngcountry is shown, or the unknown label; unk and
     * a null code show the stream's file name.
     */
    public final void showSubtitleChooser()
    {
        // Nothing to choose from: no dialog.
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
                            // indx advances in step with i0, so after the loop it is the matching
                            // index, or -1 when the code was not found.
                            int indx = 0, i0;
                            String lcd;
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
            // UiHolder kind 3 carries the labels to the dialog, which handles the selection.
            ChoiceDialogFragment sf = new ChoiceDialogFragment(new UiHolder(this, options, 3, false));
            sf.show(getSupportFragmentManager(), "BPSubsChoice");
        }
    }

    /**
     * Shows a resource string through one reused Toast, so a new message replaces the one on
     * screen instead of queueing behind it. The Toast is created once, with the short duration.
     */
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

    /**
     * Runs command code cmd and returns true when the code is known, false otherwise, so callers
     * such as onDoubleTap can fall back. Any command while the controls are visible rearms their
     * hide timer. isUserAction matters only for code 10.
     */
    public final boolean handleCommand(int cmd, boolean isUserAction)
    {
        if (controlsShown)
            restartHideTimer();

        switch (cmd)
        {
            // 3 jumps forward and 4 back by seekSeconds.
            case 3:
                seekBySeconds(false);
                return true;
            case 4:
                seekBySeconds(true);
                return true;

            // 6 toasts according to the engine state before the request, then sends the play/pause
            // request.
            case 6:
                if (engine == null)
                    return true;
                if (engine.getMediaState() == 2)
                    showToastResource(R.string.s_play);
                else
                    showToastResource(R.string.s_pause);
                stopMedia();
                return true;
            case 7:
                // Cycle through the aspect ratios
                aspectIndex++;
                // Starting from -1 the first press selects index 0; with seven entries, index 6
                // wraps back to 0.
                if (aspectIndex >= aspectRatios.size())
                    aspectIndex = 0;

                engine.setAspectRatio((Float)aspectRatios.get(aspectIndex));

                showToast((String)aspectLabels.get(aspectIndex));

                refreshListItem(2);
                return true;
            // 10 runs 8 when isUserAction is true and 9 otherwise.
            case 10:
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
            // 8 and 9 send media states 5 and 6 to the engine; the next and previous buttons use
            // them.
            case 8:
                if (engine == null)
                    return true;
                BPlayerEngine ple;
                ple = (BPlayerEngine)engine;
                ple.setMediaState(5, 0);
                return true;
            case 9:
                if (engine == null)
                    return true;
                ple = (BPlayerEngine)engine;
                ple.setMediaState(6, 0);
                return true;

            // 13 needs overlay permission. With it, media without a type-1 stream or a refused
            // picture-in-picture finish the activity with exitRequested set for closePlayback;
            // without it, only the permission screen opens.
            case 13:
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
            // 17 finishes with exitAll set, so closePlayback does not keep playback in the
            // service.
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
        return false;
    }

    /**
     * Same as showToastResource for a literal string; null is ignored.
     */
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

    /**
     * Applies one swipe step for gesture id 11 (brightness), 5 (volume) or 2 (seek). The first id
     * applied locks the gesture until lockedGesture is reset, so one swipe cannot change two
     * settings; unknown ids return without locking.
     */
    public final void applyGestureDelta(int gestureId, float delta)
    {
        if (lockedGesture == -1 || lockedGesture == gestureId)
        {
            if (gestureId == 11)
            {
                // delta is a percentage: savedBrightness 0.5 with delta 20 gives 0.7, shown as 70,
                // and the result stays within 0.01..1.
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
                // Absolute volume: the volume at touch down plus delta steps, clamped by
                // adjustVolume.
                adjustVolume((int) (downPosition + delta), true);
            }
            else if (gestureId == 2)
            {
                // Each percent of swipe is two seconds: basePosition 60000 ms and delta 15 give a
                // 90000 ms target, clamped to the duration. The seek itself happens on ACTION_UP.
                isOsdShown = true;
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

    /**
     * Long variant. The duration only applies if this call creates the shared Toast; later calls
     * reuse whatever duration it was created with.
     */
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

    /**
     * Needs rootView; an id that is not found is ignored.
     */
    public final void setViewVisibilityById(int resId, boolean vis)
    {
        View v = rootView.findViewById(resId);
        if (v != null)
            v.setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    /**
     * Seeks to pos clamped to 0..durationMs and shows pos/duration on the OSD; nothing happens
     * while positionLocked. For a two-hour file, 7300000 becomes 7200000.
     */
    public final void seekToPosition(int pos)
    {
        if (positionLocked)
            return;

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

    /**
     * Shows or hides the subtitle overlay for type mode. When shown, the matching view becomes
     * visible and, only while pendingSubtitleIndex is still negative, the bottom margin saved as a
     * fraction of the height is restored: 0.1 with viewHeight 1074 gives 107 px.
     */
    public final void setSubtitleOverlay(int mode, boolean visible)
    {
        boolean isTextMode;
        SharedPreferences sp = null;
        if (visible)
        {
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
                sp = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
                float rprfspos = 0.0f;
                if (sp != null)
                {
                    rprfspos = sp.getFloat("rtprfspos", 0);
                    if (rprfspos != 0)
                    {
                        // The view is measured first if nothing is known yet, so the fraction has
                        // a height to scale.
                        if (viewWidth == 0)
                            updateVideoSize();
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
            isPopupShown = 900;
        }
        overlayShown = visible;
        refreshListItem(3);
    }

    /**
     * Enters picture-in-picture with the video's ratio and returns whether the call went through.
     * Rotated video swaps width and height; an unknown size or a ratio outside 0.42..2.38 falls
     * back to 1:1, so 1920x1080 keeps 1.78 while 2560x1000 (2.56) uses 1:1. Below API 26 or
     * without the system feature it returns false.
     */
    public final boolean enterPictureInPicture() {
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);

        PackageManager pm = getPackageManager();
        if (pm == null || !pm.hasSystemFeature("android.software.picture_in_picture")) {
            return false;
        }

        Rational ratio;
        if (videoWidth > 0 && videoHeight > 0) {
            if (engine.getVideoRotation() != 0) {
                ratio = new Rational(videoHeight, videoWidth);
            } else {
                ratio = new Rational(videoWidth, videoHeight);
            }
        } else {
            ratio = new Rational(1, 1);
        }

        double d = ratio.doubleValue();
        if (d < 0.42 || d > 2.38) {
            ratio = new Rational(1, 1);
        }

        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        builder.setAspectRatio(ratio);
        try {
            enterPictureInPictureMode(builder.build());
            return true;
        } catch (Exception e) {
            showLongToast("Device does not support this mode?!");
            return false;
        }
    }

    /**
     * Adjusts the OSD list after input of kind i: kind 2 sets forcedOrientation, kind 1 toggles it
     * and any other kind clears it; setting it also dismisses the banner. The adapter is notified
     * only when the flag changes, and the television panel is skipped after the dismissal.
     */
    public final void updateAdapterState(int i) {
        this.listTouchBlocked = false;
        if (i == 2 || (i == 1 && !this.forcedOrientation)) {
            dismissActiveDialog();
        }

        if (this.bottomPanelShown) {
            return;
        }

        OsdAdapter osdAdapter = (OsdAdapter) ((RecyclerView) this.rootView.findViewById(this.listViewId)).getAdapter();
        if (osdAdapter == null) {
            return;
        }

        boolean shouldCollapse = (i == 2 || (i == 1 && !this.forcedOrientation));

        if (shouldCollapse && !this.forcedOrientation) {
            this.forcedOrientation = true;
            osdAdapter.notifyDataSetChanged();
        } else if (!shouldCollapse && this.forcedOrientation) {
            this.forcedOrientation = false;
            osdAdapter.notifyDataSetChanged();
        }
    }

    /**
     * z true reposts autoHideTask after i ms and sets aspectLocked; z false cancels it. Removing
     * first keeps at most one pending copy.
     */
    public final void scheduleAutoHide(int i, boolean z) {
        PlaybackTask runnable = this.autoHideTask;
        Handler handler = this.uiHandler;
        if (z) {
            handler.removeCallbacks(runnable);
            this.aspectLocked = true;
            handler.postDelayed(runnable, (long) i);
        } else {
            this.aspectLocked = false;
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Preference key for the audio offset: rtprfaofs, with the session's mediaId appended while a
     * Bluetooth A2DP or SCO route is on, so such a route keeps its own offset.
     */
    public final String getAudioRoutePrefix() {
        PlaybackSessionManager helper = this.helper;
        String prefix = "rtprfaofs";
        if (helper.audioManager != null) {
            boolean isBluetoothActive = helper.audioManager.isBluetoothA2dpOn() || helper.audioManager.isBluetoothScoOn();
            if (isBluetoothActive && helper.mediaId != null) {
                return prefix + helper.mediaId;
            }
        }
        return prefix;
    }

    /**
     * Returns the brightness as 0..1. A negative window value means the system setting applies,
     * which is read as 0..255 and scaled: 128 gives about 0.50.
     */
    public final float getScreenBrightness() {
        float brightness = getWindow().getAttributes().screenBrightness;
        if (brightness < 0.0f) {
            return ((float) Settings.System.getInt(getContentResolver(), "screen_brightness", -1)) / 255.0f;
        }
        return brightness;
    }

    /**
     * Leaves subtitle resize mode: the size marker returns to 0, the red background is removed and
     * overlayShown is set again, after which the back callback may be dropped.
     */
    public final void clearOverlayView() {
        subtitleSize = 0;
        View overlay = subtitleView;
        if (overlay != null) {
            overlay.setBackground(null);
        }
        overlayShown = true;
        updateBackCallback();
    }

    /**
     * Measures the video container into viewWidth and viewHeight. When the measured shape
     * disagrees with lastOrientation, the two are swapped: 1080x1920 measured with landscape
     * recorded becomes 1920x1080. 6 px are then taken off the height. Without a container the size
     * is 100x200.
     */
    public final void updateVideoSize() {
        FrameLayout container = overlayContainer;
        if (container == null) {
            viewWidth = 100;
            viewHeight = 200;
            return;
        }
        viewWidth = container.getWidth();
        viewHeight = overlayContainer.getHeight();
        if (viewWidth > 0 && viewHeight > 0) {
            int comparison = Integer.compare(viewHeight, viewWidth);
            if (comparison > 0) {
                // viewHeight > viewWidth
                if (lastOrientation == 2) { // ORIENTATION_LANDSCAPE
                    viewHeight = overlayContainer.getWidth();
                    viewWidth = overlayContainer.getHeight();
                }
            } else if (comparison < 0) {
                // viewWidth > viewHeight
                if (lastOrientation == 1) { // ORIENTATION_PORTRAIT
                    viewHeight = overlayContainer.getWidth();
                    viewWidth = overlayContainer.getHeight();
                }
            }
            viewHeight = viewHeight-6;
        }
    }

    /**
     * Applies displayMode to the engine. Without isInitialSetup it first advances to the next mode
     * of DisplayMode.ALL_MODES, or leaves zoom for lastDisplayMode, and shows the new mode's name.
     * Zoom and native size are reset before each case sets fill mode, aspect keeping and ratio; a
     * paused picture is redrawn and the TV panel's fit action synced.
     */
    public final void cycleDisplayMode(boolean isInitialSetup) {
        if (!isInitialSetup) {
            if (displayMode == DisplayMode.DM_ZOOM) {
                // Leaving zoom returns to the mode before it, or best fit when that was zoom as
                // well.
                displayMode = (lastDisplayMode != DisplayMode.DM_ZOOM) ? lastDisplayMode : DisplayMode.DM_BEST_FIT;
            } else {
                final DisplayMode[] modes = DisplayMode.ALL_MODES;
                displayMode = modes[(displayMode.ordinal() + 1) % modes.length];
            }


            // Cycling never lands on DM_ZOOM; only a pinch enters it.
            if (displayMode == DisplayMode.DM_ZOOM) {
                displayMode = DisplayMode.DM_BEST_FIT;
            }
        }

        zoomedContent = false;
        engine.setNativeSize(false);
        engine.resetZoom();

        // Ratios by index: 0 is NaN for the source ratio, 1 is 16:9 and 3 is 4:3.
        switch (displayMode.ordinal()) {
            case 2: // source size
                engine.setNativeSize(true);
                engine.setFillMode(-1);
                engine.setKeepAspect(false);
                engine.setAspectRatio(((Float) aspectRatios.get(0)).floatValue());
                if (!isInitialSetup) showFadingMessage(R.string.s_source_size, null);
                break;

            case 0: // best fit
                engine.setFillMode(-1);
                engine.setAspectRatio(((Float) aspectRatios.get(0)).floatValue());
                engine.setKeepAspect(true);
                if (!isInitialSetup) showFadingMessage(R.string.s_best_fit, null);
                break;

            case 1: // fill
                engine.setKeepAspect(true);
                engine.setFillMode(1);
                if (!isInitialSetup) showFadingMessage(R.string.s_fill, null);
                break;

            case 3: // stretch
                engine.setFillMode(-1);
                engine.setKeepAspect(false);
                if (!isInitialSetup) showFadingMessage(R.string.s_stretch, null);
                break;

            case 4: // 16:9
                engine.setFillMode(-1);
                engine.setKeepAspect(true);
                engine.setAspectRatio(((Float) aspectRatios.get(1)).floatValue());
                if (!isInitialSetup) showFadingMessage(0, "16:9");
                break;

            case 5: // 4:3
                engine.setFillMode(-1);
                engine.setKeepAspect(true);
                engine.setAspectRatio(((Float) aspectRatios.get(3)).floatValue());
                if (!isInitialSetup) showFadingMessage(0, "4:3");
                break;
        }

        if (engine.isPaused()) {
            engine.redraw();
        }

        if (controlsShown) {
            restartHideTimer();
        }

        if (bottomPanelShown && controlPanel != null) {
            final int modeIndex = displayMode.ordinal();
            if (modeIndex >= 0 && modeIndex <= 5) {
                controlPanel.viewModel.fitAction.setIndex(modeIndex);
            }
        }
    }

    public final DisplayMode getEffectiveDisplayMode() {
        // The saved preference is consulted only when audioTrackCount is positive and
        // viewModeChanged is off.
        if (audioTrackCount <= 0 || viewModeChanged) {
            return displayMode;
        }

        // Read the saved display mode preference for the current orientation
        SharedPreferences prefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), MODE_PRIVATE);

        if (prefs == null) {
            return displayMode;
        }

        // Separate preferences for landscape and portrait; values 0..5 map to DisplayMode.values()
        // in order, anything else keeps the current mode.
        String prefKey = (lastOrientation == 2)
                ? "prefvidzmodel"
                : "prefvidzmodep";

        String savedValue = prefs.getString(prefKey, "0");
        int savedMode = savedValue != null ? Integer.parseInt(savedValue) : 0;

        if (savedMode >= 0 && savedMode <= 5) {
            return DisplayMode.values()[savedMode];
        }

        return displayMode;
    }

    /**
     * Flips the lock, hides the controls when locking and shows them when unlocking, refreshes the
     * OSD list and menu, stores solastlocked and updates the back callback; flyAway adds a toast.
     * controlsLayout2 is cleared, so insets are not reapplied until refreshLayout runs.
     */
    public final void toggleLock(boolean flyAway) {
        locked = !locked;
        controlsLayout2 = null;
        setControlsShown(locked ? -1 : 1, false);
        updateOsdOptions();
        invalidateOptionsMenu();
        if (flyAway) {
            showToastResource(locked ? R.string.s_locked : R.string.s_unlocked);
        }
        BSPMisc.saveBooleanPreference(this, "solastlocked", locked);
        updateBackCallback();
    }

    /**
     * Current music stream volume (stream 3); 0 without an AudioManager.
     */
    public final int getVolume() {
        AudioManager audioManager = this.helper.audioManager;
        if (audioManager == null) {
            return 0;
        }
        audioManager.getStreamMaxVolume(3);
        return audioManager.getStreamVolume(3);
    }

    /**
     * Saves the current video frame as a JPEG named after the media in the screenshot directory. A
     * directory given as a content tree URI goes through DocumentsContract, anything else through
     * java.io.File. A taken name gets a counter: movie.jpg, then movie(1).jpg, movie(2).jpg.
     * Playing media is paused for the capture and resumed; media without a video stream is
     * skipped.
     */
    public final void saveScreenshot() {

        OutputStream os = null;
        String screenshotFileName = null;
        String currentMediaPath = currentPath;
        // Without a path, the queue title or a fixed name gets a dummy extension that
        // stripExtension removes again.
        if(currentMediaPath ==  null) {
            currentMediaPath = helper.queueTitle;
            if(currentMediaPath != null) {
                currentMediaPath = currentMediaPath + ".mp4";
            }
            else{
                currentMediaPath = "bplayer_ss.mp4";
            }
        }

        if(audioTrackCount >= 1) {
            if(!engine.hasVideo()) {
                return;
            }

            // Remembers whether playback was running so the same play/pause request can be sent
            // again at the end.
            boolean doClosePlayer = !engine.isPaused();

            if(doClosePlayer)
                stopMedia();

            String strss_dir = BSPMisc.getScreenshotDir(this);
            // A tree URI from the storage access framework; its root document must exist and be a
            // directory.
            if(strss_dir.contains("://")) {
                Uri docIdUri = Uri.parse(strss_dir);
                Uri docUri = DocumentsContract.buildDocumentUriUsingTree(docIdUri,
                        DocumentsContract.getTreeDocumentId(docIdUri));

                boolean exists = false;
                Cursor cd = null;
                try {
                    ContentResolver contentResolver = getContentResolver();
                    cd = contentResolver.query(docUri, new String[] {
                            DocumentsContract.Document.COLUMN_DOCUMENT_ID }, null, null, null);
                    exists = cd.getCount() > 0;
                } catch (Exception e) {
                    Log.w("DocumentFile", "Failed query: " + e);
                } finally {
                    CallbackTarget.closeQuietly(cd);
                }
                if(exists) {
                    String type = CallbackTarget.queryForString(this, docUri, DocumentsContract.Document.COLUMN_MIME_TYPE);
                    if("vnd.android.document/directory".equals(type)) {
                        int num = 0;
                        ContentResolver resolver;
                        String fnSsWoExt = stripExtension(BSPMisc.getFileName(currentMediaPath));
                        screenshotFileName = fnSsWoExt + ".jpg";
                        // Each round lists the directory's children again, compares their display
                        // names with the candidate and either creates and opens the new document
                        // or moves on to the next counter value.
                        while(true) {
                            RequestKey[] keys = null;
                            Uri fileUri = null;
                            resolver = getContentResolver();
                            Uri docChildrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(docUri,
                                    DocumentsContract.getDocumentId(docUri));

                            ArrayList<Uri> results = new ArrayList<Uri>();
                            Cursor c = null;
                            try {
                                c = resolver.query(docChildrenUri, new String[]{
                                        DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
                                while (c.moveToNext()) {
                                    final String documentId = c.getString(0);
                                    final Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(docUri, documentId);
                                    results.add(documentUri);
                                }
                            } catch (Exception e) {
                                Log.w("DocumentFile", "Failed query: " + e);
                            } finally {
                                if (c != null) {
                                    try {
                                        c.close();
                                    } catch (RuntimeException e) {
                                        throw e;
                                    } catch (Exception e) {
                                    }
                                }
                            }

                            Uri[] uris = results.toArray(new Uri[results.size()]);
                            keys = new RequestKey[uris.length];
                            for (int k = 0; k < uris.length; k++) {
                                keys[k] = new RequestKey(this, uris[k], 13, false);
                            }

                            RequestKey founddoc = null;
                            for(RequestKey reqkey : keys) {
                                String dn = CallbackTarget.queryForString((Context) reqkey.context, (Uri) reqkey.uri,
                                        DocumentsContract.Document.COLUMN_DISPLAY_NAME);
                                if(screenshotFileName.equals(dn)) {
                                    founddoc = reqkey;
                                    break;
                                }
                            }

                            // No child has this name, so it is created. Failure to create or open
                            // leaves os null, and nothing is written.
                            if(founddoc == null) {
                                try {
                                    fileUri = DocumentsContract.createDocument(getContentResolver(),
                                            docUri, "image/jpeg", screenshotFileName);
                                } catch (Exception e) {
                                    fileUri = null;
                                }
                                if(fileUri != null)
                                    founddoc = new RequestKey(this, fileUri, 13, false);
                                else {
                                    break;
                                }
                                try {
                                    os = getContentResolver().openOutputStream((Uri) founddoc.uri);
                                } catch (Exception e) {
                                    break;
                                }
                                break;
                            }
                            else {
                                ++num;
                                screenshotFileName = new StringBuilder(stripExtension(BSPMisc.getFileName(currentMediaPath)))
                                        .append("(")
                                        .append(Integer.toString(num))
                                        .append(").jpg").toString();
                                continue;
                            }
                        }
                    }
                }
            } else {
                // Plain path: the directory is created if missing, and the first free name becomes
                // an absolute path for the output stream and the media scan.
                File dirF = new File(strss_dir);
                if ((dirF.exists() && dirF.isDirectory()) || dirF.mkdir()) {
                    String fnSsWoExt = stripExtension(BSPMisc.getFileName(currentMediaPath));
                    screenshotFileName = fnSsWoExt + ".jpg";
                    int num = 0;
                    File f = new File(strss_dir, screenshotFileName);
                    while (f != null) {
                        if (!f.exists()) {
                            screenshotFileName = f.getAbsolutePath();
                            break;
                        } else {
                            num++;

                            screenshotFileName = new StringBuilder(stripExtension(BSPMisc.getFileName(currentMediaPath)))
                                    .append("(")
                                    .append(Integer.toString(num))
                                    .append(").jpg").toString();
                            f = new File(strss_dir, screenshotFileName);
                        }
                    }
                    try {
                        os = new FileOutputStream(screenshotFileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        os = null;
                        screenshotFileName = null;
                    }
                } else {
                    os = null;
                    screenshotFileName = null;
                }
            }
            boolean _b = false;
            int iwidth;
            int iheight;
            Bitmap tempBitmap = null;
            if(os != null) {
                // The bitmap has the stream's own size, not the view size; capture and compression
                // at quality 80 must both succeed before the success toast and the media scan.
                BPBaseEngine.BPItemInfo item_info = new BPBaseEngine.BPItemInfo();
                engine.getStreamInfo(1, -1, item_info);
                iwidth = item_info.width;
                iheight = item_info.height;
                _b = false;
                if(iwidth > 0 && iheight > 0) {
                    tempBitmap = Bitmap.createBitmap(iwidth, iheight,
                            Bitmap.Config.ARGB_8888);
                    if(engine.getCurrentImage(tempBitmap)) {
                        try {
                            tempBitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                            os.close();
                            _b = true;
                        } catch (Exception var15) {
                            _b = false;
                        }
                    }
                    tempBitmap.recycle();
                    if (_b) {
                        showToastResource(R.string.s_sshot_saved);
                        if (screenshotFileName != null) {
                            // A MediaScannerConnection is connected with the saved name;
                            // MediaScanClient handles the callbacks.
                            MediaScanClient msc = new MediaScanClient();
                            msc.filePath = screenshotFileName;
                            (msc.connection = new MediaScannerConnection(this, msc)).connect();
                        }
                    }
                }
            }


            // Sends the play/pause request again if it paused playback above.
            if(doClosePlayer)
                stopMedia();
        }
    }

    /**
     * Lists the type-2 streams by language and opens a single-choice dialog with the current one
     * checked. Engine stream indexes are 1-based here, and a positive result from getStreamInfo
     * marks the current stream. Codes up to 3 characters are looked up in lngiso/lngcountry,
     * longer ones shown as they are, and a missing language becomes "Stream n".
     */
    public final void showAudioStreamDialog() {
        if(engine == null)
            return;
        int numA = engine.getNumStreams(2);
        if(numA < 1)
            return;

        Resources res = getResources();
        String[] lngiso = res.getStringArray(R.array.lngiso);
        String[] lngIsoName = res.getStringArray(R.array.lngcountry);

        int currentAudioStream = -1;
        CharSequence[] listItems = new CharSequence[numA];
        BPBaseEngine.BPItemInfo item_info = new BPBaseEngine.BPItemInfo();
        for(int i = 0; i < numA; ++i) {
            int sindex = i + 1;
            int prio = engine.getStreamInfo(2, sindex, item_info);
            if(prio > 0) {
                currentAudioStream = i;
            }

            if(item_info.lang == null) {
                listItems[i] = "Stream " + sindex;
                continue;
            }

            if (item_info.lang.length() <= 3) {
                int foundc = -1;
                int ico = 0;
                for (String str : lngiso) {
                    if (str.equals(item_info.lang)) {
                        foundc = ico;
                        break;
                    }
                    ico++;
                }
                if (foundc >= 0 && lngIsoName.length > foundc)
                    listItems[i] = lngIsoName[foundc];
                else
                    listItems[i] = getString(R.string.s_unknown);
            } else {
                listItems[i] = item_info.lang;
            }
        }

        AudioStreamDialogFragment fragment = new AudioStreamDialogFragment();
        fragment.streamNames = listItems;
        fragment.checkedIndex = currentAudioStream;
        fragment.show(getSupportFragmentManager(), "BPAStrmSelDlg");
    }

    /**
     * Runs once the engine reports a loaded media. It restores audio focus, video effects and
     * position, reads metadata for the title bar, rebuilds chapters, fills the audio-only panel or
     * cover, loads pending extra streams, refreshes subtitles, restores the audio offset, syncs
     * the TV panel, reapplies display mode and rate, and updates the seekable state. lastPartId is
     * the event's metadata handle; 0 skips the id lookups.
     */
    public final void onMediaLoaded(long lastPartId) {
        zoomedContent = false;
        int i;
        loadSeekPosition:
        {
            if (engine.getNumStreams(2) > 0) {
                helper.requestAudioFocus();
            }
            audioTrackCount = engine.getNumStreams(1);
            // -1 means no saved video effects.
            if (audioTrackCount > 0 && helper.savedVideoFx != -1) {
                // unpack the saved hue, saturation, contrast and brightness
                BPBaseEngine.BPVideoPAI v = new BPBaseEngine.BPVideoPAI();
                // Bit layout of the saved value: low 16 bits hue + 180, next 8 bits saturation,
                // next 8 contrast, and the low 8 bits of the upper word brightness + 100. A hue
                // field of 180 is hue 0 and a brightness field of 100 is brightness 0.
                int f = (int) helper.savedVideoFx;
                v.hue = (f & 0xffff) - 180;
                v.sat = (f >> 16) & 0xff;
                v.con = (f >> 24) & 0xff;
                f = (int) (helper.savedVideoFx >> 32);
                v.bri = (f & 0xff) - 100;
                engine.procAmpOper(v, false);
            }

            // restore saved position
            if (savedPosition != 0)
                engine.setMediaPosition(savedPosition);

            // A pause restored from saved state is reapplied by the play/pause request.
            if (fullScreenHint)
                stopMedia();
            // Without a metadata handle the ids are kept and the rest of the block is skipped.
            if (lastPartId == 0)
                break loadSeekPosition;
            // Library item and play queue ids from metadata keys 12 and 27; a non-positive queue
            // id for media from the file manager becomes -1, so no queue is reopened.
            fileId = engine.findMetadataInt64(12, lastPartId);
            lastQueueId = engine.findMetadataInt64(27, lastPartId);
            if (lastQueueId <= 0)
                if (fromFileManager)
                    lastQueueId = -1;
        }
        durationMs = engine.getMediaDuration();
        TextView txv = rootView.findViewById(R.id.timea);
        if (txv != null)
            txv.setText(BSPMisc.formatHourMinSec(durationMs));
        if (!controlsShown)
            uiHandler.removeCallbacks(hideControlsTask);
        // Tutorial countdown: values above 3 show the tutorial and decrement the saved counter, so
        // from the default 5 it appears on two loads; values 1..3 show the controls while
        // forcedOrientation is off; otherwise allowRotation decides.
        if (!bottomPanelShown) {
            if (osdTimeout > 3) {
                --osdTimeout;
                (new DocDialogFragment()).show(getSupportFragmentManager(),
                        "BPTutDlg");
                BSPMisc.saveIntPreference(osdTimeout, this, "rtprsawosdtu1");
            } else if (osdTimeout > 0 && !forcedOrientation) {
                setControlsShown(1, false);
            } else {
                // hideDelayMs of 60000000 means never, so no hide task is posted.
                if (allowRotation && !inPictureInPicture) {
                    setControlsShown(1, false);
                    if (hideDelayMs < 60000000)
                        uiHandler.postDelayed(hideControlsTask, hideDelayMs);
                } else if (controlsAutoHide) {
                    controlsAutoHide = false;
                    setControlsShown(-1, false);
                }

                // Already in picture-in-picture: the window ratio is updated for the new video
                // with the same 0.42..2.38 bounds as enterPictureInPicture.
                if (inPictureInPicture && Build.VERSION.SDK_INT >= 26) {
                    if (isInPictureInPictureMode()) {
                        Rational r;
                        if (videoWidth > 0 && videoHeight > 0) {
                            if (this.engine.getVideoRotation() != 0)
                                r = new Rational(this.videoHeight,
                                        this.videoWidth);
                            else
                                r = new Rational(this.videoWidth,
                                        this.videoHeight);
                        } else
                            r = new Rational(1, 1);

                        if (r.doubleValue() < 0.42
                                || r.doubleValue() > 2.38)
                            r = new Rational(1, 1);

                        PictureInPictureParams.Builder b = new PictureInPictureParams.Builder();

                        b.setAspectRatio(r);

                        setPictureInPictureParams(b.build());
                    }
                }
            }
        }

        // The auto-hide task is armed 200 ms after every load.
        scheduleAutoHide(200, true);

        String mt;
        if (mediaTitle != null)
            mt = mediaTitle;
        else
            mt = engine.mediaGetCurrentTitle();
        // The bar subtitle is built from the stream info: codec name, width x height, fps with two
        // decimals and " (HW)" when stream flag bit 1 is set, then codec, sample rate, channels,
        // kbit/s when the bit rate is known, and " Passthrough" for bit 2.
        if (mt != null) {
            helper.queueTitle = mt;
            // get flags for the current streams
            int bf = engine.getStreamFlags();
            BPBaseEngine.BPItemInfo itemInfo_ = new BPBaseEngine.BPItemInfo();
            String si = null;
            // -1 asks for the current stream; when there is none but type-1 streams exist, the
            // first one is described.
            i = engine.getStreamInfo(1, -1, itemInfo_);
            if (i < 0 && audioTrackCount > 0)
                // fall back to the first video stream
                i = engine.getStreamInfo(1, 1, itemInfo_);
            if (i >= 0) {
                si = "";

                if (itemInfo_.codec_name != null)
                    si += itemInfo_.codec_name + " ";
                si += itemInfo_.width + "x" + itemInfo_.height + ", "
                        + String.format("%.2f", itemInfo_.fps) + " "
                        + getString(R.string.s_fps);

                if ((bf & 1) == 1)
                    si += " (HW)";
            }
            if (engine.getStreamInfo(2, -1, itemInfo_) >= 0) {
                si = (si != null ? si + ", " : "")
                        + (itemInfo_.codec_name != null
                                ? itemInfo_.codec_name + " "
                                : "");
                si += itemInfo_.sample_rate + " Hz, " + itemInfo_.channels
                        + " " + getString(R.string.s_channels) + ", ";
                if (itemInfo_.bit_rate != 0)
                    si += itemInfo_.bit_rate / 1000 + " "
                            + getString(R.string.s_kbits);
                if ((bf & 2) == 2)
                    si += " Passthrough";
            }

            // The phone UI writes to the action bar; the TV panel keeps both texts in its view
            // model and refreshes its row only when a text changed. A missing stream description
            // shows as "/" there.
            if (!bottomPanelShown) {
                ActionBar ab = getSupportActionBar();

                if (ab != null) {
                    ab.setTitle(mt);
                    if (si != null)
                        ab.setSubtitle(si);
                }
            } else {
                VideoFragment p = controlPanel;

                PlaybackControlsKeyListener viewModel = p.viewModel;

                if (viewModel != null) {
                    if (!TextUtils.equals(mt, viewModel.subtitleText)) {
                        viewModel.subtitleText = mt;
                        ControlBar uc = viewModel.subtitleController;
                        if (uc != null) {
                            uc.notifyPlaybackRowChanged();
                        }
                    }

                    viewModel = p.viewModel;
                    if (si == null)
                        si = "/";

                    if (!TextUtils.equals(si, viewModel.titleText)) {
                        viewModel.titleText = si;
                        ControlBar uc = viewModel.subtitleController;
                        if (uc != null) {
                            uc.notifyPlaybackRowChanged();
                        }
                    }
                }
            }
        }

        mediaTitle = null;

        // The library is opened for this method only; the cursor and database are released near
        // its end.
        BPMediaLib ml = new BPMediaLib(this);

        // open database
        ml.open();
        Cursor itemCursor_ = null;
        if (fileId > 0)
            itemCursor_ = ml.getItemById(fileId);
        // An empty result is treated like no row.
        if (itemCursor_ != null && !itemCursor_.moveToFirst()){
            itemCursor_.close();
            itemCursor_ = null;
        }
        String title = null;
        // prepare chapter list
        if (chapterList == null)
            chapterList = new ArrayList();
        else
            chapterList.clear();

        // get media chapters if available
        int chapterCount = engine.getNumStreams(4);
        // A chapter without a title is shown by its start time in brackets.
        if (chapterCount > 0) {
            BPBaseEngine.BPItemInfo itemInfo = new BPBaseEngine.BPItemInfo();
            for (i = 0; i < chapterCount; i++) {
                engine.getStreamInfo(4, i, itemInfo);
                TextHolder dpm = new TextHolder();
                if (itemInfo.title != null)
                    title = itemInfo.title;
                else
                    title = "[" + BSPMisc.formatHourMinSec((long) itemInfo.start) + "]";
                dpm.text = title;
                chapterList.add(dpm);
            }
        }

        title = null;

        View audioInfo = rootView.findViewById(R.id.bpaudioinfo);
        // The audio-only panel is filled when there is no type-1 stream; with video it is hidden
        // and the TV background cleared.
        if (!(audioInfo == null && !bottomPanelShown)) {
            if (audioTrackCount > 0) {
                if (bottomPanelShown)
                    controlPanel.setBackgroundImage(null);
                if (audioInfo != null)
                    audioInfo.setVisibility(View.GONE);
            } else {
                boolean hasCoverImage;
                String artist;
                String album;
                String coverPath = null;
                if (itemCursor_ != null) {
                    // When bit 1 of column 23 is clear, title, artist and album are taken from the
                    // stream tags instead of the library row.
                    hasCoverImage = (itemCursor_.getLong(23) & 1L) == 1L;

                    title = itemCursor_.getString(2);

                    artist = itemCursor_.getString(4);
                    album = itemCursor_.getString(5);

                    // get cover art
                    // try direct reference
                    long ct = itemCursor_.getLong(24);

                    if (ct != 0) {
                        // cache name is the value split into its last decimal digit and the rest
                        long ctDiv = (ct >>> 1) / 5;
                        // (ct >>> 1) / 5 divides the 64 bits as unsigned by 10, so the name is the
                        // unsigned decimal form: ct = -1 gives 1844674407370955161 and a last
                        // digit of 5, that is icache_18446744073709551615.jpg.
                        coverPath = BSPMisc.getCachePath() + "/icache_"
                                + String.format("%d", ctDiv)
                                + (ct - ctDiv * 10) + ".jpg";
                    } else {
                        // try querying cover cache image
                        String absFile = itemCursor_.getString(
                                1);
                        // Without a cached reference the name is the MD5 hex of the file size
                        // followed by the file name; size 1234 with song.mp3 hashes the text
                        // "1234song.mp3".
                        if (absFile != null) {
                            long fs = itemCursor_.getLong(
                                    7);

                            coverPath = BSPMisc.getCachePath() + "/icache_s_" +
                                    BSPMisc.md5Hex(String.valueOf(fs)
                                            + BSPMisc.getFileName(absFile))
                                    + ".jpg";
                        }
                    }
                } else {
                    title = null;
                    artist = null;
                    album = null;
                    hasCoverImage = false;
                }

                if (!hasCoverImage) {
                    BPBaseEngine.BPItemInfo itemInfo = new BPBaseEngine.BPItemInfo();
                    if (engine.getStreamInfo(0, 0,
                            itemInfo) >= 0) {
                        if (itemInfo.title != null)
                            title = itemInfo.title;
                        artist = itemInfo.artist;
                        album = itemInfo.album;
                    }
                }

                if (artist != null)
                    artist = "Artist: " + artist;
                if (album != null)
                    album = "Album: " + album;
                if (!bottomPanelShown) {
                    setTextOrHide((TextView) audioInfo
                            .findViewById(R.id.bpaudtit), "Title: " + title);
                    setTextOrHide((TextView) audioInfo
                            .findViewById(R.id.bpaudtiart), artist);
                    setTextOrHide((TextView) audioInfo
                            .findViewById(R.id.bpaudalb), album);

                    // A missing cover decodes a path that does not exist, so decodeFile returns
                    // null and the default icon is shown.
                    String fp = coverPath == null ? "nonex.f" : coverPath;
                    Bitmap b = BitmapFactory
                            .decodeFile(fp);

                    ImageView iv = audioInfo
                            .findViewById(R.id.bpaudimg);
                    if (b != null) {
                        if (iv != null)
                            iv.setImageBitmap(b);
                    } else {
                        if (iv != null)
                            iv.setImageDrawable(getResources().getDrawable(
                                    R.drawable.ic_pb_audio));
                    }
                    audioInfo.setVisibility(View.VISIBLE);
                } else {
                    String fp = coverPath == null ? "nonex.f" : coverPath;
                    Bitmap b = BitmapFactory.decodeFile(fp);
                    if (b != null) {
                        BitmapDrawable bd = new BitmapDrawable(
                                getResources(), b);
                        controlPanel.setBackgroundImage(bd);
                    } else
                        controlPanel.setBackgroundImage(
                                ContextCompat.getDrawable(this,
                                        R.drawable.ic_ph_audio));
                }
            }
        }

        // One pending key is consumed per load, key 1 first. Type 1 loads a subtitle file, type 2
        // an extra stream that is selected at its returned index + 2, and type 3 a list of extra
        // streams.
        if (extrasMap != null && !extrasMap.isEmpty()) {
            Integer i2 = 1, i3 = 2;
            if (extrasMap.containsKey(i2)) {
                PendingStream vx = (PendingStream)
                        extrasMap.get(i2);

                extrasMap.remove(i2);
                if (vx.type == 1) {
                    if (engine.isMediaOpen())
                        engine.loadSubtitle((String) vx.value);
                } else if (vx.type == 2) {
                    int v2 = ((BPlayerEngine) engine)
                            .mediaLoadExtStream(1,
                                    (String) vx.value);
                    if (v2 >= 0)
                        engine.selectStream(2, v2 + 2);
                }
            } else if (extrasMap.containsKey(i3)) {
                PendingStream vx = (PendingStream)
                        extrasMap.get(i3);
                extrasMap.remove(i3);
                if (vx.type == 3 && engine.isMediaOpen())
                    for (Object o : ((ArrayList) vx.value))
                        ((BPlayerEngine) engine)
                                .mediaLoadExtStream(1,
                                        (String) o);
            }
        }

        refreshTrackState();

        // set Audio Offset on media load
        if (activityVisible) {
            if (engine != null) {
                int aofs = engine.getAudioOffset();
                SharedPreferences sp_ = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
                // 1879048192 marks a missing saved offset
                int aofs2;
                if (sp_ != null)
                    aofs2 = sp_.getInt("rtprfaofs", 1879048192);
                else
                    aofs2 = 1879048192;
                // With nothing saved, a non-zero engine offset is reset to 0; a saved value that
                // differs from the engine's is applied; otherwise nothing changes.
                if ((aofs2 == 1879048192
                                || aofs != aofs2)
                        && !(aofs2 == 1879048192
                                && aofs == 0)) {
                    if (aofs2 != 1879048192)
                        engine.setAudioOffset(aofs2);
                    else
                        engine.setAudioOffset(0);
                }
            }
        }

        // The session gets the library row, which may be null, and playback state 3 at position 0.
        if (helper != null) {
            helper.updateMetadata(itemCursor_);
            helper.setPlaybackState(3, 0L);
        }

        if (itemCursor_ != null)
            itemCursor_.close();

        ml.releaseDatabase();

        // TV panel: the audio, zoom, volume and picture-in-picture actions are put back in front
        // of the more action when video is present and fewer than 4 actions show, and removed when
        // there is no video and 5 or more show. The picture-in-picture action is used on API 24
        // and later.
        if (bottomPanelShown) {
            VideoFragment p = controlPanel;

            p.position = i = audioTrackCount;
            p.pending = ((BPPlaybackUI) p.activityCallbacks).engine.getNumStreams(2) > 0;

            PlaybackControlsKeyListener v3 = p.viewModel;
            boolean audioStreams = i > 0;

            ControlAction ado = v3.pipAction;

            ToggleAction volAction = v3.fitAction;
            ControlAction zoomAction = v3.audioAction;

            ToggleAction audioAction = v3.subtitleAction;

            ControlAction subAction = v3.moreAction;

            ArrayObjectAdapter ja = v3.progressController.actionAdapter;

            if (ja != null) {
                int visActionsCount = ja.size(),
                        maxNormalActions = 4;

                if (audioStreams && visActionsCount < maxNormalActions) {
                    ja.remove(subAction);
                    ja.add(audioAction);
                    ja.add(zoomAction);
                    ja.add(volAction);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                        ja.add(ado);
                    ja.add(subAction);
                } else if (!audioStreams && visActionsCount >= maxNormalActions + 1) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                        ja.remove(ado);
                    ja.remove(volAction);
                    ja.remove(zoomAction);
                    ja.remove(audioAction);
                }
            }

            v3 = p.viewModel;
            // Overlay auto-hide is turned off for media without video.
            v3.autoHide = audioTrackCount > 0;
            if (!v3.autoHide) {
                ControlBar sc = v3.subtitleController;
                if (sc != null) {
                    sc.setControlsOverlayAutoHideEnabled(false);
                }
            }
        }
        // A mode other than best fit, or any mode on the TV panel, is applied without a message.
        displayMode = getEffectiveDisplayMode();
        if (displayMode != DisplayMode.DM_BEST_FIT || bottomPanelShown)
            cycleDisplayMode(true);

        // apply saved volume
        if (helper.playbackRate != 100)
            engine.setPlaybackRate((double) helper.playbackRate / 100);
        // Runs only when the seekable flag 0x10 changed: the seek bar, jump and play buttons are
        // hidden while it is set, the view-mode button kept in place as INVISIBLE, and swipeAction
        // becomes 10 or returns to the pswpact1 preference.
        if (((engine.getStreamFlags() & 0x10)
                == 0x10) != positionLocked) {
            positionLocked = ((engine.getStreamFlags() & 0x10)
                    == 0x10);

            if (seekBar != null)
                seekBar.setVisibility(positionLocked
                        ? View.GONE : View.VISIBLE);
            if (controlsLayout != null) {
                setViewShown(controlsLayout.findViewById(R.id.btnjmpb),
                        !positionLocked);
                setViewShown(controlsLayout.findViewById(R.id.btnplay),
                        !positionLocked);
                setViewShown(controlsLayout.findViewById(R.id.btnjmpf),
                        !positionLocked);
                View vmode = controlsLayout.findViewById(R.id.btnvmode);
                if (vmode != null)
                    vmode.setVisibility(positionLocked
                            ? View.INVISIBLE : View.VISIBLE);
            }
            if (positionLocked) {
                swipeAction = 10;
            } else {
                SharedPreferences sp = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
                int i4;
                String stringAction = sp.getString("pswpact1", "2");
                try {
                    i4 = Integer.parseInt(stringAction);
                } catch (NumberFormatException e) {
                    i4 = 2;
                }
                swipeAction = (byte) i4;
            }
        }
    }

    /**
     * Called with true on event 1/101 and with false on 1/100. true cancels auto-hide, releases
     * the wake and Wi-Fi locks and, when the controls are hidden, ads are enabled and a queue
     * title exists, loads a banner into bppbadview. false dismisses the banner, arms auto-hide,
     * takes a wake lock and, for video from a URL, the Wi-Fi lock.
     */
    public final void setPlaybackActive(boolean set) {
        if (set) {
            scheduleAutoHide(0, false);
            helper.setWakeLock(0, false);

            dismissActiveDialog();

            // adsEnabled is read from the shared SendJob instance.
            if (!controlsShown && ((AtomicBoolean) SendJob
                    .getInstance().adsEnabled).get()) {
                AdBannerController d = new AdBannerController(2);
                d.adView = null;
                d.hostView = null;
                d.handler = null;

                activeDialog = d;
                if (helper.queueTitle != null) {
                    View v = rootView;
                    boolean avs = activityVisible;

                    d.hostView = v;
                    d.handler = uiHandler;
                    try {
                        LinearLayout adContainer = v
                                .findViewById(R.id.bppbadview);
                        if (adContainer != null) {
                            ImageView closeButton = (ImageView)
                                    adContainer.findViewById(R.id.bppbadclose);

                            if (closeButton != null) {
                                closeButton.setVisibility(View.GONE);
                                closeButton.setOnClickListener(
                                        new ClickDispatcher2(11, d));
                            }

                            FrameLayout adFrame = adContainer
                                    .findViewById(R.id.bppbadframe);

                            d.adView = new AdView(BPPlaybackUI.this);

                            int screenSize = getResources().getConfiguration().screenLayout;
                            screenSize &= Configuration.SCREENLAYOUT_SIZE_MASK;

                            AdView v2 = (AdView) d.adView;
                            if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
                                v2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                            else
                                v2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                            ((AdView) d.adView).setAdSize(SendJob.getAdSize(BPPlaybackUI.this));
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                -1, -2, Gravity.CENTER_HORIZONTAL
                            );

                            // The banner fills the frame's width with wrap-content height.
                            adFrame.addView((AdView) d.adView, lp);

                            ((AdView) d.adView)
                                    .setAdListener(new BannerAdListener(d, avs));
                            AdRequest request = new AdRequest.Builder().build();
                            ((AdView) d.adView).loadAd(request);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            helper.setWifiLock(false);
        } else {
            dismissActiveDialog();

            scheduleAutoHide(200, true);

            // wake-lock flags: video without brightness gestures vs. everything else
            helper.setWakeLock(audioTrackCount > 0 &&
                    (!gestureActive || gestureActive && !adjustBrightness) ?
                    536870922 : 536870918, true);

            // The Wi-Fi lock is taken only for open video whose path contains "://".
            if (engine.isMediaOpen() && audioTrackCount > 0 &&
                    currentPath != null && currentPath.contains("://"))
                helper.setWifiLock(true);
        }
        updateBackCallback();
    }

    /**
     * Returns true without running anything while locked, unless cmdId is 14; otherwise returns
     * the result of handleCommand.
     */
    public final boolean isCommandAllowed(byte cmdId, boolean local) {
        boolean result;

        if (local)
            result = locked && cmdId != 14
                    || handleCommand(cmdId, true);
        else
            result = locked && cmdId != 14
                    || handleCommand(cmdId, true);
        return result;
    }

	/**
	 * Forwards position, duration and save id to uiHandler as message 1000, with saveId boxed as
	 * the message object; updates are dropped while the activity is not visible.
	 */
	@Override
	public final void onPositionUpdate(int posMs, int durMs, long saveId) {
		if (!activityVisible)
			return;

		Long lo = saveId;
		Handler handler = this.uiHandler;
		handler.sendMessage(handler.obtainMessage(1000, posMs, durMs, lo));
	}

	/**
	 * Moves the controls bar, unlock button and toolbar clear of the system bars. Insets are zero
	 * in multi-window or picture-in-picture and when neither cutout option is on; otherwise they
	 * come from touchBounds or from the difference between the display's real and usable size.
	 * Margins are the captured base values plus the insets. Needs controlsLayout2 from
	 * refreshLayout and the phone layout.
	 */
	public final void applyInsetMargins()
	{
		if (this.controlsLayout2 != null && !this.bottomPanelShown) {
			Rect insetMargins;
			boolean multiWindowMode = false;

			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && (isInMultiWindowMode() || isInPictureInPictureMode()))
				multiWindowMode = true;

			// Parsed as (!cutoutEnabled && !useCutoutArea) || multiWindowMode. In multi-window or
			// picture-in-picture mode the insets are always zero.
			if (!cutoutEnabled && !useCutoutArea || multiWindowMode) {
				// Zero insets: the bar gets the gradient background.
				View v = this.controlsLayout2;
				v.setBackgroundResource(R.drawable.grad_bg_pb);
				insetMargins = new Rect();
			} else {
				View v = this.controlsLayout2;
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

					// Example: a real size of 2340x1080 and a usable size of 2214x1080 give a 126
					// px side inset; a taller real height gives a bottom inset instead.
					ldisplay.getRealSize(sreal);
					ldisplay.getSize(awSize);

					Log.d("BPPlaybackUI", "realScreenSize:" + sreal + ", appUsableSize:" + awSize);

					Point realBounds;

					if (awSize.x < sreal.x)
						realBounds = new Point(sreal.x - awSize.x, 0);
					else if (awSize.y < sreal.y)
						realBounds = new Point(0, sreal.y - awSize.y);
					else
						realBounds = new Point();

					if (realBounds.x != 0 || realBounds.y != 0) {
						// At ROTATION_270 on API 25 or later a side inset goes on the left,
						// otherwise on the right.
						int rotation = getWindowManager().getDefaultDisplay().getRotation();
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
				// The first call records the untouched margins; -100 in left marks them as not
				// recorded yet.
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

			// The toolbar's right padding is its captured base padding plus the right inset.
			if (actionBar == null)
				actionBar = rootView.findViewById(R.id.bp_actbar);

			if (actionBar != null) {
				if (this.defaultRightPadding == -100)
					this.defaultRightPadding = actionBar.getPaddingRight();

				actionBar.setPadding(
						actionBar.getPaddingLeft(),
						actionBar.getPaddingTop(),
						this.defaultRightPadding + insetMargins.right,
						actionBar.getPaddingBottom());
			}
		}
	}

	/**
	 * Picks the OSD list for the orientation, hides the other one, shows the chosen one only while
	 * the controls are shown and unlocked, and records its id in listViewId.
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

	/**
	 * Handles OSD item cmdId; 103 opens the subtitle offset dialog. While forcedOrientation is off
	 * item 0 is handled as 10. Returns false for unknown items; otherwise rearms the hide timer
	 * and returns true.
	 */
	public final boolean onMenuItemSelected(View anchor, int cmdId) {
		if (!this.forcedOrientation && cmdId == 0)
			cmdId = 10;

		if (cmdId != 103) {
			switch (cmdId) {
			case 0: { // orientation
				int olrequest = getRequestedOrientation();
				int orientation = getResources().getConfiguration().orientation;

				// lastSystemUiFlags holds the requested orientation chosen here, and -1 means none
				// has been chosen yet. With nothing chosen and a FULL_SENSOR request, or an
				// UNSPECIFIED request with autoRotate, the else branches just flip between
				// portrait and landscape.
				if (olrequest != ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
						&& (olrequest != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || !this.autoRotate)
						|| this.lastSystemUiFlags != -1) {
					// The first press starts from the current orientation: portrait leads to
					// landscape, landscape to full sensor, anything else to portrait.
					int state = this.lastSystemUiFlags;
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
				// A popup with none, one and all; RepeatMenuListener receives the choice, the item
				// order being its id.
				PopupMenu pm = new PopupMenu(this, anchor);
				pm.setOnMenuItemClickListener(new RepeatMenuListener(this, cmdId));
				Menu menu = pm.getMenu();

				if(menu != null)
				{
					CharSequence[] labels = {getString(R.string.s_repeatnone), getString(R.string.s_repone),
							getString(R.string.s_repall)};
					for(int groupid=0; groupid < 3; ++groupid)
						menu.add(0, groupid, 0, labels[groupid]);
				}

				pm.show();
				break;
			}

			case 2: { // shuffle
				// Flips shuffle in the engine and persists it as shuffmode.
				boolean newShuffleState = !engine.isShuffleOn();
				String stShuffle = getString(R.string.s_shuffle);
				String stNewState = getString(newShuffleState ? R.string.s_on : R.string.s_off);
				engine.setShuffle(newShuffleState);
				BSPMisc.saveBooleanPreference(BPApplication.appContext, "shuffmode", newShuffleState);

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

				// Volume dialog as mode 3, scaled 0..maximum stream volume. The label shows the
				// percentage, plus the boost in dB when one is active: 7 of 15 shows 46%.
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
				// savedVolume holds the volume from before muting. A negative value means not
				// muted.
				int prevVolume = this.savedVolume;
				if (prevVolume < 0) {
					this.savedVolume = getVolume();
					adjustVolume(0, false);
				} else {
					adjustVolume(prevVolume, false);
					this.savedVolume = -1;
				}

				refreshListItem(cmdId);
				break;
			}

			case 7: { // brightness
				dismissActiveDialog();

				// Brightness dialog as mode 4, in percent of the current brightness.
				OptionDialogFragment dialog = new OptionDialogFragment();
				dialog.titleResId = R.string.s_o_brightness;
				dialog.pendingValue = 4;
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

	/**
	 * Playback rate dialog as mode 2. Progress is rate - 50 over a range of 150, so 50% is 0, 100%
	 * is 50 and 200% is 150.
	 */
	public final void showRateDialog()
	{
		dismissActiveDialog();
		OptionDialogFragment dialog = new OptionDialogFragment();
		dialog.titleResId = R.string.s_pb_rate;
		dialog.pendingValue = 2;
		dialog.maxProgress = 150;
		dialog.setProgress(this.helper.playbackRate - 50, this.helper.playbackRate + "%");

		dialog.show(this);
	}

	/**
	 * Opens the time picker preset to the saved sleep time, or to now when none is saved. The
	 * chosen time arrives in onTimeSet and a cancel in onCancel.
	 */
	public final void showSleepTimerDialog()
	{
		SharedPreferences sPref = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
		if(sPref == null)
			return;

		Calendar cal;
		int hour, minute;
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
		frag.show(this.getSupportFragmentManager(), "BPSleepTimerDlg");
	}

	public final void enterSubtitleResizeMode()
	{
		// Entering resize mode clears overlayShown, so further calls do nothing until it is set
		// again.
		if (isSubtitleKey(currentSubMode) && overlayShown && subtitleView != null && this.engine.isMediaOpen()) {
			// Resize mode pauses playback, hides the controls, records the current bottom margin
			// and text size, and shows a red sample line whose size pinches then change.
			if (!this.engine.isPaused())
				stopMedia();

			SharedPreferences sPref;
			sPref = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);

			if (sPref != null) {
				ConstraintLayout.LayoutParams lparams = (ConstraintLayout.LayoutParams) subtitleView.getLayoutParams();
				if (lparams != null) {
					overlayShown = false;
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

	/**
	 * Dismisses and forgets the banner controller; does nothing when none exists.
	 */
	public final void dismissActiveDialog()
	{
		if (this.activeDialog != null) {
			this.activeDialog.dismiss();
			this.activeDialog = null;
		}
	}

	/**
	 * Page 1 exits like command 17.
	 */
	@Override
	public final void onPageSelected(int position) {
		if (position == 1)
			handleCommand(17, false);
	}

	/**
	 * Moves the subtitle view's bottom margin by delta px and clamps it: below 5 becomes 5, above
	 * viewHeight becomes viewHeight - 2, so with viewHeight 1074 a margin of 1070 plus 10 ends at
	 * 1072. The text or image view is chosen by the subtitle type; the TV panel is skipped.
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
		// Each case updates its value from the seek bar or the +/- buttons, applies it, rearms the
		// hide timer and writes the new progress and label back to the dialog.
		switch (modeId) {
		case 1: { // audio delay
			if (sender.getId() == R.id.opgbar) {
				int progress = ((SeekBar) sender).getProgress();
				// Progress 0..200 becomes (progress - 100) * 100 ms, so 75 gives -2500. Buttons
				// step by 100 up to ±10000.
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
					// Seek bar value + 50 is the rate in percent; buttons step by 10 within
					// 50..200. The engine takes a factor, so 125 becomes 1.25.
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
				// adjustVolume clamps and returns the value applied, which the label then uses.
				vol = adjustVolume(sBar.getProgress(), false);
			} else if (sender.getId() == R.id.odecval) {
				vol = adjustVolume(getVolume() - 1, false);
			} else if (sender.getId() == R.id.oincval) {
				vol = adjustVolume(getVolume() + 1, false);
			} else
				vol = 0;

			restartHideTimer();
			gain = this.helper.volumeBoost;
			Integer percent = (int) ((float) (vol - gain) / amax * 100.0);
			dialog.setProgress(vol, gain <= 0 ? String.format("%1$d%%", percent) : String.format("%1$d%%(+%2$d dB)", percent, this.helper.volumeBoost));
			break;
		}

		case 4: { // brightness
			float brightness;
			if (sender.getId() == R.id.opgbar) {
				SeekBar sBar = (SeekBar) sender;
				int progress = sBar.getProgress();
				// 0 is raised to 1 so the window never goes fully dark; setWindowBrightness clamps
				// to 0.01..1.
				if (progress == 0)
					progress = 1;

				brightness = setWindowBrightness(progress / 100f);
			} else if (sender.getId() == R.id.odecval) {
				brightness = setWindowBrightness(getScreenBrightness() - 0.1f);
			} else if (sender.getId() == R.id.oincval) {
				brightness = setWindowBrightness(getScreenBrightness() + 0.1f);
			} else {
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
	 * Ends this UI's part in playback: removes the listener and sleep timer, releases locks,
	 * records position and paused state, remembers the type-2 stream paths for the next load, and
	 * saves volume, boost, rate, brightness, subtitle position and ids. It then hands the open
	 * engine to BPService for background playback or stops the service and closes the media;
	 * isChgnFile true keeps no playback.
	 */
	public final void closePlayback(boolean isChgnFile) {
		Integer subtitlesKey = 2;
		Integer positionKey = 1;
		this.helper.removeListener(this);
		ArrayList aRef = null;
		if(this.sleepTimerTask != null) {
			uiHandler.removeCallbacks(this.sleepTimerTask);
			this.sleepTimerTask = null;
		}

		scheduleAutoHide(0, false);
		this.activityVisible = false;
		this.autoStartDisabled = false;
		SharedPreferences sPref = null;
		// A file picked but not yet loaded is dropped.
		if ((this.extrasMap != null) && this.extrasMap.containsKey(positionKey))
			this.extrasMap.remove(positionKey);

		this.helper.setWakeLock(0, false);
		this.helper.setWifiLock(false);
		// The position is captured before anything else changes the engine.
		if (this.engine.isMediaOpen()) {
			this.savedPosition = this.engine.getMediaPosition();
			this.mediaEnded = this.engine.isPaused();

			// Collects the paths of the loaded subtitle streams.
			if (this.engine.isMediaOpen()) {
				int numStreams = this.engine.getNumStreams(2);
				if (numStreams > 0) {
					BPBaseEngine.BPItemInfo info = new BPBaseEngine.BPItemInfo();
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

			// Paths go under key 2 as PendingStream type 3, which onMediaLoaded reloads after the
			// next open.
			if (aRef != null && !aRef.isEmpty()) {
				if (this.extrasMap == null)
					this.extrasMap = new ArrayMap(0);
				else if (this.extrasMap.containsKey(subtitlesKey))
					this.extrasMap.remove(subtitlesKey);

				PendingStream extras = new PendingStream();
				extras.type = 3;
				extras.value = aRef;
				this.extrasMap.put(subtitlesKey, extras);
			}
		} else {
			this.mediaEnded = false;
			this.savedPosition = 0;
		}

		this.helper.backgroundMode = 0;
		sPref = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
		if (sPref != null) {
			SharedPreferences.Editor Editor = sPref.edit();
			if (Editor != null) {
				if (!this.useSystemBrightness)
					Editor.putFloat("savbright", getScreenBrightness());

				// While muted, the pre-mute volume is saved rather than 0.
				Editor.putInt("rtprfpbvol", this.savedVolume < 0 ? getVolume() : this.savedVolume);
				Editor.putInt("rtprfpbamp", this.helper.volumeBoost);
				Editor.putInt("rtprflpbr", this.helper.playbackRate);
				// Subtitle position as a fraction of the view height: 107 px of 1074 is about
				// 0.0996. Other values except -1 save 0, and -1 saves nothing.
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
			// Leaving through command 13 forces mode 3 for video.
			if ((this.exitRequested) && (this.audioTrackCount > 0))
				this.helper.backgroundMode = 3;

			this.exitRequested = false;
		}

		isFinishing();

		boolean keepPlayback;

		// Playback continues in the background only when not exiting all, not switching files, and
		// the media is open and not paused: mode 1 for media without video, mode 2 always, mode 3
		// below API 26.
		if (!this.exitAll && !isChgnFile && this.helper.backgroundMode > 0 && this.engine.isMediaOpen() && !this.mediaEnded) {
			int mode = this.helper.backgroundMode;
			keepPlayback = mode == 1 && this.audioTrackCount < 1
					|| mode == 2
					|| mode == 3 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
		} else
			keepPlayback = false;

		// Mode 3 with video on API 23 and later also needs the overlay permission; without it the
		// permission screen is opened and playback is not kept.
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
			// The ratio handed over is the video's own when aspectIndex is 0 or less, else the
			// chosen one; 1920x1080 gives 1.78.
			this.helper.aspectRatio = aspectIndex <= 0 ? (float)videoWidth/(float)videoHeight : ((Float)aspectRatios.get(aspectIndex)).floatValue();

			// Stream 1 is deselected before the hand-over.
			if (this.audioTrackCount > 0)
				this.engine.selectStream(1, -1);

			this.playbackService.attachSession(this.engine, this.helper);

			if (this.playbackService != null)
				unbindService(this.serviceConnection);
			return;
		}

		if (this.playbackService != null)
			unbindService(this.serviceConnection);

		// Without a hand-over the service is stopped and the media closed.
		stopService(new Intent(this, BPService.class));
		this.engine.mediaClose(false);
	}

    /**
     * Stores the size, with the stored height being height divided by the current ratio: for a
     * 1920x1080 video, height 1920 gives 1080. The engine's full viewport is updated once it is
     * initialized.
     */
    public final void setVideoSize(int width, int height) {
        displayWidth = width;
        displayHeight = (int) (height / (aspectIndex <= 0 ? (float) videoWidth / videoHeight : ((Float) aspectRatios.get(aspectIndex)).floatValue()));
        if (engine.isInitialized()) {
            engine.setFullViewport(width, height);
        }
    }

    /**
     * Surface callback from the fragment: measures the view, initializes the engine on first use
     * and gives it the surface. A reattached media only gets stream 1 selected again; otherwise
     * the queue (lastQueueId >= 0) or currentPath is opened, and a queue that fails to open
     * finishes the activity.
     */
    public final void attachSurface(SurfaceHolder holder) {
        surfaceReady = true;
        updateVideoSize();
        if (!engine.isInitialized()) {
            engine.init();
        }

        if (engine.isInitialized()) {
            Rect surQuery = holder.getSurfaceFrame();
            engine.setSurface(holder.getSurface(), surQuery.width(), surQuery.height(), true);

            if (reattach) {

                reattach = false;
                if (engine.getNumStreams(1) <= 0) {
                    return;
                }
                engine.selectStream(1, 1);
                return;
            }

            if(lastQueueId >= 0) {
                if(!((BPlayerEngine) engine).mediaOpenPlayList(lastQueueId, 0, downX, BSPMisc.getPurchaseFlags(this), playFlags))
                    finish();
            }
            else if(currentPath != null)
            {
                // The open parameters carry the library id, start position, file-manager flag and
                // play flags.
                Bundle parv = new Bundle();
                parv.putLong("g_gen_par1", fileId);
                parv.putInt("g_gen_par2", downX);
                parv.putBoolean("g_gen_par3", fromFileManager);
                parv.putInt("g_gen_flags", playFlags);
                engine.openUrl(currentPath, BSPMisc.getPurchaseFlags(this), parv);
            }
        }
    }

    /**
     * Wires the fragment's views into the activity: touch listeners, control buttons, seek bar,
     * toolbar, subtitle views with their saved size and color, the OSD lists and the A-B repeat
     * bar. When the engine already has media open, the video size and play state are replayed so
     * the UI matches it.
     */
    public final void setupViews(Fragment fragment, SurfaceView surfaceView, View mainView) {
        surfaceView.setOnTouchListener(this);
        rootView = mainView;

        TouchListenerDispatcher touchListenerDispatcher = null;

        if(!bottomPanelShown) {
            controlsLayout = (LinearLayout) mainView.findViewById(R.id.pbcontrols);
            rootView.setOnApplyWindowInsetsListener(new WindowInsetsListener2(this, 0));

            playPauseButton = (ImageButton) mainView.findViewById(R.id.btnunlck);
            if(playPauseButton != null) {
                playPauseButton.setOnClickListener(new ClickHandler(this, 0));
                playPauseButton.setVisibility(View.GONE);
            }

            int[] ids = { R.id.btnprev, R.id.btnjmpb, R.id.btnplay,
                          R.id.btnjmpf, R.id.btnnext, R.id.btnlock, R.id.btnvmode };

            for(int i = 0; i < ids.length; ++i) {
                View v = controlsLayout.findViewById(ids[i]);
                if(v != null)
                    v.setOnClickListener(this);
            }

            Toolbar toolbar = (Toolbar)mainView.findViewById(R.id.bp_actbar);
            if(toolbar != null)
                setSupportActionBar(toolbar);

            timeView = (TextView) rootView.findViewById(R.id.timec);

            seekBar = (SeekBar) controlsLayout.findViewById(R.id.seek);
            // Progress is a percentage of durationMs, hence the 0..100 range.
            seekBar.setMax(100);
            seekBar.setOnSeekBarChangeListener(this);
            seekBar.setThumbOffset(0);
        }

        messageView = (TextView) mainView.findViewById(R.id.osdtxt);
        TextView subtv = subtitleView = (TextView) rootView.findViewById(R.id.bpsubtv);

        if(!bottomPanelShown)
            touchListenerDispatcher = new TouchListenerDispatcher(1, this);

        if(subtv != null) {
            // Default subtitle sizes are 18 on phones, 32 on extra-large screens and 36 on the TV
            // panel, unless psubsizclrs is saved.
            int subsize = 18;
            if(bottomPanelShown)
                subsize = 36;
            else {
                Configuration scrconf = getResources().getConfiguration();
                if((scrconf.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                                Configuration.SCREENLAYOUT_SIZE_XLARGE)
                    subsize = 32;
            }

            SharedPreferences prefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
            subtitleView.setTextSize(prefs.getInt("psubsizclrs", subsize));
            subtitleView.setTextColor(prefs.getInt("psubsizclrc", -1));

            if(touchListenerDispatcher != null)
                subtitleView.setOnTouchListener(touchListenerDispatcher);
        }

        imageView = (BSPImgView)rootView.findViewById(R.id.bpbmsubv);
        if(imageView != null && touchListenerDispatcher != null)
            imageView.setOnTouchListener(touchListenerDispatcher);

        refreshLayout();

        if(!bottomPanelShown) {
            RecyclerView portView = (RecyclerView)rootView.findViewById(R.id.osdopt2_p);
            portView.setHasFixedSize(true);
            portView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            OsdAdapter osdAdapter = new OsdAdapter(this);
            portView.setAdapter(osdAdapter);

            RecyclerView landView = (RecyclerView)rootView.findViewById(R.id.osdopt2_l);
            landView.setHasFixedSize(true);
            landView.setLayoutManager(new LinearLayoutManager(this, 0, false));
            landView.setAdapter(osdAdapter);                 // We can use the same adapter (only one active at a time)

            RelativeLayout abrlay = (RelativeLayout)controlsLayout.findViewById(R.id.abrepeat);
            if(abrlay != null)
            {
                abrlay.findViewById(R.id.abrepeata).setOnClickListener(new ClickHandler(this, 1));
                abrlay.findViewById(R.id.abrepeatb).setOnClickListener(new ClickHandler(this, 2));

                // A valid range is restored; otherwise the engine's range is cleared with -1, -1.
                boolean repab = abRepeatStart >= 0 && abRepeatEnd > 0 && abRepeatEnd > abRepeatStart;
                if(repab) {
                    setViewShown(abrlay, true);
                    abRepeatVisible = abrlay.getVisibility() != View.GONE;
                    engine.setRepeatRange(abRepeatStart, abRepeatEnd);
                }
                else {
                    abrlay.setVisibility(View.GONE);
                    abRepeatVisible = abrlay.getVisibility() != View.GONE;
                    engine.setRepeatRange(-1, -1);
                }
            }
        }

        // Only a VideoFragment supplies the repeat mode uiHandler. For other fragments the fields
        // keep their values.
        if(fragment instanceof VideoFragment) {
            VideoFragment videoFragment = (VideoFragment) fragment;
            repeatModeHandler = videoFragment.viewModel.keyHandler;
            controlPanel = videoFragment;
        }

        if(engine.isMediaOpen()) {
            // For 1920x1080 the ratio stored at index 6 is 1.78 * 0.75 = 1.33.
            BPBaseEngine.BPItemInfo binfo = new BPBaseEngine.BPItemInfo();
            engine.getStreamInfo(1, 1, binfo);
            // aspect ratio of the video relative to 4:3
            aspectRatios.set(6, (float)binfo.width / binfo.height * 0.75f);
            videoWidth = binfo.width;
            videoHeight = binfo.height;

            // The play state is replayed through handleEngineEvent: first 100, then 101 when the
            // engine is paused.
            setPlaybackPosition(0L);
            handleEngineEvent(1, 100, 0L);
            if(engine.isPaused())
                handleEngineEvent(1, 101, 0L);
        }
    }

    /**
     * Code 100 stores the browsed file under key 1 of extrasMap for the next load; code 8000 from
     * the preferences screen either exits the process on result 2 or reloads the preferences; code
     * 103 is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Integer openKey = 1;

        if (requestCode == 103)
            return;

        if (resultCode == RESULT_OK && requestCode == 100) {

            if(data != null) {
                if(extrasMap == null)
                    extrasMap = new ArrayMap(0);
                else if(extrasMap.containsKey(openKey))
                    extrasMap.remove(openKey);

                PendingStream opena = new PendingStream();
                opena.type = data.getIntExtra("fbrowseR_pr1", 0);
                opena.value = data.getStringExtra("g_gen_par1");
                extrasMap.put(openKey, opena);
            }
        }
        else if (requestCode == 8000) {
            if(resultCode == 2) {
                finish();
                System.exit(0);
            }
            else
                loadPreferences(null);
        }
    }

    /**
     * Time picker cancelled: the pending sleep timer and its saved time are removed and OSD entry
     * 9 redrawn.
     */
    @Override
    public final void onCancel(DialogInterface dlg) {
        SharedPreferences pstg = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
        if(sleepTimerTask != null) {
            uiHandler.removeCallbacks(sleepTimerTask);
            sleepTimerTask = null;
        }
        SharedPreferences.Editor editor = pstg.edit();
        if(editor != null) {
            editor.remove("savslptimer");
            editor.apply();
        }
        showToastResource(R.string.s_sleept_cancel);
        refreshListItem(9);
    }

    /**
     * Control bar buttons map to commands 9, 4, 3 and 8; play sends the play/pause request
     * directly, view-mode cycles the display mode and marks it as chosen by the user, and lock
     * toggles the lock.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnprev:
                handleCommand(9, false);
                break;

            case R.id.btnjmpb:
                handleCommand(4, false);
                break;

            case R.id.btnplay:
                engine.setMediaState(2, 0);
                if(controlsEnabled)
                    restartHideTimer();
                break;

            case R.id.btnjmpf:
                handleCommand(3, false);
                break;

            case R.id.btnnext:
                handleCommand(8, false);
                break;

            case R.id.btnvmode:
                if(controlsEnabled)
                    restartHideTimer();
                viewModeChanged = true;
                cycleDisplayMode(false);
                updateViewModeIcon();
                break;

            case R.id.btnlock:
                toggleLock(true);
                break;
        }
    }

    /**
     * On an orientation change, re-measures the view, relays out the controls, reapplies the
     * per-orientation display mode, rescales the subtitle margin and resets the banner's close
     * button. A paused frame gets message 5002 after 100 ms, and a layout listener is added to the
     * container.
     */
    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        int neworient = config.orientation;
        if(lastOrientation != neworient) {
            SharedPreferences prefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
            int chorient = Integer.parseInt(prefs.getString("pscrorchg2", "0"));
            boolean handled = (chorient == 0) || (chorient == 5) ||
                                 ((chorient == 2) && (neworient == Configuration.ORIENTATION_LANDSCAPE)) ||
                                 ((chorient == 4) && (neworient == Configuration.ORIENTATION_PORTRAIT));

            if(!handled && (neworient != lastOrientation))
                handled = true;

            if(handled && (neworient != lastOrientation)) {
                float arento;
                arento = (float)pendingSubtitleIndex / viewHeight;
                // The subtitle fraction was taken from the old height; lastOrientation changes
                // before updateVideoSize, which swaps dimensions based on it.
                lastOrientation = neworient;

                updateVideoSize();

                refreshLayout();

                updateControls(controlsShown ? 2 : 3);

                applyInsetMargins();

                DisplayMode viewmd = getEffectiveDisplayMode();
                if(displayMode != viewmd) {
                    displayMode = viewmd;
                    cycleDisplayMode(true);
                }

                if(pendingSubtitleIndex > 0) {
                    pendingSubtitleIndex = (int)(arento * viewHeight);
                    adjustSubtitleMargin(0);
                }

                if(activeDialog != null) {
                    ImageView img = (ImageView)rootView.findViewById(R.id.bppbadclose);
                    if(img != null) {
                        img.setVisibility(View.GONE);
                        img.setOnClickListener(new ClickHandler(this, 3));
                    }
                }

                if(engine.isPaused())
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(5002), 100L);
            }

            if(overlayContainer != null) {
                overlayContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(3, this));
            }
        }

    }

    /**
     * Window set-up comes before super.onCreate: theme, window feature, full-screen flag and
     * cutout mode. Then the engine and session are taken over from a running BPService, which is
     * stopped, or created; preferences, orientation and lock are restored; and on a fresh start
     * the playback fragment is added, PlaybackFragment on phones and VideoFragment on TV.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent idt;
        UiModeManager pmodr = (UiModeManager)getSystemService(Context.UI_MODE_SERVICE);
        bottomPanelShown = pmodr != null && pmodr.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;

        ThemeSettings.init(getApplicationContext());
        setTheme(bottomPanelShown ? R.style.BSPThemeTV : ThemeSettings.themeId);

        // Feature 1 is FEATURE_NO_TITLE and 9 FEATURE_ACTION_BAR_OVERLAY; flag 1024 below is
        // FLAG_FULLSCREEN.
        if(bottomPanelShown)
            requestWindowFeature(1);
        else
            requestWindowFeature(9);

        Window wjk = getWindow();
        wjk.setFlags(1024, 1024);
        touchBounds.left = -100;

        SharedPreferences prefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
        cutoutEnabled = prefs.getBoolean("pdvidunnavb", true);

        if(Build.VERSION.SDK_INT >= 24) {
            if(!isInMultiWindowMode())
                WindowHelper.prepareWindow(this);
        }

        if(cutoutEnabled && !bottomPanelShown) {
            if(Build.VERSION.SDK_INT >= 28) {
                int notch = prefs.getInt("pdvidtocutout", 1);

                useCutoutArea = notch == 1;
                // Cutout preference 1 uses SHORT_EDGES, 2 NEVER, and 0 leaves the mode unchanged.
                if(notch != 0) {
                    WindowManager.LayoutParams pmrlay = wjk.getAttributes();
                    pmrlay.layoutInDisplayCutoutMode = notch == 1 ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES :
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                    wjk.setAttributes(pmrlay);
                }
            }
        }
        else
            useCutoutArea = false;

        super.onCreate(savedInstanceState);

        BSPMisc.initCacheDir(this);
        SendJob.getInstance().init(BPApplication.appContext, this);
        BaseComponent.registerReceiver(this, closeReceiver, new IntentFilter("com.nortalix.bspandroid/close"), 4);
        readIntentExtras();

        this.engine = null;
        sessionFlag = false;

        // A running service holds the engine and session from background playback, and they are
        // taken over here. With an intent path, reattach needs the service's path, queue and item
        // to match and the media to be open; without one, the service's media is inherited.
        if (BPService.isServiceRunning()) {
            BPService bpservice = BPService.runningInstance;
            engine = bpservice.engine;
            helper = bpservice.manager;
            if (helper == null) {
                Log.e("BPPlaybackUI", "create: stateTracker does not exists!?");

                if (engine != null) {
                    engine.removeListener(this);
                    engine.mediaClose(true);
                    engine = null;
                }
            } else {
                helper.retain();
                String ostg = currentPath;

                // An intent without a queue inherits the service's media and ids.
                if (helper.mediaPath != null && lastQueueId < 0) {
                    currentPath = helper.mediaPath;
                    lastQueueId = helper.queueId;
                    fileId = helper.itemId;
                    reattach = engine.isMediaOpen();
                }

                // A different explicit path keeps the intent's path and is opened anew.
                if (ostg != null) {
                    reattach = ostg.equals(helper.mediaPath) && lastQueueId == helper.queueId &&
                            fileId == helper.itemId &&
                            engine.isMediaOpen();
                    if (!reattach)
                        currentPath = ostg;
                }
            }


            if (BPService.runningInstance != null) {
                bpservice.cleanup();
                BPService.runningInstance = null;
            }

            idt = new Intent(this, BPService.class);
            stopService(idt);
        }

        if (this.engine == null) {
            this.engine = ConfigSource.engine;
        }

        this.engine.addListener(this);

        // No session from the service: the process-wide instance is created or its refCount
        // raised, under a lock on the class.
        PlaybackSessionManager pre = this.helper;
        if (pre == null) {
            BPlayerEngine2 sessionEngine = this.engine;
            AudioManager audioManager = (AudioManager) getSystemService("audio");
            boolean tv = this.bottomPanelShown;
            synchronized (PlaybackSessionManager.class) {
                pre = PlaybackSessionManager.instance;
                if (pre == null) {
                    pre = new PlaybackSessionManager(sessionEngine, audioManager, tv);
                    PlaybackSessionManager.instance = pre;
                } else
                    pre.refCount++;
            }

            this.helper = pre;
        }
        // The hand-over fields are cleared so a later closePlayback writes fresh values.
        pre.mediaPath = null;
        pre.queueId = -1;
        pre.itemId = -1;

        int vswbe = 0, svorient;

        loadPreferences(prefs);

        if(bottomPanelShown)
            svorient = 0;
        else
            svorient = Integer.parseInt(prefs.getString("pscrorchg2", "0"));

        // pscrorchg2 values 1..5 map to landscape, sensor landscape, portrait, sensor portrait and
        // sensor; the TV panel uses 0 and leaves the orientation alone.
        if(svorient == 1)
            setRequestedOrientation(0);
        else if(svorient == 2)
            setRequestedOrientation(6);
        else if(svorient == 3)
            setRequestedOrientation(1);
        else if(svorient == 4)
            setRequestedOrientation(7);
        else if(svorient == 5)
            setRequestedOrientation(4);

        orientationMode = svorient;
        int si2 = getResources().getConfiguration().orientation;
        // lastOrientation comes from the forced orientation when there is one, otherwise from the
        // current configuration.
        if(svorient == 1)
            vswbe = 2;
        else if(svorient == 2)
            vswbe = 2;
        else if(svorient == 3)
            vswbe = 1;
        else if(svorient == 4)
            vswbe = 1;
        else
            vswbe = si2;

        lastOrientation = vswbe;
        autoRotate = Settings.System.getInt(getContentResolver(), "accelerometer_rotation", 0) == 1;

        locked = prefs.getBoolean("solastlocked", false);
        // -1 means no saved video effects.
        helper.savedVideoFx = prefs.getLong("rtprvideofx", -1);
        setVolumeControlStream(3);

        setContentView(R.layout.bpplaybackui_l);

        overlayContainer = (FrameLayout)findViewById(R.id.videofragment);
        overlayContainer.setOnSystemUiVisibilityChangeListener(this);

        this.gestureDetector = new GestureDetector(this, this);
        this.gestureDetector.setOnDoubleTapListener(this);

        // After recreation the saved media, position, pause hint, subtitle offset and extra stream
        // paths are restored, and since the fragment manager restores the fragment, none is added.
        if(savedInstanceState != null) {
            ArrayList<String> lastStreams = savedInstanceState.getStringArrayList("lastExAStrm");
            if(lastStreams != null && !lastStreams.isEmpty()) {
                if(extrasMap == null)
                    extrasMap = new ArrayMap(0);

                PendingStream opene = new PendingStream();
                opene.type = 3;
                opene.value = lastStreams;
                extrasMap.put(2, opene);
            }

            currentPath = savedInstanceState.getString("savstfname");
            fileId = savedInstanceState.getLong("savstitemid");
            lastQueueId = savedInstanceState.getLong("savstpqid");
            savedPosition = savedInstanceState.getInt("savstpos");
            fullScreenHint = savedInstanceState.getBoolean("savstpause");
            audioDelayMs = savedInstanceState.getInt("rtprfsofs", 0);

        }

        if(overlayContainer == null)
            return;

        if(savedInstanceState != null)
            return;
        else {
            Fragment fragm;
            if(!bottomPanelShown) {
                fragm = new PlaybackFragment();
                repeatModeHandler = null;
                controlPanel = null;
            }
            else
                fragm = new VideoFragment();

            FragmentTransaction ops = getSupportFragmentManager().beginTransaction();
            ops.add(R.id.videofragment, fragm, null);
            ops.commit();
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.pbui_menu, menu);
        return true;
    }

    /**
     * Removes this activity as engine listener and releases its session reference; the engine
     * itself is not closed here.
     */
    @Override
    public final void onDestroy() {
        engine.removeListener(this);
        engine = null;
        helper.release();
        helper = null;

        if(extrasMap != null) {
            extrasMap.clear();
            extrasMap = null;
        }

        unregisterReceiver(closeReceiver);

        repeatModeHandler = null;
        controlPanel = null;
        super.onDestroy();
    }

    /**
     * Double tap: a centerTapAction of 1 toggles the controls. When unlocked, the tap position in
     * percent of viewWidth picks the command: 18 or less the left one, 82 or more the right one;
     * with width 1080, x 150 is 13. If the edge code is unknown, or the tap is in the middle,
     * centerTapAction runs.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if(engine.isMediaOpen()) {
            if(centerTapAction == 1) {
                uiHandler.removeCallbacks(hideControlsTask);
                setControlsShown(0, true);
            }

            if(!locked) {
                int xpos = (int)(e.getX() / viewWidth * 100.0f);
                boolean md;

                // the left and right edges have their own actions, the center action is the fallback
                if(xpos <= 18)
                    md = handleCommand(doubleTapLeftAction, false);
                else if(xpos >= 82)
                    md = handleCommand(doubleTapRightAction, false);
                else
                    md = false;

                if(!md)
                    handleCommand(centerTapAction, false);
            }
        }

        return true;
    }

    /**
     * Captures the gesture baselines at touch down: brightness unless overridden, volume, media
     * position and maximum volume.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        if(!brightnessOverridden)
            savedBrightness = getScreenBrightness();
        scrollHandled = false;
        downPosition = getVolume();
        basePosition = engine.getMediaPosition();
        scrollHandled = false;

        AudioManager am = helper.audioManager;
        maxVolume = am != null ? am.getStreamMaxVolume(3) : 0;

        return true;
    }

    /**
     * Entering picture-in-picture hides the controls and the subtitle overlay, remembering in
     * pendingFlag whether one was shown; leaving restores it and drops the controls bar reference
     * for a new lookup.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (isInPictureInPictureMode) {
            this.pendingFlag = this.overlayShown;
            this.setControlsShown(-1, false);
            if (this.pendingFlag) {
                this.setSubtitleOverlay(0, false);
            }
        } else {
            this.controlsLayout2 = null;
            if (this.pendingFlag) {
                this.setSubtitleOverlay(this.currentSubMode, true);
            }
        }
        this.inPictureInPicture = isInPictureInPictureMode;
        if (this.bottomPanelShown) {
            VideoFragment panel = this.controlPanel;
            // The bottom panel's options are closed only when entering picture-in-picture, not
            // when leaving.
            if (isInPictureInPictureMode) {
                panel.showOptions(false);
            }
        }
    }

    /**
     * Runs the swipe command for a horizontal fling over 120 px at over 200 px/s with at most 250
     * px vertical drift. Only actions 10 and 12 are handled; applied scrolls, lock, pinches,
     * resize mode and flings within 1500 ms of a pinch are ignored. Action 12 seeks, left forward
     * and right back, reversed by resumeOnFocus; action 10 runs command 10, which picks 8 or 9
     * from isUserAction.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        byte sa = this.swipeAction;
        if (sa != (byte)10 && sa != (byte)12) {
            return true;
        }
        if (this.scrollHandled || this.locked || !this.engine.isMediaOpen() || this.dialogShowing || this.subtitleSize != 0) {
            this.scrollHandled = false;
            return true;
        }
        if (this.brightnessChanged) {
            this.brightnessChanged = false;
            return false;
        }
        if (e1 == null || e2 == null || System.currentTimeMillis() < this.lastGestureTime + 1500L || Math.abs(e1.getY() - e2.getY()) > 250.0f) {
            return false;
        }

        if (e1.getX() - e2.getX() > 120.0f && Math.abs(velocityX) > 200.0f) {
            if (this.swipeAction == (byte)12) {
                if (this.resumeOnFocus) {
                    this.handleCommand(4, false);
                } else {
                    this.handleCommand(3, false);
                }
            } else {
                this.handleCommand(this.swipeAction, true);
            }
            this.aspectIndex2 = 3;
            return true;
        }
        if (e2.getX() - e1.getX() > 120.0f && Math.abs(velocityX) > 200.0f) {
            if (this.swipeAction == (byte)12) {
                if (this.resumeOnFocus) {
                    this.handleCommand(3, false);
                } else {
                    this.handleCommand(4, false);
                }
            } else {
                this.handleCommand(this.swipeAction, false);
            }
            this.aspectIndex2 = 4;
        }
        return false;
    }

    /**
     * Back below API 33 and menu start tracking so onKeyLongPress and onKeyUp can tell short from
     * long presses. Other keys work only when unlocked, and on the TV panel only while its
     * controls are hidden.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!this.hasBackDispatcher && keyCode == KeyEvent.KEYCODE_BACK) {
            event.startTracking();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            event.startTracking();
            return true;
        }

        if (!this.locked && (!this.controlsShown || !this.bottomPanelShown)) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                this.adjustVolume(this.getVolume() + 1, true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                this.adjustVolume(this.getVolume() - 1, true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                int currentVol = this.savedVolume;
                if (currentVol < 0) {
                    this.savedVolume = this.getVolume();
                    this.adjustVolume(0, true);
                    return true;
                }
                this.adjustVolume(currentVol, true);
                this.savedVolume = -1;
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                this.seekBySeconds(true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                this.seekBySeconds(false);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && event.getRepeatCount() == 0) {
                this.stopMedia();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY && event.getRepeatCount() == 0) {
                if (this.engine.isMediaOpen() && this.engine.isPaused()) {
                    this.stopMedia();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE && event.getRepeatCount() == 0) {
                if (this.engine.isMediaOpen() && !this.engine.isPaused()) {
                    this.stopMedia();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && event.getRepeatCount() == 0) {
                if (this.engine.isMediaOpen() && !this.engine.isPaused()) {
                    this.stopMedia();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK && event.getRepeatCount() == 0) {
                if (this.engine.isMediaOpen()) {
                    this.stopMedia();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT && event.getRepeatCount() == 0) {
                this.handleCommand(8, false);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS && event.getRepeatCount() == 0) {
                this.handleCommand(9, false);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_SPACE && event.getRepeatCount() == 0) {
                if (this.engine.isMediaOpen()) {
                    this.stopMedia();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && !this.controlsShown) {
                this.uiHandler.removeCallbacks(this.hideControlsTask);
                this.setControlsShown(0, true);
                this.uiHandler.removeCallbacks(this.hideControlsTask);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Long back below API 33 and long menu run their configured commands.
     */
    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (!this.hasBackDispatcher && keyCode == KeyEvent.KEYCODE_BACK) {
            return this.handleBackKey(this.backButtonLongAction, true);
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return this.handleMenuKey(this.menuButtonLongAction, true);
        }
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * Short back and menu run on key up, only while visible and when the press was tracked and not
     * cancelled.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!this.activityVisible) {
            return super.onKeyUp(keyCode, event);
        }
        if (!this.hasBackDispatcher && keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            if (this.handleBackKey(this.backButtonAction, false)) {
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_MENU && event.isTracking() && !event.isCanceled()) {
            if (this.handleMenuKey(this.menuButtonAction, false)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * In subtitle-move mode a long press enters resize mode; otherwise, when unlocked, visible and
     * not pinching or panning, it offers jump-to and aspect ratio in a list dialog answered
     * through ChoiceListener kind 0.
     */
    @Override
    public final void onLongPress(MotionEvent e) {
        if (!this.locked && this.brightnessMode) {
            this.enterSubtitleResizeMode();
            return;
        }
        if (!this.locked && this.activityVisible && !this.dialogShowing && !this.dragGesture) {
            ListChoiceDialogFragment dialog = new ListChoiceDialogFragment();
            Bundle args = new Bundle();
            args.putCharSequenceArray("items", new CharSequence[]{this.getString(R.string.s_jump_to), this.getString(R.string.s_aspect_ratio)});
            args.putString("title", this.getString(R.string.s_select));
            dialog.setArguments(args);
            dialog.listener = new ChoiceListener(this, 0);
            dialog.show(getSupportFragmentManager(), "BPLPRESSDLG");
        }
    }

    /**
     * The controls bar reference is dropped, so insets are not applied until refreshLayout looks
     * it up again.
     */
    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        this.controlsLayout2 = null;
    }

    /**
     * A new intent replaces the media: the current one is closed, the extras read again and the
     * new media opened at once, with doubleTapSeen keeping the next onResume from setting
     * autoResume.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.fromFileManager = false;
        this.engine.mediaClose(true);
        this.autoResume = false;
        this.doubleTapSeen = true;
        this.setIntent(intent);
        this.readIntentExtras();
        this.openCurrentMedia();
    }

    /**
     * Handles the toolbar menu. Most entries open a dialog or run a command; chapter items
     * 1000..1500 jump to chapter id - 1000.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.pb_menu_close: {
                this.handleCommand(17, true);
                return true;
            }
            case R.id.pb_menu_close_puv: {
                this.handleCommand(13, false);
                return true;
            }
            case R.id.pb_menu_sub_select: {
                this.showSubtitleChooser();
                return true;
            }
            case R.id.pb_menu_sub_size: {
                this.enterSubtitleResizeMode();
                return true;
            }
            case R.id.pb_menu_sub_ofs: {
                this.showSubtitleOffsetDialog();
                return true;
            }
            // The audio offset dialog starts from the engine's offset and is marked as remembered
            // when the route-specific preference holds a value.
            case R.id.pb_menu_audio_ofs: {
                boolean hasLocal = false;
                AudioOffsetDialog dialog = new AudioOffsetDialog();
                String prefix = this.getAudioRoutePrefix();
                SharedPreferences prefs = this.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
                int offset = prefs != null ? prefs.getInt(prefix, 0x70000000) : 0x70000000;
                if (offset != 0x70000000) {
                    hasLocal = true;
                }
                int audioOffset = this.engine.getAudioOffset();
                dialog.rememberOffset = hasLocal;
                dialog.audioOffsetMs = audioOffset;
                dialog.show(getSupportFragmentManager(), "BPAudOfsDlg");
                return true;
            }
            case R.id.pb_menu_sleept: {
                this.showSleepTimerDialog();
                return true;
            }
            case R.id.pb_menu_sshot: {
                this.saveScreenshot();
                return true;
            }
            case R.id.pb_menu_sub_off: {
                if (this.engine.isMediaOpen()) {
                    this.engine.selectSubtitle(-1, false);
                }
                this.setSubtitleOverlay(0, false);
                return true;
            }
            // Toggles the A-B repeat bar; hiding it also resets the engine's range to 0, 0.
            case R.id.pb_menu_repab: {
                if (this.bottomPanelShown) break;
                this.abRepeatVisible = false;
                RelativeLayout abLayout = this.controlsLayout.findViewById(R.id.abrepeat);
                if (abLayout == null) break;
                if (abLayout.getVisibility() != 8) {
                    this.engine.setRepeatRange(0, 0);
                }
                this.setViewShown(abLayout, abLayout.getVisibility() == 8);
                this.abRepeatVisible = abLayout.getVisibility() != 8;
                return true;
            }
            case R.id.pb_menu_sub_online: {
                this.showToastResource(R.string.s_subs_searching);
                if (this.currentPath != null && this.currentPath.length() >= 2 && (this.currentPath.startsWith("smb://") || !this.currentPath.contains("://"))) {
                    if (this.engine.isMediaOpen()) {
                        this.engine.searchOnlineSubtitles();
                    }
                }
                return true;
            }
            case R.id.pb_menu_sub_load: {
                int i;
                // The five extensions are joined into one filter string for the browser, whose
                // pick comes back with command 1.
                String[] subExts = {".srt", ".sub", ".ass", ".ssa", ".txt"};
                String filter = "";
                for (i = 0; i < 5; ++i) {
                    filter = CommonUtils.concat(filter, ";", subExts[i]);
                }
                this.openFileBrowser(R.string.s_sel_subs, 1, filter);
                return true;
            }
            case R.id.pb_menu_audio_loade: {
                // Command 2 marks the pick as an extra stream for onMediaLoaded.
                this.openFileBrowser(R.string.s_aud_load_ext, 2, BSPMisc.pendingName);
                return true;
            }
            case R.id.pb_menu_audio_stream: {
                this.showAudioStreamDialog();
                return true;
            }
            case R.id.pb_menu_rep_mode: {
                new PrepModeDialog().show(getSupportFragmentManager(), "PLModeDlg");
                return true;
            }
            case R.id.pb_menu_pref: {
                this.startActivityForResult(new Intent(this, BSPPreferences.class), 8000);
                return true;
            }
            // Saving is offered only for open http or https URLs. Playback is paused, and the
            // default name is the stream title, queue title, file name or saved_stream, plus an
            // extension from the codec name: a list containing mp4 gives mp4, another list its
            // first entry, no codec mp4.
            case R.id.pb_menu_save_stream: {
                if (this.currentPath != null && this.engine != null && this.engine.isMediaOpen()
                        && (this.currentPath.toLowerCase().startsWith("http://") || this.currentPath.toLowerCase().startsWith("https://"))) {
                    boolean wasStopped = this.engine.isPaused();
                    if (!wasStopped) {
                        this.stopMedia();
                    }
                    BPBaseEngine.BPItemInfo streamInfo = new BPBaseEngine.BPItemInfo();
                    if (this.engine.getStreamInfo(0, 0, streamInfo) >= 0 && streamInfo.ourl != null) {
                        String queueTitle;
                        String title = streamInfo.title;
                        if (title == null || title.isEmpty()) {
                            queueTitle = this.helper.queueTitle;
                            if (queueTitle != null && !queueTitle.isEmpty()) {
                                title = this.helper.queueTitle;
                            } else if (this.currentPath != null) {
                                title = stripExtension(BSPMisc.getFileName(this.currentPath));
                            } else {
                                title = "saved_stream";
                            }
                        }

                        queueTitle = streamInfo.codec_name != null ?
                            (streamInfo.codec_name.contains(",") ? (streamInfo.codec_name.contains("mp4") ? "mp4" : streamInfo.codec_name.split(",")[0]) : streamInfo.codec_name) : "mp4";
                        SaveDialogState saveState = new SaveDialogState();
                        saveState.task = null;
                        saveState.playback = this;
                        boolean enablesplit = true;
                        saveState.pendingRequest = new PendingRequest(this, wasStopped);
                        String ourl = streamInfo.ourl;
                        DialogClickHandler startHandler = new DialogClickHandler(saveState, 6, ourl);
                        TextInputDialog confirmDlg = new TextInputDialog();
                        confirmDlg.titleRes = R.string.s_save_stream;
                        confirmDlg.messageRes = 0;
                        confirmDlg.positiveHandler = startHandler;
                        confirmDlg.defaultText = CommonUtils.concat(title, ".", queueTitle);
                        confirmDlg.enableSplit = enablesplit;
                        confirmDlg.show(getSupportFragmentManager(), "DLGSAVSTRR");
                        return true;
                    }
                    Toast.makeText(this, R.string.s_save_fail, 1).show();
                    return true;
                }
                break;
            }
            // The video effects dialog starts from the engine's current transforms and proc-amp
            // values; saveChecked shows whether effects are saved.
            case R.id.pb_menu_video_fx: {
                BPBaseEngine.BPVideoPAI vpai = new BPBaseEngine.BPVideoPAI();
                VideoFxDialog dialog = new VideoFxDialog();
                boolean b = this.helper.savedVideoFx != -1L;
                dialog.listener = new VideoFxListener(this, dialog, vpai);
                dialog.saveChecked = b;
                boolean flipv = this.engine.isTransformEnabled(3);
                boolean fliph = this.engine.isTransformEnabled(4);
                boolean rot90ccw = this.engine.isTransformEnabled(1);
                boolean rot90cw = this.engine.isTransformEnabled(2);
                dialog.flipV = flipv;
                dialog.flipH = fliph;
                dialog.rot90ccw = rot90ccw;
                dialog.rot90cw = rot90cw;
                dialog.syncCheckboxes();
                this.engine.procAmpOper(vpai, true);
                BPBaseEngine.BPVideoPAI dialogPai = dialog.videoParams;
                dialogPai.bri = vpai.bri;
                dialogPai.con = vpai.con;
                dialogPai.hue = vpai.hue;
                dialogPai.sat = vpai.sat;
                dialog.updateSeekBars();
                dialog.show(getSupportFragmentManager(), "showVideoFxDlg");
                return true;
            }
            // Playback is paused and the media info shown with the path and, for library items,
            // column 24 printed as an unsigned decimal with the same divide-by-10 split as the
            // cover cache name.
            case R.id.pb_menu_media_info: {
                String info;
                if (!this.engine.isPaused()) {
                    this.stopMedia();
                }
                info = ((BPlayerEngine)this.engine).getMediaInfo(null);
                FilePropertiesDialog dialog = new FilePropertiesDialog();
                Bundle args = new Bundle();
                String dlen = "0";
                if (this.fileId > 0L) {
                    BPMediaLib lib = new BPMediaLib(this);
                    lib.open();
                    Cursor cursor = lib.getItemById(this.fileId);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // the column holds an unsigned 64-bit value; print it in decimal
                            long raw = cursor.getLong(24);
                            long v = (raw >>> 1) / 5L;
                            String h_str = String.format("%d", v);
                            long rem = raw - v * 10L;
                            dlen = h_str + rem;
                        }
                        cursor.close();
                    }
                    lib.releaseDatabase();
                }
                args.putString("g_gen_par1", this.currentPath);
                args.putString("g_gen_par2", info);
                args.putString("g_gen_par3", dlen);
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager(), "BSPFileProp");
                return true;
            }
            case R.id.pb_menu_ar: {
                this.showAspectRatioDialog();
                return true;
            }
            default: {
                if (itemId >= 1000 && itemId <= 1500) {
                    int trackIndex = itemId - 1000;
                    this.engine.setChapter(trackIndex);
                    return true;
                }
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    /**
     * In multi-window or picture-in-picture, closePlayback is deferred to onStop through
     * hasVideoFrame; otherwise it runs here. The back callback is unregistered in both cases.
     */
    @Override
    public final void onPause() {
        this.dismissActiveDialog();
        if (this.hasBackDispatcher && this.backCallbackRegistered && this.backCallback != null) {
            this.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(this.backCallback);
            this.backCallbackRegistered = false;
        }
        if (Build.VERSION.SDK_INT >= 24 && (this.isInMultiWindowMode() || this.isInPictureInPictureMode())) {
            this.hasVideoFrame = true;
            super.onPause();
            return;
        }

        this.closePlayback(false);
        super.onPause();
    }

    /**
     * Every item is hidden while locked. Aspect, screenshot and video entries need a type-1
     * stream, save-stream stays hidden, subtitle entries depend on the track list and overlay, and
     * the chapters submenu is rebuilt with the current chapter checked.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        int count = menu.size();
        for (int i = 0; i < count; ++i) {
            boolean enabled = true;
            MenuItem o = menu.getItem(i);
            boolean visible = !this.locked;
            switch (o.getItemId()) {
                case R.id.pb_menu_ar:
                case R.id.pb_menu_sshot:
                case R.id.pb_menu_video: {
                    enabled = this.audioTrackCount > 0;
                    break;
                }
                case R.id.pb_menu_save_stream: {
                    visible = false;
                    break;
                }
                case R.id.pb_menus_subs: {
                    boolean audiost = this.audioTrackCount > 0;
                    Menu submenu = o.getSubMenu();
                    MenuItem subItem = submenu.findItem(R.id.pb_menu_sub_select);
                    subItem.setEnabled(this.subtitleInfos != null && this.subtitleInfos.size() > 0);
                    submenu.findItem(R.id.pb_menu_sub_off).setEnabled(this.overlayShown);
                    submenu.findItem(R.id.pb_menu_sub_ofs).setEnabled(this.overlayShown);
                    submenu.findItem(R.id.pb_menu_sub_size).setEnabled(this.overlayShown);
                    enabled = audiost;
                    break;
                }
                case R.id.pb_menus_pback: {
                    Menu submenu = o.getSubMenu();
                    Menu chaptersSub = submenu.findItem(R.id.pb_menu_chp).getSubMenu();
                    if (chaptersSub != null) {
                        chaptersSub.clear();
                    }
                    if (this.engine == null || chaptersSub == null || this.chapterList == null || this.chapterList.isEmpty()) break;
                    int currentChapter = this.engine.getChapter();
                    int id = 0;
                    for (Object chapter : this.chapterList) {
                        MenuItem chapterItem = chaptersSub.add(1, id + 1000, 0, ((TextHolder) chapter).text);
                        chapterItem.setChecked(id == currentChapter);
                        ++id;
                    }
                    chaptersSub.setGroupCheckable(1, true, true);
                    break;
                }
                default: {
                    break;
                }
            }
            o.setVisible(visible);
            o.setEnabled(enabled);
        }
        return true;
    }

    /**
     * A user drag shows the position the progress percentage points at in the time label.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!this.trackingTouch && fromUser) {
            double ratio = seekBar.getProgress() / 100.0;
            String time = BSPMisc.formatHourMinSec((long)(this.durationMs * ratio));
            if (this.timeView != null) {
                this.timeView.setText(time);
            }
        }
    }

    /**
     * Returning from the stopped state clears the deferred-close marker.
     */
    @Override
    public final void onRestart() {
        this.hasVideoFrame = false;
        super.onRestart();
    }

    /**
     * After a multi-window or picture-in-picture pause only the back callback is refreshed.
     * Otherwise HDMI is read from the switch state file, volume, boost and rate are restored, the
     * service is started or rebound, a saved sleep timer is rearmed or dropped, and the media is
     * opened if the engine has none.
     */
    @Override
    public final void onResume() {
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
        // The file holds a number; a value above 0 counts as connected, and a read error as not
        // connected.
        if (exists) {
            try {
                Scanner scanner = new Scanner(f1);
                int v = scanner.nextInt();
                scanner.close();
                hdmi = v > 0;
            } catch (Exception e) {
                hdmi = false;
            }
        }
        gestureActive = hdmi;

        SharedPreferences prefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
        if (prefs != null) {
            // With ppvolsav off the boost is cleared and the volume left alone; -100 means no
            // saved volume.
            if (!prefs.getBoolean("ppvolsav", true)) {
                helper.volumeBoost = 0;
            } else {
                helper.volumeBoost = prefs.getInt("rtprfpbamp", 0);
                int vol = prefs.getInt("rtprfpbvol", -100);
                if (vol != -100) adjustVolume(vol, false);
            }
            helper.playbackRate = prefs.getInt("rtprflpbr", 100);

            boolean appRunning = BPService.isServiceRunning();
            // A running service is cleaned up and bound again; autoResume is set unless
            // onUserLeaveHint entered picture-in-picture or a new intent arrived.
            if (appRunning) {
                Intent intent = new Intent(this, BPService.class);
                intent.putExtra("com.nortalix.uiservice", 1);
                BPService.runningInstance.cleanup();
                bindService(intent, serviceConnection, 0);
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
                try {
                    startService(intent);
                    bindService(intent, serviceConnection, 0);
                } catch (Exception e4) {
                    Toast.makeText(this, "Feature disabled due to Android OS bug.", Toast.LENGTH_LONG).show();
                }
            }
            // Restore a pending sleep timer
            long sleepTarget = prefs.getLong("savslptimer", -1L);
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
                    // postAtTime needs uptime, so the target's distance from now is added to the
                    // current uptime: a target 10 minutes ahead fires 600000 ms after the current
                    // uptime.
                    long uptime = SystemClock.uptimeMillis();
                    long delay = uptime - System.currentTimeMillis() + sleepTarget;
                    handler.postAtTime(sleepTimerTask, delay);
                }
                refreshListItem(9);
            }
        }

        // activityVisible must be set before the open, since position and stream callbacks are
        // dropped while it is false.
        helper.addListener(this);
        activityVisible = true;
        if (!autoStartDisabled) {
            if (!engine.isMediaOpen()) openCurrentMedia();
        }

        doubleTapSeen = false;
        super.onResume();
        updateBackCallback();
    }

    /**
     * Saves what onCreate needs to reopen the same media: path, ids, position, pause hint, the
     * subtitle offset when non-zero and the extra stream paths under key 2.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        int extrasKey = 2;
        if (extrasMap != null && extrasMap.containsKey(extrasKey)) {
            ArrayList list = (ArrayList) ((PendingStream) extrasMap.get(extrasKey)).value;
            if (list != null && !list.isEmpty()) {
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

    /**
     * In subtitle-move mode, vertical movement shifts the subtitle margin. Otherwise a horizontal
     * swipe of 35 px or more with a gesture-type swipeAction applies a percentage of viewWidth,
     * and a mostly vertical swipe on the left or right half applies leftSwipeAction or
     * rightSwipeAction. Nothing happens while locked, pinching, panning or within 1500 ms of a
     * pinch.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!locked) {
            if (!dialogShowing && !dragGesture) {
                if (e1 != null && e2 != null) {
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
                            if (!scrollHandled && Math.abs(deltaX) < 350.0f) {
                                int idx = aspectIndex2;
                                if (idx == 0 || idx == 1) {
                                    seekStep = 0;
                                    // Moving up raises the subtitles: the margin grows by the
                                    // upward movement since the last event.
                                    adjustSubtitleMargin(-(int) (deltaY - gestureBrightness));
                                    gestureBrightness = deltaY;
                                    aspectIndex2 = 1;
                                }
                            }
                        } else {
                            if (Math.abs(deltaX) >= 35.0f) {
                                byte action = swipeAction;
                                if (action != 10 && action != 12) {
                                    if (Math.abs(deltaX) >= (float) pinchStep) {
                                        int idx = aspectIndex2;
                                        if (idx == 0 || idx == 1) {
                                            pinchStep = 0;
                                            // Percent of the width, positive to the right: 270 px
                                            // right on a 1080 px view gives +25.
                                            int pct = (int) (Math.abs(deltaX) / (float) viewWidth * 100.0f);
                                            int delta = -(deltaX > 0.0f ? -pct : pct);
                                            scrollHandled = true;
                                            applyGestureDelta((int) action, delta);
                                        }
                                    }
                                    return false;
                                }
                            }

                            int halfW = w / 2;
                            boolean handled = scrollHandled;
                            if (startX < (float) halfW) {
                                if (!handled && Math.abs(deltaY) >= (float) seekStep && Math.abs(deltaX) < 35.0f) {
                                    int idx = aspectIndex2;
                                    if (idx == 0 || idx == 1) {
                                        seekStep = 0;
                                        // The scale is maxVolume instead of 100 when
                                        // rightSwipeAction is 5. Dragging up 480 px on a 1920 px
                                        // tall view gives pct 25 and delta +25; dragging down
                                        // gives a negative delta.
                                        int pct = (int) (rightSwipeAction == 5
                                                ? Math.abs(deltaY) / (float) viewHeight * (float) maxVolume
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
                                            ? Math.abs(deltaY) / (float) viewHeight * (float) maxVolume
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

    /**
     * Single tap: with dragMode 1 the controls toggle and a pending subtitle size is saved, ending
     * resize mode. Unless locked, dragMode is then run as a command.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (dragMode == 1) {
            UiHandler handler = uiHandler;
            handler.removeCallbacks(hideControlsTask);
            setControlsShown(0, true);
            int subSize = subtitleSize;
            if (subSize != 0) {
                float density = getResources().getDisplayMetrics().scaledDensity;
                // Saved in scaled units: 54 px at a scaled density of 3 is 18.
                BSPMisc.saveIntPreference((int) ((float) subSize / density), this, "psubsizclrs");
                clearOverlayView();
            }
        }
        if (locked) return true;
        handleCommand(dragMode, false);
        return true;
    }

    /**
     * Calls initJniIfReady on the engine first, sets autoResume when a running service has media
     * open, and registers the display listener on uiHandler.
     */
    @Override
    public final void onStart() {
        hasVideoFrame = false;
        engine.initJniIfReady();
        if (!autoResume) {
            boolean active = BPService.isServiceRunning();
            autoResume = active && engine != null && engine.isMediaOpen();
        }
        super.onStart();
        if (displayListener == null) {
            displayListener = new DisplayChangeListener(this);
        }
        DisplayManager dm = (DisplayManager) getSystemService(DISPLAY_SERVICE);
        if (dm != null && displayListener != null) {
            dm.registerDisplayListener(displayListener, uiHandler);
        }
    }

    /**
     * While dragging, the hide timer is stopped and the OSD message view shown.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (!positionLocked) {
            seekBar.setThumbOffset(0);
            UiHandler handler = uiHandler;
            handler.removeCallbacks(hideControlsTask);
            controlsEnabled = false;
            if (messageView != null) messageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregisters the display listener, runs a deferred closePlayback(true), recycles the snapshot
     * and calls deinitJniIfReady on the engine before super.onStop.
     */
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
            if (imageView != null) {
                imageView.recycleImage();
            } else {
                snapshot.recycle();
            }
            snapshot = null;
        }
        stopped = true;
        engine.deinitJniIfReady();
        super.onStop();
    }

    /**
     * Seeks to the dragged percentage and restarts the hide timer. Progress 25 on a 3600000 ms
     * media seeks to 900000 and shows 00:15:00.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (!positionLocked && engine != null) {
            UiHandler handler = uiHandler;
            if (handler == null) return;
            seekBar.setThumbOffset(0);
            int duration = durationMs;
            double progress = (double) seekBar.getProgress() / 100.0;
            int pos = (int) ((double) duration * progress);
            engine.setMediaPosition(pos);
            controlsEnabled = true;
            if (messageView != null) messageView.setVisibility(View.GONE);
            handler.postDelayed(hideControlsTask, (long) hideDelayMs);
            seekBar.setProgress((int) ((double) pos / (double) durationMs * 100.0));
            int sec = pos / 1000;
            int h = sec / 3600;
            sec %= 3600;
            int m = sec / 60;
            sec %= 60;
            String timeText = String.format("%02d:%02d:%02d", h, m, sec);
            if (timeView != null) timeView.setText(timeText);
        }
    }

    /**
     * When enabled by speedChanged and the value changed, hidden controls are shown once the
     * system UI reports low-profile or visible.
     */
    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        if (lastToastId == visibility || !speedChanged) {
            lastToastId = visibility;
            return;
        }
        if (!controlsShown && (visibility == View.SYSTEM_UI_FLAG_LOW_PROFILE || visibility == View.SYSTEM_UI_FLAG_VISIBLE)) {
            UiHandler handler = uiHandler;
            handler.removeCallbacks(hideControlsTask);
            setControlsShown(0, true);
        }
        lastToastId = visibility;
    }

    /**
     * Arms the sleep timer for the next hour:minute. An hour earlier than now moves to tomorrow:
     * at 23:30, 01:00 means tomorrow. An earlier minute in the current hour is not moved and ends
     * in the past, which only shows the cancel toast. The target is saved in savslptimer and
     * posted as an uptime.
     */
    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        SharedPreferences prefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
        Calendar cal = Calendar.getInstance();
        if (hour < cal.get(Calendar.HOUR_OF_DAY)) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        long target = cal.getTimeInMillis();
        long nowMs = System.currentTimeMillis();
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
        long delay = uptime - System.currentTimeMillis() + target;
        handler.postAtTime(sleepTimerTask, delay);
        refreshListItem(9);
    }

    /**
     * Tracks multi-touch for pinch zoom, pan and subtitle resizing and passes single-pointer
     * events to the GestureDetector. A second finger records the span and starts a pinch or pan;
     * moves apply the span change; lifting ends the gesture, may switch to DM_ZOOM, commits a
     * pending seek swipe and resets the gesture state.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        int action = event.getAction() & 0xFF; // MotionEvent.ACTION_MASK

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                if (dialogShowing || dragGesture) {
                    lastGestureTime = System.currentTimeMillis();
                }
                if (dialogShowing && !dragGesture) {
                    // A pinch that was not a pan switches to DM_ZOOM, remembering the previous
                    // mode, unless the mode is DM_ORIGINAL or subtitles are being resized.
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
                if (isOsdShown) {
                    isOsdShown = false;
                    seekToPosition(displayModeIndex);
                }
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
                            // The size moves at most one px per event and stays within 30..160 px.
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
                            // The engine zooms by the span change in px; a non-zero result makes
                            // the next second finger pan.
                            int zoomed = engine.zoom((int)(dist - gestureBrightness));
                            zoomedContent = (zoomed != 0);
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
                if (pointerCount > 1 && zoomedContent) {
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

        // Thresholds are recomputed on each full lift: 10 percent of the height for vertical and 5
        // percent of the width for horizontal swipes, so 1080x1920 gives 192 and 54.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            seekStep = (int)((double) viewHeight * 0.1);
            pinchStep = (int)((double) viewWidth * 0.05);
        }
        // Multi-pointer events are consumed here without reaching the GestureDetector.
        if (pointerCount < 2) {
            return gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * On leaving with background mode 3 and playing video, picture-in-picture is entered if
     * overlays are allowed; lockedOrientation records whether it was, so onResume does not set
     * autoResume.
     */
    @Override
    public final void onUserLeaveHint() {
        if (Build.VERSION.SDK_INT >= 26) {
            SharedPreferences prefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
            if (prefs != null) {
                helper.backgroundMode = Integer.parseInt(prefs.getString("pbgpb2", "1"));
                if (helper.backgroundMode == 3) {
                    int trackCount = audioTrackCount;
                    if (trackCount > 0 && engine.isMediaOpen() && !engine.isPaused()) {
                        if (checkOverlayPermission()) {
                            lockedOrientation = enterPictureInPicture();
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the media if the fragment reports its surface ready; otherwise attachSurface opens it
     * later. The intent's start position is swapped into downX for this one open.
     */
    public final void openCurrentMedia() {
        int savedX = downX;
        downX = audioDelay;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.videofragment);
        boolean surfaceReady = false;
        if (fragment instanceof PlaybackFragment) {
            surfaceReady = ((PlaybackFragment) fragment).surfaceReady;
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
                params.putInt("g_gen_par2", downX);
                params.putBoolean("g_gen_par3", fromFileManager);
                params.putInt("g_gen_flags", playFlags);
                engine.openUrl(currentPath, BSPMisc.getPurchaseFlags(this), params);
            }
        }
        downX = savedX;
        audioDelay = -1;
    }

    /**
     * Sends media state 2, the same request as the play button.
     */
    public final void stopMedia() {
        engine.setMediaState(2, 0);
    }

    /**
     * Event 2/205 while visible refreshes the video size and the ratio at index 6 of aspectRatios.
     */
    @Override
    public final void onStreamInfoChanged(int channelId, int codecId) {
        if (activityVisible && channelId == 2 && codecId == 205) {
            BPlayerEngine2 eng = engine;
            BPBaseEngine.BPItemInfo streamInfo = new BPBaseEngine.BPItemInfo();
            engine.getStreamInfo(1, -1, streamInfo);
            aspectRatios.set(6, (float)streamInfo.width / (float)streamInfo.height * 0.75f);
            videoWidth = streamInfo.width;
            videoHeight = streamInfo.height;
        }
    }

    /**
     * Reads the player preferences into fields; a null raf opens the default preferences. It sets
     * orientation, control timeout, tap, swipe and key commands, seek step, brightness, subtitle
     * encoding and look, repeat and shuffle, cutout mode and the aspect ratio lists. aspectRatios
     * is rebuilt, so index 6 is 1 until the next load sets it.
     */
    public final void loadPreferences(SharedPreferences raf) 
	{
        if (raf == null)
            raf = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), MODE_PRIVATE);

        int onorp = getResources().getConfiguration().orientation;

        int newOrientation = 0;
        // The television panel keeps preference 0, so it never forces an orientation.
        if (bottomPanelShown == false) //don't change it for bottompanels
            newOrientation = Integer.parseInt(raf.getString("pscrorchg2", "0"));

        //force orientation change
        if (newOrientation == 1 && onorp != Configuration.ORIENTATION_LANDSCAPE)
        {
            // A forced orientation is requested only when the current one differs. orientationMode
            // keeps which forced mode (1..4) is active, so a later switch back to 0 knows a forced
            // orientation must be released.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            orientationMode = newOrientation;
            lastOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        else if (newOrientation == 2 && onorp != Configuration.ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            orientationMode = newOrientation;
            lastOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        else if (newOrientation == 3 && onorp != Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            orientationMode = newOrientation;
            lastOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
        else if (newOrientation == 4 && onorp != Configuration.ORIENTATION_PORTRAIT)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            orientationMode = newOrientation;
            lastOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
        else if (newOrientation == 0 && orientationMode != 0) 
		{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            lastOrientation = onorp;
            orientationMode = 0;
        } else
            lastOrientation = onorp;

        // pctrlstm in seconds: 4 gives 4500 ms, -1 means never (60000000), and values above 60 or
        // below 1 fall back to 4500.
        String timeout = raf.getString("pctrlstm", "4");

        int  licence = -1;
        try {
            licence = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }
        int controlTimeoutMs = licence;
        if (controlTimeoutMs == -1) 
		{
            hideDelayMs = 60000000; 
        } else 
		{
            if (controlTimeoutMs > 60) 
			{
                hideDelayMs = 4500; 
            } else if (controlTimeoutMs < 1) 
			{
                hideDelayMs = 4500;
            } else
                hideDelayMs = controlTimeoutMs * 1000 + 500;
        }

        allowRotation = raf.getBoolean("pdshowpbui", false); 

        resumeOnFocus = raf.getBoolean("pswrvrs", false); 

        speedChanged = raf.getBoolean("pdftouchsh1", false); 

        osdTimeout = raf.getInt("rtprsawosdtu1", 5);

        // Each command preference is a numeric string; a value that fails to parse keeps the
        // default given beside it.
        timeout = raf.getString("pstapact", "1");
        int action = 1;
        try {
            action = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }
        dragMode = (byte) action;

        timeout = raf.getString("pdtapact", "6");
        action = 6;
        try {
            action = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }
        centerTapAction = (byte) action;

        timeout = raf.getString("pdtapactl", "4");
        action = 4;
        try {
            action = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }
        doubleTapLeftAction = (byte) action;

        timeout = raf.getString("pdtapactr", "3");
        action = 3;
        try {
            action = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }
        doubleTapRightAction = (byte) action;

        if (positionLocked) 
		{
            swipeAction = 10;
        }
        else
        {
            timeout = raf.getString("pswpact1", "2");
            action = 2;
            try {
                action = Integer.parseInt(timeout);
            } catch (NumberFormatException e) {
            }
            swipeAction = (byte) action;
        }

        timeout = raf.getString("plswpact", "11");
        action = 11;
        try {
            action = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }
        leftSwipeAction = (byte) action;

        timeout = raf.getString("prswpact", "5");
        action = 5;
        try {
            action = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }
        rightSwipeAction = (byte) action;

        timeout = raf.getString("prfbkbtn", "0");
        action = 0;
        try {
            action = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }
        backButtonAction = (byte) action;

        timeout = raf.getString("prfbkbtnl1", "13");
        action = 13;
        try {
            action = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }
        backButtonLongAction = (byte) action;

        timeout = raf.getString("prfmnbtn", "16");
        action = 16;
        try {
            action = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }
        menuButtonAction = (byte) action;

        timeout = raf.getString("prfmnbtnl", "14");
        action = 14;
        try {
            action = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }
        menuButtonLongAction = (byte) action;

        // value is only parsed, not kept
        timeout = raf.getString("papreampv", "20");
        try {
            Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }

        // An empty or unparsable seek step falls back to 10 seconds.
        timeout = raf.getString("pseeksec", "10");
        if(timeout == null || timeout.equals("")) timeout = "10";
        try 
		{
            seekSeconds = Integer.parseInt(timeout);
        } catch (NumberFormatException e) 
		{
            seekSeconds = 10;
        }

        adjustBrightness = raf.getBoolean("ppdimhdmi", true);
        savedBrightness = raf.getFloat("savbright", -1);
        
        saveBrightness = raf.getBoolean("ppbbrgsav", true);
        isSubtitleEnabled = raf.getBoolean("psubhtml", false);
        if ((timeout = raf.getString("psubenc1", "auto")) != null && !timeout.equals("auto")) 
		{
            engine.setSubtitleEnc(timeout);
        }

        if (subtitleView != null)
        {
            boolean temporientationprt = bottomPanelShown == false;
            int initSubtitleTextSize = temporientationprt ? 18 : 36;

            if (temporientationprt && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) 
                initSubtitleTextSize = 32; 
            subtitleView.setTextSize(raf.getInt("psubsizclrs", initSubtitleTextSize));
            subtitleView.setTextColor(raf.getInt("psubsizclrc", -1));
        }

        // No saved brightness: the current one is taken, or 0.5 when that is not positive. A saved
        // one is applied to the window only when saveBrightness is on.
        float brg = savedBrightness;
        if (brg == -1)
        {
            savedBrightness = getScreenBrightness();
            if (savedBrightness <= 0)
                savedBrightness = .5f;

        } else if (saveBrightness) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.screenBrightness = brg;
            window.setAttributes(lp);
        }

        // Repeat mode preference, default 2.
        setPlayMode(raf.getInt("prepmode", 2));
        engine.setShuffle(raf.getBoolean("shuffmode", false));

        if (Build.VERSION.SDK_INT >= 24 && !isInMultiWindowMode()) 
		{
            WindowInsetsSupport.startLayoutListener(this);
        }

        // cutoutEnabled is assigned inside the condition, so it always holds the preference, even
        // when the bottom panel is shown. On API 28+, mode 0 (NATIVECUTOUT_DISABLE) leaves the
        // window attributes untouched, mode 1 maps to cutout value 1, and any other value maps to
        // 2. useCutoutArea is true only for mode 1, and below API 28 it keeps its previous value.
        if ((cutoutEnabled = raf.getBoolean("pdvidunnavb", true)) && bottomPanelShown == false) 
		{
            if (Build.VERSION.SDK_INT >= 28) {
                int zoomMode = raf.getInt("pdvidtocutout", 1);
                useCutoutArea = zoomMode == 1;
                if (zoomMode != NATIVECUTOUT_DISABLE) 
				{
                    Window window = getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    int value = zoomMode == NATIVECUTOUT_NOUNDERSCAN ? 1 : 2;
                    lp.layoutInDisplayCutoutMode = value;

                    window.setAttributes(lp);
                }
            }
        } else
            useCutoutArea = false;

        applyInsetMargins();

        // Labels and ratios are built as parallel lists; the anamorphic slot at index 6 starts as
        // 1.
        aspectLabels = new ArrayList();

        aspectLabels.add(getString(R.string.s_original));
        aspectLabels.add("16:9");
        aspectLabels.add("16:10");
        aspectLabels.add("4:3");
        aspectLabels.add("2.35:1");
        aspectLabels.add("1:1");
        aspectLabels.add(getString(R.string.s_ar_anamorphic));
        aspectRatios = new ArrayList();
        aspectRatios.add(Float.NaN);
        aspectRatios.add(16f/9);
        aspectRatios.add(1.6f);
        aspectRatios.add(Float.valueOf(4f/3));
        aspectRatios.add(2.35f);
        aspectRatios.add(1f);
        aspectRatios.add(1f);

        // user defined ratios in "w:h" form
        String[] temporaryArrayResize = FileListFragment.loadSavedPaths(BPPlaybackUI.this);
        if (temporaryArrayResize != null) 
		{
            for (String recentlyPlayed : temporaryArrayResize) 
			{
                // Entries like "21:9" are kept when both parts parse, neither is 0 and the ratio
                // lies strictly between 0.1 and 16; "1:20" (0.05) is dropped.
                String token[] = recentlyPlayed.split(":");
                if (token.length == 2) 
				{
                    boolean invalidFormat;
                    float width = 16;
                    float height = 9;
                    try {
                        width = Float.parseFloat(token[0]);
                        height = Float.parseFloat(token[1]);
                        if (width == 0 || height == 0)
                            invalidFormat = true;
                        else {
                            float ratio = width/height;
                            invalidFormat = !(ratio < 16 && ratio > .1);
                        }
                    } catch (NumberFormatException e) {
                        invalidFormat = true;
                    }

                    if (!invalidFormat) 
					{
                        aspectLabels.add(recentlyPlayed);
                        aspectRatios.add(width/height);
                    }
                }
            }
        }
    }

    /**
     * Returns whether overlays may be drawn. Without permission on API 23 and later, the system
     * settings screen is opened and false returned; onActivityResult ignores that screen's result.
     */
    public final boolean checkOverlayPermission()
    {
        boolean hasPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
		{
            if (Settings.canDrawOverlays(this))
                hasPermission = true;
            else 
			{
                try {
                    startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), RQC_OVERLAY_PERMISSION);

                    hasPermission = false;
                } catch (Exception e) 
				{
                    showLongToast("No overlay permission and device can't handle ACTION_MANAGE_OVERLAY_PERMISSION?!"); 
                    hasPermission = false;
                }
            }
        } else
            hasPermission = true;

        return hasPermission;
    }

    /**
     * Page scroll states while visible: 0 posts PlaybackTask kind 3 after 3 s and 1 kind 4 after
     * 1.5 s. 2 sets gestureActive, renews the wake lock and dims the window unless hasVideoFrame
     * is set; 3 clears gestureActive, renews the wake lock and restores savedBrightness.
     */
    @Override
    public final void onScrollStateChanged(int scrollDirection) 
	{
        if (activityVisible) 
		{
            if (scrollDirection == 0) 
			{
                uiHandler.postDelayed(new PlaybackTask(this, 3), 3000L);
            } else if (scrollDirection == 1) 
			{
                uiHandler.postDelayed(new PlaybackTask(this, 4), 1500L);
            } else if (scrollDirection == 2 || scrollDirection == 3) 
			{
                if (scrollDirection == 2) 
				{
                    gestureActive = true;
                    helper.setWakeLock(0, false);
                    helper.setWakeLock(536870918, true);

                    if (!hasVideoFrame && adjustBrightness) 
					{
                        Window window = getWindow();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.screenBrightness = 0.01f;
                        window.setAttributes(lp);
                    }
                } else 
				{
                    if (gestureActive) 
					{
                        gestureActive = false;
                        helper.setWakeLock(0, false);

                        int flags = 536870918;
                        if (keepAwakeMode > 0 && (gestureActive == false || gestureActive == true && adjustBrightness == false))
                            flags = 536870922;

                        helper.setWakeLock(flags, true);

                        if (adjustBrightness) 
						{
                            float brg = savedBrightness;
                            Window window = getWindow();
                            WindowManager.LayoutParams lp = window.getAttributes();
                            lp.screenBrightness = brg;
                            window.setAttributes(lp);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Removing first keeps a single pending hide task.
     */
    public final void restartHideTimer()
    {
        uiHandler.removeCallbacks(hideControlsTask);
        uiHandler.postDelayed(hideControlsTask, hideDelayMs);
    }

    /**
     * Seeks seekSeconds back or forward from the engine's position, only for seekable media;
     * seekToPosition clamps the target, so at 5000 ms with 10 s, back goes to 0.
     */
    public final void seekBySeconds(boolean back)
    {
        if (engine != null && engine.isSeekable())
        {
            int initialPosition = back ? engine.getMediaPosition() - seekSeconds * 1000 : engine.getMediaPosition() + seekSeconds * 1000;

            seekToPosition(initialPosition);
        }
    }

    /**
     * Clamps to 0.01..1, applies it to the window and returns the value applied.
     */
    public final float setWindowBrightness(float brg)
    {
        if (brg < 0.01)
            brg = 0.01f;
        else if (brg > 1)
            brg = 1;

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brg;
        window.setAttributes(lp);

        return brg;
    }

    /**
     * Preference 0 maps to engine mode 0, 1 to 3 and anything else to 2; the TV panel's handler
     * gets 0, 2 and 1 respectively.
     */
    public final void setPlayMode(int mode)
    {
        int engineMode;
        switch (mode) {
            case 1:
                engineMode = 3;
                break;

            default:
                engineMode = 2;
                break;

            case 0:
                engineMode = 0;
                break;
        }

        engine.setRepeatMode(engineMode);
        if (bottomPanelShown && controlPanel != null) 
		{
            RepeatModeHandler repeatModeHandler = controlPanel.viewModel.keyHandler;
            switch (mode) {
                case 1:
                    repeatModeHandler.setRepeatMode(2);
                    break;

                default:
                    repeatModeHandler.setRepeatMode(1);
                    break;

                case 0:
                    repeatModeHandler.setRepeatMode(0);
                    break;
            }
        }
    }

    /**
     * Sets the music stream volume clamped to 0..max and returns the clamped value. With showOSD
     * the percentage is shown: 7 of 15 shows 46%. It also sets brightnessChanged, so the next
     * fling is ignored.
     */
    public final int adjustVolume(int val, boolean showOSD)
    {
        AudioManager am = helper.audioManager;
        if (am == null)
            return 0;

        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int valH = val > max ? max : val < 0 ? 0: val; //cannot do more than this

        if (val < 0)
            val = 0;
        if (val > max)
            val = max;

        try 
		{
            am.setStreamVolume(AudioManager.STREAM_MUSIC, valH, 0); 
        } catch (Exception se) 
		{
        }

        int absVolume = 0;
        if(val > max) 
		{
            absVolume = val - max;
            helper.volumeBoost = absVolume;
        }
        else 
		{
            helper.volumeBoost = 0;
        }

        engine.setVolumeBoost(absVolume);

        if (showOSD) 
		{
            int proc = (int) ((float) valH / max * 100.0);
            if (helper.volumeBoost > 0)
               showOverlayMessage(String.format(getString(R.string.s_avolume) + " %1$d%%(+%2$d dB)", proc, helper.volumeBoost));
            else
            {
                showOverlayMessage(String.format(getString(R.string.s_avolume) + " %1$d%%", proc));
            }
        }

        brightnessChanged = true;
        return val;
    }

    /**
     * Lists aspectLabels; the choice arrives at ItemSelectionListener kind 1.
     */
    public final void showAspectRatioDialog() 
	{
        ListChoiceDialogFragment alertDialog = new ListChoiceDialogFragment();

        Bundle args = new Bundle();

        ArrayList local = aspectLabels;
        args.putCharSequenceArray("items", (CharSequence[]) local.toArray(new CharSequence[local.size()]));
        args.putString("title", getString(R.string.s_sel_asp_rar));

        alertDialog.setArguments(args);
        alertDialog.listener = new ItemSelectionListener(this, 1);
        alertDialog.show(getSupportFragmentManager(), "BPARDlg");
    }

    /**
     * Opens the media browser in mode 5 with a filter and title; command comes back as
     * fbrowseR_pr1 with the pick, which onActivityResult stores under key 1.
     */
    public final void openFileBrowser(int res, int command, String filter)
    {
        Intent ret = new Intent(BPPlaybackUI.this, BSPMediaFolders.class);
        ret.putExtra("fbrowseR_mode", 5);
        ret.putExtra("fbrowseR_filter", filter);
        ret.putExtra("fbrowseR_title", getString(res));
        ret.putExtra("fbrowseR_pr1", command);
        startActivityForResult(ret, RQC_OPENFILE);
    }

    /**
     * Below API 26 this forwards to the two-argument handler without a configuration.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean inPiCMode) 
	{
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            onPictureInPictureModeChanged(inPiCMode, null);
        super.onPictureInPictureModeChanged(inPiCMode);
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent ev)
    {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent ev) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent ev)
    {
        return false;
    }

    /**
     * Forwards to onMessage2 with no metadata.
     */
    @Override
    public final void onMessage(int type, int value)
    {
        onMessage2(type, value, 0);
    }

    // Called on the core's thread: the event is handled on the UI thread as message 1001.
    @Override
    public final void onMessage2(int type, int value, long data)
    {
        uiHandler.sendMessage(uiHandler.obtainMessage(1001, type, value, data));
    }

    // Engine events, as BPService handles them: type 2 is the open state (200 opening, 201 loaded,
    // 202 failed, 203 closed), type 1 the play state (100 playing, 101 paused, 102 stopped, 108
    // end of queue); other events are stream changes (2/205: new video size). data is the core's
    // metadata of the event and is freed here.
    public final void handleEngineEvent(int type, int value, long data)
    {
        if (engine == null)
            return;

        if (type == 2)
        {
            switch (value)
            {
                case 200:
                    setOpenProgressVisible(true);
                    break;
                case 201:
                    setOpenProgressVisible(false);
                    onMediaLoaded(data);
                    break;
                case 202:
                case 203:
                    setOpenProgressVisible(false);
                    break;
                default:
                    onStreamInfoChanged(type, value);
                    break;
            }
        }
        else if (type == 1)
        {
            switch (value)
            {
                case 100:
                    setPlaybackActive(false);
                    setPlayButtonIcon(false);
                    break;
                case 101:
                    setPlaybackActive(true);
                    setPlayButtonIcon(true);
                    break;
                case 102:
                    setPlayButtonIcon(true);
                    break;
                case 108:
                    finish();
                    break;
                default:
                    onStreamInfoChanged(type, value);
                    break;
            }
        }
        else
            onStreamInfoChanged(type, value);

        // The metadata handle is freed after dispatch, so onMediaLoaded must not keep it.
        if (data != 0)
            engine.freeMetadata(data);
    }

    /**
     * Paused shows the play icon and playing the pause icon.
     */
    public final void setPlayButtonIcon(boolean paused)
    {
        View v = (rootView != null) ? rootView.findViewById(R.id.btnplay) : null;
        if (v instanceof ImageButton)
            ((ImageButton) v).setImageResource(paused ? R.drawable.ic_playback_screen_play : R.drawable.ic_playback_screen_pause);
    }

    // Reads the media to play from the extras CmdParse, BSPMain_new and BSPMisc put; a VIEW intent
    // carries it as its data.
    public final void readIntentExtras()
    {
        Intent intent = getIntent();
        if (intent == null)
            return;

        currentPath = intent.getStringExtra("com.nortalix.bsplayeran.fName");
        Uri data = intent.getData();
        if (currentPath == null && data != null)
            currentPath = "file".equals(data.getScheme()) ? data.getPath() : data.toString();
        lastQueueId = intent.getLongExtra("com.nortalix.bsplayeran.PQID", -1);
        fileId = intent.getLongExtra("com.nortalix.bsplayeran.fID", 0);
        // -1 starts at the remembered position
        audioDelay = downX = (int) intent.getLongExtra("com.nortalix.bsplayeran.cmPos", -1);
        // -1 when the intent has no play mode.
        playMode = intent.getIntExtra("com.nortalix.bsplayeran.fpmod", -1);
        playFlags = intent.getIntExtra("com.nortalix.bsplayeran.pbflags", 0);
        mediaTitle = intent.getStringExtra("com.nortalix.bsplayeran.mTitle");
        fromFileManager = intent.getBooleanExtra("com.nortalix.bsplayeran.fromfm", false);
    }

    // Redraws entry pos of the OSD option list.
    public final void refreshListItem(int pos)
    {
        // Nothing to redraw before setupViews and updateOsdOptions have run.
        if (rootView == null || listViewId == 0)
            return;
        RecyclerView rv = (RecyclerView) rootView.findViewById(listViewId);
        if (rv != null && rv.getAdapter() != null)
            rv.getAdapter().notifyItemChanged(pos);
    }

    // Reads the subtitle streams of the loaded media and shows the current one.
    public final void refreshTrackState()
    {
        subtitleInfos = new ArrayList();
        int count = engine.getSubtitleCount();
        for (int i = 0; i < count; i++)
        {
            BPBaseEngine.BPSubtitleInfo si = new BPBaseEngine.BPSubtitleInfo();
            if (engine.getSubtitleInfo(i, si) >= 0)
                subtitleInfos.add(si);
        }

        int cur = engine.getCurrentSubtitle();
        if (cur >= 0 && cur < subtitleInfos.size())
            setSubtitleOverlay(((BPBaseEngine.BPSubtitleInfo) subtitleInfos.get(cur)).type, true);
        else
            setSubtitleOverlay(0, false);
    }

    // The view-mode button shows the current display mode.
    public final void updateViewModeIcon()
    {
        final int[] icons = { R.drawable.ic_tv_pb_fit, R.drawable.ic_tv_pb_fill, R.drawable.ic_tv_pb_orig,
                              R.drawable.ic_tv_pb_stretch, R.drawable.ic_tv_pb_16_9, R.drawable.ic_tv_pb_4_3 };
        View v = (controlsLayout != null) ? controlsLayout.findViewById(R.id.btnvmode) : null;
        if (v instanceof ImageButton)
            ((ImageButton) v).setImageResource(icons[displayMode.ordinal() < icons.length ? displayMode.ordinal() : 0]);
    }

    // From API 33 back goes through an OnBackInvokedCallback (BackInvokeCallback kind 0). It is
    // registered while back does something of its own here: a back-button action, the lock, the
    // subtitle resize mode or the TV panel's options; otherwise back finishes the activity.
    public final void updateBackCallback()
    {
        if (!hasBackDispatcher)
            return;
        boolean needCallback = activityVisible && (backButtonAction != 0 || locked || subtitleSize != 0
                || (bottomPanelShown && controlPanel != null && controlPanel.optionsVisible));
        if (needCallback && !backCallbackRegistered)
        {
            if (backCallback == null)
                backCallback = new BackInvokeCallback(this, 0);
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, backCallback);
            backCallbackRegistered = true;
        }
        else if (!needCallback && backCallbackRegistered && backCallback != null)
        {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
            backCallbackRegistered = false;
        }
    }

    // After a new layout: 2 shows the controls, 3 hides them.
    public final void updateControls(int mode)
    {
        setControlsShown(mode == 2 ? 1 : -1, false);
    }

    // Looks the controls bar up again in the current layout and places it and the OSD options.
    public final void refreshLayout()
    {
        if (bottomPanelShown || rootView == null)
            return;
        controlsLayout2 = (LinearLayout) rootView.findViewById(R.id.pbcontrols);
        applyInsetMargins();
        updateOsdOptions();
    }

    public final void setPlaybackPosition(long pos)
    {
        if (timeView != null)
            timeView.setText(BSPMisc.formatHourMinSec(pos));
        if (seekBar != null && durationMs > 0)
            seekBar.setProgress((int) (pos * 100 / durationMs));
    }

    // Back key below API 33, as BackInvokeCallback does it from API 33. False lets the default back
    // handling follow.
    public final boolean handleBackKey(byte action, boolean isLong)
    {
        if (locked && action != 14)
            return true;
        if (subtitleSize != 0)
        {
            BSPMisc.saveIntPreference((int) (subtitleSize / getResources().getDisplayMetrics().scaledDensity), this, "psubsizclrs");
            clearOverlayView();
        }
        return handleCommand(action, true);
    }

    public final boolean handleMenuKey(byte action, boolean isLong)
    {
        if (locked && action != 14)
            return true;
        return handleCommand(action, true);
    }
}
