package com.nortalix.bsplayeran;

import android.app.PictureInPictureParams;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Rational;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nortalix.bspandroid.free.R;
import com.google.android.gms.ads.AdView;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionAdapter;
import unnamed.AdBannerController;
import unnamed.AsyncResult;
import unnamed.AudioStreamListener;
import unnamed.BPlayerEngine2;
import unnamed.BannerAdListener;
import unnamed.ClickDispatcher2;
import unnamed.CommandListener;
import unnamed.ControlAction;
import unnamed.ControlsListener;
import unnamed.DialogListener;
import unnamed.DisplayMode;
import unnamed.DocDialogFragment;
import unnamed.HostActivity;
import unnamed.ImageDialogCallback;
import unnamed.ItemAdapter;
import unnamed.MediaEventListener;
import unnamed.PageChangeListener;
import unnamed.PendingStream;
import unnamed.PlaybackControlsHost;
import unnamed.PlaybackControlsKeyListener;
import unnamed.PlaybackSessionManager;
import unnamed.PlaybackTask;
import unnamed.PrefsHelper;
import unnamed.ResourceHolder;
import unnamed.SendJob;
import unnamed.State;
import unnamed.TextHolder;
import unnamed.ToggleAction;
import unnamed.ToolbarController;
import unnamed.UiHandler;
import unnamed.VideoFragment;
import unnamed.WindowModeListener;
import unnamed.v4;

public class BPPlaybackUI extends HostActivity
implements View.OnClickListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, View.OnTouchListener,
    SeekBar.OnSeekBarChangeListener, DialogListener, TimePickerDialog.OnTimeSetListener, PageChangeListener, ControlsListener,
    WindowModeListener, MediaEventListener, AudioStreamListener, ImageDialogCallback, CommandListener,
    View.OnSystemUiVisibilityChangeListener, DialogInterface.OnCancelListener
{
	public View rootView;
	public LinearLayout controlsLayout;
	public PlaybackSessionManager helper;
	public BPService playbackService;
	public TextView timeView;
	public SeekBar seekBar;
	public String currentPath;
	public ArrayList chapterList;
	public byte dragMode;
	public AdBannerController activeDialog;
	public byte swipeAction;
	public byte gestureState;
	public int savedPosition;
	public LinearLayout controlsLayout2;
	public VideoFragment controlPanel;
	public BPlayerEngine2 engine;
	public boolean locked;
	public boolean activityVisible;
	public boolean forcedOrientation;
	public boolean controlsShown;
	public boolean aspectLocked;
	public int audioTrackCount;
	public int videoWidth;
	public int videoHeight;
	public int durationMs;
	public boolean hasSubtitles;
	public boolean gestureActive;
	public boolean adjustBrightness;
	public int abRepeatStart;
	public int abRepeatEnd;
	public boolean allowRotation;
	public int audioOffsetMs;
	public int retryCount;
	public boolean fullScreenHint;
	public State extrasMap;
	public int saveStamp;
	public int osdTimeout;
	public boolean controlsAutoHide;
	public int volumeDivider;
	public int basePosition;
	public int hideDelayMs;
	public String mediaTitle;
	public boolean fromFileManager;
	public long fileId;
	public long lastQueueId;
	public DisplayMode displayMode;
	public boolean inPictureInPicture;
	public boolean positionLocked;
	public boolean bottomPanelShown;
	public final UiHandler uiHandler;
	public final PlaybackTask hideControlsTask;
	public float lastTouchY;


    /**
     * Applies everything that depends on the newly loaded media: picture settings, position,
     * titles, chapters, audio info, pending external streams, audio offset, panel actions and the
     * position lock.
     */
    public final void onMediaLoaded(long lastPartId) {
        hasSubtitles = false;
        int i;
        loadSeekPosition:
        {
            if (engine.getNumStreams(2) > 0) {
                helper.requestAudioFocus();
            }
            audioTrackCount = engine.getNumStreams(1);
            // A value of -1 means no picture settings were saved, so the engine keeps its current
            // ones.
            if (audioTrackCount > 0 && helper.bufferedPositionMs != -1) {
                // unpack the saved hue, saturation, contrast and brightness
                BPBaseEngine.BPVideoPAI v = new BPBaseEngine.BPVideoPAI();
                // The saved picture settings are packed into one long. The low 16 bits hold hue +
                // 180, bits 16-23 saturation, bits 24-31 contrast, and the low byte of the upper
                // 32 bits brightness + 100. For example, a low word of 180 and a brightness byte
                // of 100 both unpack to 0.
                int f = (int) helper.bufferedPositionMs;
                v.hue = (f & 0xffff) - 180;
                v.sat = (f >> 16) & 0xff;
                v.con = (f >> 24) & 0xff;
                f = (int) (helper.bufferedPositionMs >> 32);
                v.bri = (f & 0xff) - 100;
                engine.procAmpOper(v, false);
            }

            // restore saved position
            if (savedPosition != 0)
                engine.setMediaPosition(savedPosition);

            if (fullScreenHint)
                stopMedia();
            // With no part id, fileId and lastQueueId keep their previous values.
            if (lastPartId == 0)
                break loadSeekPosition;
            fileId = engine.getCapValue(12, lastPartId);
            lastQueueId = engine.getCapValue(27, lastPartId);
            // A file opened from the file manager with no queue id is marked -1 rather than left
            // at 0.
            if (lastQueueId <= 0)
                if (fromFileManager)
                    lastQueueId = -1;
        }
        durationMs = engine.getMediaDuration();
        TextView txv = rootView.findViewById(R.id.timea);
        if (txv != null)
            txv.setText(BSPMisc.formatHourMinSec(durationMs));
        // Hidden controls must not have a pending hide task left over from an earlier load.
        if (!controlsShown)
            uiHandler.removeCallbacks(hideControlsTask);
        if (!bottomPanelShown) {
            // While the counter is above 3, each load shows the tutorial once and stores the
            // lowered count. A start value of 5 shows it on two loads.
            if (osdTimeout > 3) {
                --osdTimeout;
                (new DocDialogFragment()).show(getSupportFragmentManager(),
                        "BPTutDlg");
                BSPMisc.saveIntPreference(osdTimeout, this, "rtprsawosdtu1");
            } else if (osdTimeout > 0 && !forcedOrientation) {
                setControlsShown(1, false);
            } else {
                if (allowRotation && !inPictureInPicture) {
                    setControlsShown(1, false);
                    // A delay of 60000000 ms or more means the controls are never hidden, so no
                    // hide task is posted.
                    if (hideDelayMs < 60000000)
                        uiHandler.postDelayed(hideControlsTask, hideDelayMs);
                } else if (controlsAutoHide) {
                    controlsAutoHide = false;
                    setControlsShown(-1, false);
                }

                if (inPictureInPicture && Build.VERSION.SDK_INT >= 26) {
                    if (isInPictureInPictureMode()) {
                        Rational r;
                        if (videoWidth > 0 && videoHeight > 0) {
                            // Any nonzero rotation swaps width and height, so the window follows
                            // the video as it is displayed.
                            if (this.engine.getRotation() != 0)
                                r = new Rational(this.videoHeight,
                                        this.videoWidth);
                            else
                                r = new Rational(this.videoWidth,
                                        this.videoHeight);
                        } else
                            r = new Rational(1, 1);

                        // Android rejects picture-in-picture ratios beyond roughly 2.39:1 either
                        // way. Ratios outside 0.42..2.38 therefore fall back to square and never
                        // reach the builder.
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

        scheduleAutoHide(200, true);

        String mt;
        if (mediaTitle != null)
            mt = mediaTitle;
        else
            mt = engine.mediaGetCurrentTitle();
        if (mt != null) {
            helper.queueTitle = mt;
            // get flags for the current streams
            int bf = engine.getStreamFlags();
            BPBaseEngine.BPItemInfo itemInfo_ = new BPBaseEngine.BPItemInfo(engine);
            String si = null;
            i = engine.getStreamInfo(1, -1, itemInfo_);
            // Index -1 asks for the current type-1 stream. Index 1 is tried only when there are
            // streams of that type.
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

                // Bit 0 of the stream flags marks hardware decoding, and bit 1 marks audio
                // passthrough.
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

            if (!bottomPanelShown) {
                ToolbarController ab = getSupportActionBar();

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
                        PlaybackControlsHost uc = viewModel.subtitleController;
                        if (uc != null) {
                            ItemAdapter adapter = uc.controlsView.adapter;
                            if (adapter != null)
                                adapter.notifyItemsChanged(0, 1);
                        }
                    }

                    viewModel = p.viewModel;
                    // The panel shows "/" rather than an empty info line when no stream info was
                    // found.
                    if (si == null)
                        si = "/";

                    if (!TextUtils.equals(si, viewModel.titleText)) {
                        viewModel.titleText = si;
                        PlaybackControlsHost uc = viewModel.subtitleController;
                        if (uc != null) {
                            ItemAdapter adapter = uc.controlsView.adapter;
                            if (adapter != null)
                                adapter.notifyItemsChanged(0, 1);
                        }
                    }
                }
            }
        }

        // The title passed in is used for one load only; later loads take the engine's title.
        mediaTitle = null;

        BPMediaLib ml = new BPMediaLib(this);

        // open database
        ml.open();
        Cursor itemCursor_ = null;
        if (fileId > 0)
            itemCursor_ = ml.getItemById(fileId);
        // An empty result is closed and dropped, so all later code reads a null cursor as "no
        // library row".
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
        if (chapterCount > 0) {
            BPBaseEngine.BPItemInfo itemInfo = new BPBaseEngine.BPItemInfo(engine);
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
        // This is skipped only when there is neither an audio info view nor a bottom panel.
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
                    // When bit 0 of column 23 is set, the library metadata is kept and the
                    // engine's tags are not read.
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
                        coverPath = BSPMisc.getCachePath() + "/icache_"
                                + String.format("%d", ctDiv)
                                + (ct - ctDiv * 10) + ".jpg";
                    } else {
                        // try querying cover cache image
                        String absFile = itemCursor_.getString(
                                1);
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
                    BPBaseEngine.BPItemInfo itemInfo = new BPBaseEngine.BPItemInfo(engine);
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
                    setLabelText(audioInfo
                            .findViewById(R.id.bpaudtit), "Title: " + title);
                    setLabelText(audioInfo
                            .findViewById(R.id.bpaudtiart), artist);
                    setLabelText(audioInfo
                            .findViewById(R.id.bpaudalb), album);

                    // A path that doesn't exist makes decodeFile return null, so the default audio
                    // image is shown.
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
                                AsyncResult.getDrawable(this,
                                        R.drawable.ic_ph_audio));
                }
            }
        }

        if (extrasMap != null && !extrasMap.isEmpty()) {
            Integer i2 = 1, i3 = 2;
            // Only one pending entry is handled per load, key 1 before key 2. Each entry is
            // removed before use so it is applied once.
            if (extrasMap.containsKey(i2)) {
                PendingStream vx = (PendingStream)
                        extrasMap.get(i2);

                extrasMap.remove(i2);
                if (vx.type == 1) {
                    if (engine.isMediaLoaded())
                        engine.loadExternalSubtitles((String) vx.value);
                } else if (vx.type == 2) {
                    int v2 = ((BPlayerEngine) engine)
                            .mediaLoadExtStream(1,
                                    (String) vx.value);
                    // A negative result means the stream didn't load, so nothing is selected.
                    if (v2 >= 0)
                        engine.selectStream(2, v2 + 2);
                }
            } else if (extrasMap.containsKey(i3)) {
                PendingStream vx = (PendingStream)
                        extrasMap.get(i3);
                extrasMap.remove(i3);
                if (vx.type == 3 && engine.isMediaLoaded())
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
                SharedPreferences sp_ = getSharedPreferences(PrefsHelper.getPrefsName(this), Context.MODE_PRIVATE);
                // 1879048192 marks a missing saved offset
                int aofs2;
                if (sp_ != null)
                    aofs2 = sp_.getInt("rtprfaofs", 1879048192);
                else
                    aofs2 = 1879048192;
                // Nothing is set when no offset is saved and the current one is already 0. A
                // missing value resets a nonzero offset to 0, and a saved value is applied only if
                // it differs. For example, saved 120 with current 0 sets 120.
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

        if (helper != null) {
            helper.updateMetadata(itemCursor_);
            helper.setPlaybackState(3, 0L);
        }

        // The cursor is closed only after updateMetadata has read it.
        if (itemCursor_ != null)
            itemCursor_.close();

        ml.releaseDatabase();

        if (bottomPanelShown) {
            VideoFragment p = controlPanel;

            // i is reused here to hold the stream count.
            p.pendingIndex = i = audioTrackCount;
            p.pendingFlag = ((BPPlaybackUI) p.hostActivity).engine.getNumStreams(2) > 0;

            PlaybackControlsKeyListener v3 = p.viewModel;
            boolean audioStreams = i > 0;

            ControlAction ado = v3.pipAction;

            ToggleAction volAction = v3.fitAction;
            ControlAction zoomAction = v3.audioAction;

            ToggleAction audioAction = v3.subtitleAction;

            ControlAction subAction = v3.moreAction;

            ActionAdapter ja = v3.progressController.actionAdapter;

            if (ja != null) {
                // The size checks make repeated loads idempotent. Actions are added only while
                // fewer than 4 are shown and removed only when 5 or more are. subAction is removed
                // and added again so it stays last.
                int visActionsCount = ja.items.size(),
                        maxNormalActions = 4;

                if (audioStreams && visActionsCount < maxNormalActions) {
                    ja.remove(subAction);
                    ja.add(audioAction);
                    ja.add(zoomAction);
                    ja.add(volAction);
                    // The ado action is added and removed only on API levels above M, so both
                    // sides stay balanced.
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
            // Without type-1 streams, the controls stay visible and don't auto-hide.
            v3.autoHide = audioTrackCount > 0;
            if (!v3.autoHide) {
                PlaybackControlsHost sc = v3.subtitleController;
                if (sc != null) {
                    sc.setControlsVisible(false);
                }
            }
        }
        displayMode = getDisplayMode();
        if (displayMode != DisplayMode.DM_BEST_FIT || bottomPanelShown)
            cycleDisplayMode(true);

        // apply saved volume
        if (helper.volume != 100)
            engine.setVolume((double) helper.volume / 100);
        // Stream flag 0x10 locks the position. The UI is updated only when this state changes.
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
            // When locked, swipes use action 10. Otherwise the swipe action comes from the
            // preference, and 2 is used when the stored text isn't a number.
            if (positionLocked) {
                swipeAction = 10;
            } else {
                SharedPreferences sp = getSharedPreferences(PrefsHelper.getPrefsName(this), Context.MODE_PRIVATE);
                int i4;
                String stringAction = sp.getString("pswpact1", "2");
                try {
                    i4 = Integer.parseInt(stringAction);
                } catch (NumberFormatException e) {
                    i4 = 2;
                }
                // The parsed value is cut to a byte, so values outside -128..127 wrap.
                swipeAction = (byte) i4;
            }
        }
    }

    /**
     * Switches the UI between its two playback states. true shows a banner and releases the wake
     * and Wi-Fi locks; false reacquires them.
     */
    public final void setPlaybackActive(boolean set) {
        if (set) {
            scheduleAutoHide(0, false);
            helper.setWakeLock(0, false);

            dismissActiveDialog();

            // A banner is built only while controls are hidden and the ad library has finished
            // initialising. It is loaded only when a title is known.
            if (!controlsShown && ((AtomicBoolean) SendJob
                    .getInstance().initialized).get()) {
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
                            // The mask keeps only the screen size bits of screenLayout.
                            screenSize &= Configuration.SCREENLAYOUT_SIZE_MASK;

                            AdView v2 = (AdView) d.adView;
                            if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
                                v2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                            else
                                v2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                            ((AdView) d.adView).setAdSize(SendJob.getAdSize(BPPlaybackUI.this));
                            // The banner fills the frame's width and wraps its own height.
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                -1, -2, Gravity.CENTER_HORIZONTAL
                            );

                            adFrame.addView((AdView) d.adView, lp);

                            ((AdView) d.adView)
                                    .setAdListener(new BannerAdListener(d, avs));
                            ResourceHolder xh = new ResourceHolder(1);
                            v4 request = new v4(
                                xh
                            );
                            ((AdView) d.adView).b(request);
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

            // The Wi-Fi lock is taken only for loaded media with type-1 streams whose path
            // contains "://".
            if (engine.isMediaLoaded() && audioTrackCount > 0 &&
                    currentPath != null && currentPath.contains("://"))
                helper.setWifiLock(true);
        }
        // This runs after either branch, so the back callback always matches the new state.
        updateBackCallback();
    }

    /**
     * Returns whether a command counts as handled. While locked, every command except 14 returns
     * true without reaching handleCommand, because of short-circuit evaluation.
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
}
