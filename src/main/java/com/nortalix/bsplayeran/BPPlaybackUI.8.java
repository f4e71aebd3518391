package com.nortalix.bsplayeran;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nortalix.bspandroid.free.R;
import java.util.ArrayList;
import unnamed.AppSettings;
import unnamed.AudioStreamListener;
import unnamed.BPlayerEngine2;
import unnamed.ControlsListener;
import unnamed.CutoutSupport;
import unnamed.DialogListener;
import unnamed.HostActivity;
import unnamed.ItemSelectionListener;
import unnamed.ListChoiceDialogFragment;
import unnamed.PageChangeListener;
import unnamed.PlaybackHandler;
import unnamed.PlaybackSessionManager;
import unnamed.PlaybackTask;
import unnamed.PlayerEventListener;
import unnamed.PrefsHelper;
import unnamed.RepeatModeHandler;
import unnamed.ResultListener;
import unnamed.ScrollStateListener;
import unnamed.ServiceListener;
import unnamed.VideoFragment;
import unnamed.WindowInsetsSupport;

public class BPPlaybackUI extends HostActivity implements PlayerEventListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScrollStateListener
	, View.OnTouchListener, View.OnClickListener, PageChangeListener, SeekBar.OnSeekBarChangeListener, View.OnSystemUiVisibilityChangeListener
	, ControlsListener, TimePickerDialog.OnTimeSetListener, DialogInterface.OnCancelListener
	, DialogListener, ResultListener, AudioStreamListener, ServiceListener

{

    private final static int RQC_OPENFILE = 100;
    private final static int RQC_OVERLAY_PERMISSION = 103;

    private final static int NATIVECUTOUT_DISABLE = 0;
    private final static int NATIVECUTOUT_NOUNDERSCAN = 1;

    public PlaybackSessionManager helper;
    public TextView subTitleLabel;
    public ArrayList aspectRatios;
    public ArrayList aspectLabels;
    public PlaybackTask statsUpdateTask;
    public byte dragMode;
    public byte centerTapAction;
    public byte doubleTapLeftAction;
    public byte doubleTapRightAction;
    public byte leftSwipeAction;
    public byte rightSwipeAction;
    public byte swipeAction;
    public byte backButtonAction;
    public byte backButtonLongAction;
    public byte menuButtonAction;
    public byte menuButtonLongAction;
    public LinearLayout controlsLayout;
    public ImageButton playPauseButton;
    public VideoFragment controlPanel;
    public FrameLayout overlayContainer;
    public boolean cutoutEnabled;
    public boolean autoPaused;
    public BPlayerEngine2 engine;
    public boolean activityVisible;
    public boolean controlsShown;
    public int engineBufferingState;
    public boolean hasVideoFrame;
    public int keepAwakeMode;
    public int audioTrackCount;
    public boolean gestureActive;
    public boolean adjustBrightness;
    public boolean resumeOnMoreOptions;
    public boolean resumeOnBtnClick;
    public int listViewId;
    public Rect touchBounds;
    public float savedBrightness;
    public boolean saveBrightness;
    public int osdTimeout;
    public int seekSeconds;
    public int lastOrientation;
    public boolean isSubtitleEnabled;
    public int hideDelayMs;
    public boolean speedChanged;
    public boolean positionLocked;
    public boolean bottomPanelShown;
    public final PlaybackHandler uiHandler;
    public final PlaybackTask hideControlsTask;
    public boolean brightnessChanged;
    public float gestureBrightness;

    public final void loadPreferences(SharedPreferences raf) 
	{
        if (raf == null)
            raf = getSharedPreferences(PrefsHelper.getPreferencesName(this), MODE_PRIVATE);

        int onorp = getResources().getConfiguration().orientation;

        int newOrientation = 0;
        if (bottomPanelShown == false) //don't change it for bottompanels
            newOrientation = Integer.parseInt(raf.getString("pscrorchg2", "0"));

        //force orientation change
        if (newOrientation == 1 && onorp != Configuration.ORIENTATION_LANDSCAPE)
        {
            // A forced orientation is requested only when the current one differs. audioTrackCount
            // keeps which forced mode (1..4) is active, so a later switch back to 0 knows a forced
            // orientation must be released.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            audioTrackCount = newOrientation;
            lastOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        else if (newOrientation == 2 && onorp != Configuration.ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            audioTrackCount = newOrientation;
            lastOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        else if (newOrientation == 3 && onorp != Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            audioTrackCount = newOrientation;
            lastOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
        else if (newOrientation == 4 && onorp != Configuration.ORIENTATION_PORTRAIT)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            audioTrackCount = newOrientation;
            lastOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
        else if (newOrientation == 0 && audioTrackCount != 0) 
		{
            // Reached only when a forced mode was active. It hands control back to the sensor and
            // clears the marker, so this request is made once.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            lastOrientation = onorp;
            audioTrackCount = 0;
        } else
            lastOrientation = onorp;

        String timeout = raf.getString("pctrlstm", "4");

        int  licence = -1;
        try {
            licence = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }
        // -1 covers both an unparsable value and a stored "-1", and maps to 60,000,000 ms (about
        // 16.7 hours). Values outside 1..60 fall back to 4500 ms. For example, "4" gives 4 * 1000
        // + 500 = 4500 ms.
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

        resumeOnMoreOptions = raf.getBoolean("pdshowpbui", false); 

        resumeOnBtnClick = raf.getBoolean("pswrvrs", false); 

        speedChanged = raf.getBoolean("pdftouchsh1", false); 

        osdTimeout = raf.getInt("rtprsawosdtu1", 5);

        timeout = raf.getString("pstapact", "1");
        int action = 1;
        try {
            action = Integer.parseInt(timeout);
        } catch (NumberFormatException e) {
        }
        // Action preferences are stored as strings. An unparsable value keeps the default written
        // beside its key, and the int is narrowed to a byte.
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

        // While the position is locked, the swipe action is forced to 10 and "pswpact1" is not
        // read.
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

        timeout = raf.getString("pseeksec", "10");
        // An empty string is replaced before parsing. Any other unparsable value also ends up as
        // 10 seconds.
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
        // "auto" leaves the engine's subtitle encoding unchanged, and any other value is passed
        // through as is.
        if ((timeout = raf.getString("psubenc1", "auto")) != null && !timeout.equals("auto")) 
		{
            engine.setSubtitleEnc(timeout);
        }

        if (subTitleLabel != null)
        {
            boolean temporientationprt = bottomPanelShown == false;
            // The default size is 18, 32 on xlarge screens, and 36 when the bottom panel is shown.
            // A stored "psubsizclrs" overrides all of these. The colour default -1 is opaque
            // white.
            int initSubtitleTextSize = temporientationprt ? 18 : 36;

            if (temporientationprt && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) 
                initSubtitleTextSize = 32; 
            subTitleLabel.setTextSize(raf.getInt("psubsizclrs", initSubtitleTextSize));
            subTitleLabel.setTextColor(raf.getInt("psubsizclrc", -1));
        }

        // -1 means no brightness was saved. The current screen brightness is then captured, with
        // 0.5 used when it reads 0 or less. A saved value is applied to the window only when
        // saveBrightness is set.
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

        setPlayMode(raf.getInt("prepmode", 2));
        engine.setShuffle(raf.getBoolean("shuffmode", false));

        // The layout listener is started only on API 24+ and outside multi-window mode.
        if (Build.VERSION.SDK_INT >= 24 && !isInMultiWindowMode()) 
		{
            WindowInsetsSupport.startLayoutListener(this);
        }

        // cutoutEnabled is assigned inside the condition, so it always holds the preference, even
        // when the bottom panel is shown. On API 28+, mode 0 (NATIVECUTOUT_DISABLE) leaves the
        // window attributes untouched, mode 1 maps to cutout value 1, and any other value maps to
        // 2. autoPaused is true only for mode 1, and below API 28 it keeps its previous value.
        if ((cutoutEnabled = raf.getBoolean("pdvidunnavb", true)) && bottomPanelShown == false) 
		{
            if (Build.VERSION.SDK_INT >= 28) {
                int zoomMode = raf.getInt("pdvidtocutout", 1);
                autoPaused = zoomMode == 1;
                if (zoomMode != NATIVECUTOUT_DISABLE) 
				{
                    Window window = getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    int value = zoomMode == NATIVECUTOUT_NOUNDERSCAN ? 1 : 2;
                    CutoutSupport.setCutoutMode(lp, value);

                    window.setAttributes(lp);
                }
            }
        } else
            autoPaused = false;

        applyInsetMargins();

        // aspectLabels and aspectRatios are parallel lists, so the label at index i describes the
        // ratio at index i. The original entry carries NaN, and the anamorphic entry carries 1.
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
        String[] temporaryArrayResize = AppSettings.loadSavedPaths(BPPlaybackUI.this);
        if (temporaryArrayResize != null) 
		{
            for (String recentlyPlayed : temporaryArrayResize) 
			{
                String token[] = recentlyPlayed.split(":");
                // An entry must split into exactly two numbers. A zero side, or a ratio outside
                // (0.1, 16), drops it. For example, "21:9" gives 2.33 and is kept, while "1:20"
                // gives 0.05 and is dropped.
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

    public final boolean checkOverlayPermission()
    {
        boolean hasPermission;
        // Below API 23 the result is always true. On 23+ without the permission, the settings
        // screen is opened and false is returned. The outcome arrives later under
        // RQC_OVERLAY_PERMISSION.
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

    @Override
    public final void onScrollStateChanged(int scrollDirection) 
	{
        if (activityVisible) 
		{
            // 0 and 1 post PlaybackTask codes 3 and 4 after 3 s and 1.5 s. 2 starts a gesture, and
            // 3 ends one only if a gesture was started.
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
                    // The wake lock is released before it is taken again with new flags. The
                    // window is dimmed to 0.01 only without a video frame and with
                    // adjustBrightness on.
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

                        // This restores the brightness captured in loadPreferences.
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
    
    public final void restartHideTimer()
    {
        // Removing the task first keeps at most one hide pending, so every call restarts the full
        // hideDelayMs.
        uiHandler.removeCallbacks(hideControlsTask);
        uiHandler.postDelayed(hideControlsTask, hideDelayMs);
    }

    public final void seekBySeconds(boolean back)
    {
        if (engine != null && engine.isSeekBlocked() == false)
        {
            // Positions are in milliseconds. For example, at 65000 ms with 10 seconds, back gives
            // 55000. The value is passed on without clamping.
            int initialPosition = back ? engine.getMediaPosition() - seekSeconds * 1000 : engine.getMediaPosition() + seekSeconds * 1000;

            seekToPosition(initialPosition);
        }
    }

    public final float setWindowBrightness(float brg)
    {
        // The value is clamped to [0.01, 1], and the applied value is returned. For example, 1.3
        // gives 1.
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

    public final void setPlayMode(int mode)
    {
        int engineMode;
        // Preference 1 maps to engine mode 3 and panel mode 2, and 0 maps to 0 and 0. Anything
        // else, including the default 2, maps to engine 2 and panel 1.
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
        // The panel's repeat state is updated only while the bottom panel is shown and the panel
        // exists.
        if (bottomPanelShown && controlPanel != null) 
		{
            RepeatModeHandler repeatModeHandler = controlPanel.viewModel.repeatHandler;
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

    public final int adjustVolume(int val, boolean showOSD)
    {
        AudioManager am = helper.audioManager;
        if (am == null)
            return 0;

        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // valH is clamped to [0, max] before it reaches the system stream. The OSD percent is also
        // taken from valH: for example, 7 of max 15 gives (int)46.67 = 46%.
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
            helper.repeatMode = absVolume;
        }
        else 
		{
            helper.repeatMode = 0;
        }

        engine.setVolumeBoost(absVolume);

        if (showOSD) 
		{
            int proc = (int) ((float) valH / max * 100.0);
            if (helper.repeatMode > 0)
               showOverlayMessage(String.format(getString(R.string.s_avolume) + " %1$d%%(+%2$d dB)", proc, helper.repeatMode));
            else
            {
                showOverlayMessage(String.format(getString(R.string.s_avolume) + " %1$d%%", proc));
            }
        }

        brightnessChanged = true;
        return val;
    }

    public final void showAspectRatioDialog() 
	{
        ListChoiceDialogFragment alertDialog = new ListChoiceDialogFragment();

        Bundle args = new Bundle();

        ArrayList local = aspectLabels;
        // The dialog returns an index into these labels. That index matches aspectRatios only
        // because both lists share one ordering.
        args.putCharSequenceArray("items", (CharSequence[]) local.toArray(new CharSequence[local.size()]));
        args.putString("title", getString(R.string.s_sel_asp_rar));

        alertDialog.setArguments(args);
        alertDialog.listener = new ItemSelectionListener(this, 1);
        alertDialog.show(getSupportFragmentManager(), "BPARDlg");
    }

    public final void openFileBrowser(int res, int command, String filter)
    {
        Intent ret = new Intent(BPPlaybackUI.this, BSPMediaFolders.class);
        ret.putExtra("fbrowseR_mode", 5);
        ret.putExtra("fbrowseR_filter", filter);
        ret.putExtra("fbrowseR_title", getString(res));
        ret.putExtra("fbrowseR_pr1", command);
        // The result comes back under RQC_OPENFILE, with the command echoed in "fbrowseR_pr1".
        startActivityForResult(ret, RQC_OPENFILE);
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean inPiCMode) 
	{
        // Below API 26 the two-argument handler is called here with a null configuration, so it
        // runs on older platforms as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            onPictureInPictureModeChanged(inPiCMode, null);
        super.onPictureInPictureModeChanged(inPiCMode);
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent ev)
    {
        // Returning false leaves the event unconsumed.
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
}
