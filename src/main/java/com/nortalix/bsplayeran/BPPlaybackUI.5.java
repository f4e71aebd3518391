package com.nortalix.bsplayeran;
import android.app.TimePickerDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortalix.bspandroid.free.R;
import java.util.ArrayList;
import unnamed.OsdAdapter;
import unnamed.EngineListener;
import unnamed.BPlayerEngine2;
import unnamed.PrefsHelper;
import unnamed.LayoutListener;
import unnamed.HostActivity;
import unnamed.PageChangeListener;
import unnamed.WindowHelper;
import unnamed.AudioStreamListener;
import unnamed.PlaybackSessionManager;
import unnamed.SendJob;
import unnamed.DialogListener;
import unnamed.OsdListener;
import unnamed.AdHolder;
import unnamed.UiHandler;
import unnamed.PlaybackTask;
import unnamed.RepeatModeHandler;
import unnamed.FragmentHost;
import unnamed.WindowInsetsListener2;
import unnamed.ClickHandler;
import unnamed.BaseComponent;
import unnamed.PlaybackFragment;
import unnamed.FragmentOps;
import unnamed.State;
import unnamed.MenuListener;
import unnamed.ThemeSettings;
import unnamed.TrackListener;
import unnamed.OpenRequest;
import unnamed.TouchListenerDispatcher;
import unnamed.VideoFragment;
import unnamed.CloseReceiver;
import unnamed.DisplayMode;
import unnamed.EngineHolder;
import unnamed.SurfaceCallback;

public class BPPlaybackUI extends HostActivity implements EngineListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, SurfaceCallback, View.OnTouchListener, View.OnClickListener, PageChangeListener, SeekBar.OnSeekBarChangeListener, View.OnSystemUiVisibilityChangeListener, OsdListener, TimePickerDialog.OnTimeSetListener, DialogInterface.OnCancelListener, DialogListener, MenuListener, AudioStreamListener, TrackListener {
    public View rootView;
    public GestureDetector gestureDetector;
    public LinearLayout controlsLayout;
    public PlaybackSessionManager sessionManager;
    public TextView subtitleView;
    public TextView osdTextView;
    public BSPImgView bitmapSubtitleView;
    public TextView timeView;
    public SeekBar seekBar;
    public String mediaPath;
    public ArrayList aspectRatios;
    public PlaybackTask sleepTimerTask;
    public byte doubleTapCenterAction;
    public byte doubleTapLeftAction;
    public AdHolder adHolder;
    public byte doubleTapRightAction;
    public int savedPosition;
    public RepeatModeHandler repeatModeHandler;
    public ImageButton unlockButton;
    public VideoFragment tvFragment;
    public FrameLayout videoContainer;
    public boolean videoUnderNavBar;
    public boolean useCutoutArea;
    public BPlayerEngine2 engine;
    public boolean locked;
    public boolean controlsShown;
    public boolean autoHideControls;
    public boolean optionFlag;
    public int optionValue;
    public int videoWidth;
    public int videoHeight;
    public int orientationMode;
    public boolean brightnessOverridden;
    public boolean abRepeatShown;
    public int repeatA;
    public int repeatB;
    public int viewWidth;
    public int viewHeight;
    public int lastValue;
    public int maxVolume;
    public boolean surfaceReady;
    public Rect displayRect;
    public boolean savedPaused;
    public State pendingResults;
    public float startBrightness;
    public boolean lastFlag;
    public int startVolume;
    public int startPosition;
    public int currentOrientation;
    public boolean autoRotate;
    public int fsOffset;
    public int displayWidth;
    public int displayHeight;
    public boolean openFlag;
    public int openPosition;
    public int openFlags;
    public long itemId;
    public long queueId;
    public boolean reattach;
    public boolean sessionFlag;
    public int aspectIndex;
    public DisplayMode displayMode;
    public boolean viewModeChanged;
    public boolean isTv;
    public final UiHandler handler;
    public final CloseReceiver closeReceiver;
    public final PlaybackTask tapTask;
    public int subtitleMargin;
    public boolean gestureHandled;

    public final void setVideoSize(int width, int height) {
        displayWidth = width;
        // Height is divided by the active aspect ratio, not multiplied. With aspect index 0 or
        // less the video's own ratio is used: height 1080 and a 1920x1080 video give 1080 / 1.777
        // = 607. Only width and height go to the engine, and only once it is initialized.
        displayHeight = (int) (height / (aspectIndex <= 0 ? (float) videoWidth / videoHeight : ((Float) aspectRatios.get(aspectIndex)).floatValue()));
        if (engine.isInitialized()) {
            engine.setDisplaySize(width, height);
        }
    }

    public final void attachSurface(SurfaceHolder holder) {
        surfaceReady = true;
        updateVideoSize();
        // Initialization may fail, so the state is checked again before the surface is handed
        // over.
        if (!engine.isInitialized()) {
            engine.initialize();
        }

        if (engine.isInitialized()) {
            Rect surQuery = holder.getSurfaceFrame();
            engine.setSurface(holder.getSurface(), surQuery.width(), surQuery.height(), true);

            // The engine already holds this media from the service, so only stream 1 of type 1 is
            // selected again instead of reopening. This happens once, and is skipped if there is
            // no stream of that type.
            if (reattach) {

                reattach = false;
                if (engine.getNumStreams(1) <= 0) {
                    return;
                }
                engine.selectStream(1, 1);
                return;
            }

            // A queue id of 0 or more takes precedence over the path. If the playlist fails to
            // open, the activity finishes. With neither a queue id nor a path, nothing is opened.
            if(queueId >= 0) {
                if(!((BPlayerEngine) engine).mediaOpenPlayList(queueId, 0, openPosition, BSPMisc.getPlaybackOptions(this), openFlags))
                    finish();
            }
            else if(mediaPath != null)
            {
                Bundle parv = new Bundle();
                parv.putLong("g_gen_par1", itemId);
                parv.putLong("g_gen_par2", openPosition);
                parv.putBoolean("g_gen_par3", openFlag);
                parv.putInt("g_gen_flags", openFlags);
                engine.openMedia(mediaPath, BSPMisc.getPlaybackOptions(this), parv);
            }
        }
    }

    /**
     * On TV no control bar, seek bar, time view or unlock button is looked up, so those fields
     * stay unset there.
     */
    public final void setupViews(androidx.fragment.app.b fragment, SurfaceView surfaceView, View mainView) {
        surfaceView.setOnTouchListener(this);
        rootView = mainView;

        TouchListenerDispatcher touchListenerDispatcher = null;

        if(!isTv) {
            controlsLayout = (LinearLayout) mainView.findViewById(R.id.pbcontrols);
            rootView.setOnApplyWindowInsetsListener(new WindowInsetsListener2(this, 0));

            unlockButton = (ImageButton) mainView.findViewById(R.id.btnunlck);
            if(unlockButton != null) {
                unlockButton.setOnClickListener(new ClickHandler(this, 0));
                unlockButton.setVisibility(View.GONE);
            }

            int[] ids = { R.id.btnprev, R.id.btnjmpb, R.id.btnplay,
                          R.id.btnjmpf, R.id.btnnext, R.id.btnlock, R.id.btnvmode };

            // Buttons missing from the layout are skipped.
            for(int i = 0; i < ids.length; ++i) {
                View v = controlsLayout.findViewById(ids[i]);
                if(v != null)
                    v.setOnClickListener(this);
            }

            Toolbar toolbar = (Toolbar)mainView.findViewById(R.id.bp_actbar);
            if(toolbar != null)
                setSupportToolbar(toolbar);

            timeView = (TextView) rootView.findViewById(R.id.timec);

            seekBar = (SeekBar) controlsLayout.findViewById(R.id.seek);
            // The seek bar uses a fixed 0 to 100 scale, whatever the media duration.
            seekBar.setMax(100);
            seekBar.setOnSeekBarChangeListener(this);
            seekBar.setThumbOffset(0);
        }

        osdTextView = (TextView) mainView.findViewById(R.id.osdtxt);
        TextView subtv = subtitleView = (TextView) rootView.findViewById(R.id.bpsubtv);

        if(!isTv)
            touchListenerDispatcher = new TouchListenerDispatcher(1, this);

        if(subtv != null) {
            // Default subtitle size is 18, 36 on TV and 32 on extra-large screens. The stored size
            // and color override it, and color -1 is opaque white.
            int subsize = 18;
            if(isTv)
                subsize = 36;
            else {
                Configuration scrconf = getResources().getConfiguration();
                if((scrconf.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                                Configuration.SCREENLAYOUT_SIZE_XLARGE)
                    subsize = 32;
            }

            SharedPreferences prefs = getSharedPreferences(PrefsHelper.prefsName(this), 0);
            subtitleView.setTextSize(prefs.getInt("psubsizclrs", subsize));
            subtitleView.setTextColor(prefs.getInt("psubsizclrc", -1));

            if(touchListenerDispatcher != null)
                subtitleView.setOnTouchListener(touchListenerDispatcher);
        }

        bitmapSubtitleView = (BSPImgView)rootView.findViewById(R.id.bpbmsubv);
        if(bitmapSubtitleView != null && touchListenerDispatcher != null)
            bitmapSubtitleView.setOnTouchListener(touchListenerDispatcher);

        refreshLayout();

        if(!isTv) {
            RecyclerView portView = (RecyclerView)rootView.findViewById(R.id.osdopt2_p);
            portView.setHasFixedSize(true);
            portView.setLayoutManager(new LinearLayoutManager(1));
            OsdAdapter osdAdapter = new OsdAdapter(this);
            portView.setAdapter(osdAdapter);

            RecyclerView landView = (RecyclerView)rootView.findViewById(R.id.osdopt2_l);
            landView.setHasFixedSize(true);
            landView.setLayoutManager(new LinearLayoutManager(0));
            landView.setAdapter(osdAdapter);                 // We can use the same adapter (only one active at a time)

            RelativeLayout abrlay = (RelativeLayout)controlsLayout.findViewById(R.id.abrepeat);
            if(abrlay != null)
            {
                abrlay.findViewById(R.id.abrepeata).setOnClickListener(new ClickHandler(this, 1));
                abrlay.findViewById(R.id.abrepeatb).setOnClickListener(new ClickHandler(this, 2));

                // The A-B range is valid only when A is 0 or more, B is above 0 and B is above A.
                // Any other pair clears the engine range with -1, -1.
                boolean repab = repeatA >= 0 && repeatB > 0 && repeatB > repeatA;
                if(repab) {
                    setViewShown(abrlay, true);
                    // Read back the real visibility instead of assuming it.
                    abRepeatShown = abrlay.getVisibility() != View.GONE;
                    engine.setRepeatRange(repeatA, repeatB);
                }
                else {
                    abrlay.setVisibility(View.GONE);
                    abRepeatShown = abrlay.getVisibility() != View.GONE;
                    engine.setRepeatRange(-1, -1);
                }
            }
        }

        // Only a VideoFragment supplies the repeat mode handler. For other fragments the fields
        // keep their values.
        if(fragment instanceof VideoFragment) {
            VideoFragment videoFragment = (VideoFragment) fragment;
            repeatModeHandler = videoFragment.controlPanel.repeatModeHandler;
            tvFragment = videoFragment;
        }

        if(engine.isMediaOpen()) {
            BPBaseEngine.BPItemInfo binfo = engine.new BPItemInfo();
            // Entry 6 holds width / height times 0.75: a 1920x1080 video gives 1.777 * 0.75 =
            // 1.333.
            engine.getStreamInfo(1, 1, binfo);
            // aspect ratio of the video relative to 4:3
            aspectRatios.set(6, (float)binfo.width / binfo.height * 0.75f);
            videoWidth = binfo.width;
            videoHeight = binfo.height;

            // When media is already open (after a reattach or recreation), replay the start event
            // 100, and event 101 if paused, so the new views match the engine state.
            setPlaybackPosition(0L);
            handleEngineEvent(1, 100, 0L);
            if(engine.isPaused())
                handleEngineEvent(1, 101, 0L);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Integer openKey = 1;

        // Request 103 needs no handling here.
        if (requestCode == 103)
            return;

        // Only one pending open request is kept under key 1. A new result replaces the old one,
        // and a missing intent changes nothing.
        if (resultCode == RESULT_OK && requestCode == 100) {

            if(data != null) {
                if(pendingResults == null)
                    pendingResults = new State(0);
                else if(pendingResults.containsKey(openKey))
                    pendingResults.remove(openKey);

                OpenRequest opena = new OpenRequest();
                opena.mode = data.getIntExtra("fbrowseR_pr1", 0);
                opena.payload = data.getStringExtra("g_gen_par1");
                pendingResults.put(openKey, opena);
            }
        }
        else if (requestCode == 8000) {
            // Result 2 ends the activity and the whole process. Any other result reloads the
            // preferences.
            if(resultCode == 2) {
                finish();
                System.exit(0);
            }
            else
                loadPreferences(null);
        }
    }

    @Override
    public final void onCancel(DialogInterface dlg) {
        SharedPreferences pstg = getSharedPreferences(PrefsHelper.prefsName(this), 0);
        // Cancelling the sleep timer also drops the saved timer, so it is not restored later, and
        // refreshes list entry 9.
        if(sleepTimerTask != null) {
            handler.removeCallbacks(sleepTimerTask);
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
                // Play/pause goes through media state 2, and the auto-hide countdown restarts so
                // the controls stay up after the tap.
                engine.setMediaState(2, 0);
                if(autoHideControls)
                    restartHideTimer();
                break;

            case R.id.btnjmpf:
                handleCommand(3, false);
                break;

            case R.id.btnnext:
                handleCommand(8, false);
                break;

            case R.id.btnvmode:
                if(autoHideControls)
                    restartHideTimer();
                // Marked before cycling, so the change counts as a user choice.
                viewModeChanged = true;
                cycleDisplayMode(false);
                updateViewModeIcon();
                break;

            case R.id.btnlock:
                toggleLock(true);
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        int neworient = config.orientation;
        if(currentOrientation != neworient) {
            SharedPreferences prefs = getSharedPreferences(PrefsHelper.prefsName(this), 0);
            int chorient = Integer.parseInt(prefs.getString("pscrorchg2", "0"));
            // Only a real orientation change is acted on. The layout listener below is added on
            // every such change.
            boolean handled = (chorient == 0) || (chorient == 5) ||
                                 ((chorient == 2) && (neworient == Configuration.ORIENTATION_LANDSCAPE)) ||
                                 ((chorient == 4) && (neworient == Configuration.ORIENTATION_PORTRAIT));

            if(!handled && (neworient != currentOrientation))
                handled = true;

            if(handled && (neworient != currentOrientation)) {
                float arento;
                // Capture the subtitle margin as a fraction of the view height before the layout
                // is refreshed, so it can be scaled to the new height. Margin 100 at height 1000
                // is 0.1; at a new height of 600 it becomes 60.
                arento = (float)subtitleMargin / viewHeight;
                currentOrientation = neworient;

                updateVideoSize();

                refreshLayout();

                // 2 keeps the controls shown and 3 keeps them hidden after the new layout.
                updateControls(controlsShown ? 2 : 3);

                applyInsetMargins();

                DisplayMode viewmd = currentDisplayMode();
                if(displayMode != viewmd) {
                    displayMode = viewmd;
                    cycleDisplayMode(true);
                }

                if(subtitleMargin > 0) {
                    subtitleMargin = (int)(arento * viewHeight);
                    adjustSubtitleMargin(0);
                }

                if(adHolder != null) {
                    ImageView img = (ImageView)rootView.findViewById(R.id.bppbadclose);
                    if(img != null) {
                        img.setVisibility(View.GONE);
                        img.setOnClickListener(new ClickHandler(this, 3));
                    }
                }

                // A paused video gets message 5002 100 ms later, after the new layout has been
                // applied.
                if(engine.isPaused())
                    handler.sendMessageDelayed(handler.obtainMessage(5002), 100L);
            }

            if(videoContainer != null) {
                videoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(3, this));
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent idt;
        UiModeManager pmodr = (UiModeManager)getSystemService(Context.UI_MODE_SERVICE);
        isTv = pmodr != null && pmodr.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;

        ThemeSettings.init(getApplicationContext());
        // The theme and window features must be set before super.onCreate and setContentView.
        // Feature 1 is no title (TV); feature 9 is an action bar overlay.
        setTheme(isTv ? R.style.BSPThemeTV : ThemeSettings.themeId);

        if(isTv)
            requestWindowFeature(1);
        else
            requestWindowFeature(9);

        Window wjk = getWindow();
        // 1024 is the fullscreen window flag.
        wjk.setFlags(1024, 1024);
        displayRect.left = -100;

        SharedPreferences prefs = getSharedPreferences(PrefsHelper.prefsName(this), 0);
        videoUnderNavBar = prefs.getBoolean("pdvidunnavb", true);

        if(Build.VERSION.SDK_INT >= 24) {
            if(!isInMultiWindowMode())
                WindowHelper.prepareWindow(this);
        }

        if(videoUnderNavBar && !isTv) {
            // Cutout modes exist from API 28. Preference 1 uses the short edges, any other
            // non-zero value forbids the cutout, and 0 keeps the system default. The cutout counts
            // as used only for 1.
            if(Build.VERSION.SDK_INT >= 28) {
                int notch = prefs.getInt("pdvidtocutout", 1);

                useCutoutArea = notch == 1;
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

        BSPMisc.initActivity(this);
        SendJob.getInstance().register(BPApplication.appKey, this);
        BaseComponent.registerReceiver(this, closeReceiver, new IntentFilter("com.nortalix.bspandroid/close"), 4);
        readIntentExtras();

        this.engine = null;
        sessionFlag = false;

        if (BPService.isServiceRunning()) {
            BPService bpservice = BPService.runningInstance;
            engine = bpservice.engine;
            sessionManager = bpservice.playbackSession;
            // Without a session manager the service engine is closed and dropped, so a fresh
            // engine is taken below.
            if (sessionManager == null) {
                Log.e("BPPlaybackUI", "create: stateTracker does not exists!?");

                if (engine != null) {
                    engine.removeListener(this);
                    engine.mediaClose(true);
                    engine = null;
                }
            } else {
                sessionManager.retain();
                String ostg = mediaPath;

                // With no queue id from the intent, take over whatever the service was playing,
                // and reattach if the engine still holds it open.
                if (sessionManager.mediaPath != null && queueId < 0) {
                    mediaPath = sessionManager.mediaPath;
                    queueId = sessionManager.queueId;
                    itemId = sessionManager.itemId;
                    reattach = engine.isMediaOpen();
                }

                // A path from the intent wins over the service's media unless path, queue id and
                // item id all match and the engine still has it open. Only then is the running
                // playback reattached instead of reopened.
                if (ostg != null) {
                    reattach = ostg.equals(sessionManager.mediaPath) && queueId == sessionManager.queueId &&
                            itemId == sessionManager.itemId &&
                            engine.isMediaOpen();
                    if (!reattach)
                        mediaPath = ostg;
                }
            }


            // The service is stopped only after its engine and session have been taken over.
            if (BPService.runningInstance != null) {
                bpservice.cleanup();
                BPService.runningInstance = null;
            }

            idt = new Intent(this, BPService.class);
            stopService(idt);
        }

        if (this.engine == null) {
            // reading this field makes sure the engine class is initialized first
            int engineState = BPlayerEngine.libState;
            this.engine = EngineHolder.engine;
        }

        this.engine.addListener(this);

        // One session manager is shared under a class lock. A new one becomes the instance; an
        // existing one gets its reference count raised. Either way it must be matched by release()
        // in onDestroy.
        PlaybackSessionManager pre = this.sessionManager;
        if (pre == null) {
            BPlayerEngine2 sessionEngine = this.engine;
            AudioManager audioManager = (AudioManager) getSystemService("audio");
            boolean tv = this.isTv;
            synchronized (PlaybackSessionManager.class) {
                pre = PlaybackSessionManager.instance;
                if (pre == null) {
                    pre = new PlaybackSessionManager(sessionEngine, audioManager, tv);
                    PlaybackSessionManager.instance = pre;
                } else
                    pre.refCount++;
            }

            this.sessionManager = pre;
        }
        // Cleared once read, so a later onCreate only reattaches if these are stored again.
        pre.mediaPath = null;
        pre.queueId = -1;
        pre.itemId = -1;

        int vswbe = 0, svorient;

        loadPreferences(prefs);

        if(isTv)
            svorient = 0;
        else
            svorient = Integer.parseInt(prefs.getString("pscrorchg2", "0"));

        // Preference to requested orientation: 1 landscape, 2 sensor landscape, 3 portrait, 4
        // sensor portrait, 5 sensor. 0 leaves it unspecified.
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
        // Fixed modes start from the orientation they force (2 landscape, 1 portrait). The others
        // use the current configuration.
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

        currentOrientation = vswbe;
        autoRotate = Settings.System.getInt(getContentResolver(), "accelerometer_rotation", 0) == 1;

        locked = prefs.getBoolean("solastlocked", false);
        sessionManager.videoFx = prefs.getLong("rtprvideofx", -1);
        // Stream 3 is the music stream, so the volume keys change media volume.
        setVolumeControlStream(3);

        setContentView(R.layout.bpplaybackui_l);

        videoContainer = (FrameLayout)findViewById(R.id.videofragment);
        videoContainer.setOnSystemUiVisibilityChangeListener(this);

        this.gestureDetector = new GestureDetector(this, this);
        this.gestureDetector.setOnDoubleTapListener(this);

        // Saved state overrides the media identifiers from the intent and the service. Saved
        // external audio streams wait as a pending request under key 2.
        if(savedInstanceState != null) {
            ArrayList<String> lastStreams = savedInstanceState.getStringArrayList("lastExAStrm");
            if(lastStreams != null && !lastStreams.isEmpty()) {
                if(pendingResults == null)
                    pendingResults = new State(0);

                OpenRequest opene = new OpenRequest();
                opene.mode = 3;
                opene.payload = lastStreams;
                pendingResults.put(2, opene);
            }

            mediaPath = savedInstanceState.getString("savstfname");
            itemId = savedInstanceState.getLong("savstitemid");
            queueId = savedInstanceState.getLong("savstpqid");
            savedPosition = savedInstanceState.getInt("savstpos");
            savedPaused = savedInstanceState.getBoolean("savstpause");
            fsOffset = savedInstanceState.getInt("rtprfsofs", 0);

        }

        if(videoContainer == null)
            return;

        // On recreation the fragment manager restores the fragment, so adding one again would
        // duplicate it.
        if(savedInstanceState != null)
            return;
        else {
            androidx.fragment.app.b fragm;
            if(!isTv) {
                fragm = new PlaybackFragment();
                repeatModeHandler = null;
                tvFragment = null;
            }
            else
                fragm = new VideoFragment();

            FragmentOps ops = new FragmentOps(getFragmentHost());
            ops.addOp(R.id.videofragment, fragm, null, 1);
            ops.commit(false);
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.pbui_menu, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        engine.removeListener(this);
        engine = null;
        // Matches the retain or reference-count increase in onCreate.
        sessionManager.release();
        sessionManager = null;

        if(pendingResults != null) {
            pendingResults.clear();
            pendingResults = null;
        }

        unregisterReceiver(closeReceiver);

        repeatModeHandler = null;
        tvFragment = null;
        super.onDestroy();
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if(engine.isMediaOpen()) {
            // Center action 1 cancels the pending single-tap task and shows the controls, even
            // when locked.
            if(doubleTapCenterAction == 1) {
                handler.removeCallbacks(tapTask);
                setControlsShown(0, true);
            }

            if(!locked) {
                // Tap position as a percent of the view width: x 150 on a width of 1000 gives 15,
                // the left zone. If an edge action reports it did nothing, the center action runs
                // instead.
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
                    handleCommand(doubleTapCenterAction, false);
            }
        }

        return true;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Starting brightness, volume and position are taken at touch-down as baselines for the
        // drag gestures. A manual brightness override keeps its own baseline.
        if(!brightnessOverridden)
            startBrightness = getScreenBrightness();
        gestureHandled = false;
        startVolume = getVolume();
        startPosition = engine.getMediaPosition();
        gestureHandled = false;

        AudioManager am = sessionManager.audioManager;
        // Maximum volume of the music stream, or 0 without an audio manager.
        maxVolume = am != null ? am.getStreamMaxVolume(3) : 0;

        return true;
    }


}
