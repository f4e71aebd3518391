package com.nortalix.bsplayeran;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;
import java.util.ArrayList;
import unnamed.EngineListener;
import unnamed.BPlayerEngine2;
import unnamed.PrefsHelper;
import unnamed.CommonUtils;
import unnamed.HostActivity;
import unnamed.PageChangeListener;
import unnamed.SaveDialogState;
import unnamed.AudioStreamListener;
import unnamed.PlaybackSessionManager;
import unnamed.DialogListener;
import unnamed.Config2;
import unnamed.ListChoiceDialogFragment;
import unnamed.PlayModeListener;
import unnamed.RepeatModeDialog;
import unnamed.ListUtils;
import unnamed.UiHandler;
import unnamed.DialogClickHandler;
import unnamed.PlaybackTask;
import unnamed.BackInvokeCallback;
import unnamed.ChoiceListener;
import unnamed.FilePropertiesDialog;
import unnamed.AudioOffsetListener;
import unnamed.AudioOffsetDialog;
import unnamed.SaveStreamListener;
import unnamed.TextInputDialog;
import unnamed.DownloadRequest;
import unnamed.PanelDialogFragment;
import unnamed.TextHolder;
import unnamed.VideoFragment;
import unnamed.TouchGestureListener;

public class BPPlaybackUI extends HostActivity implements EngineListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, TouchGestureListener, View.OnTouchListener, View.OnClickListener, PageChangeListener, SeekBar.OnSeekBarChangeListener, View.OnSystemUiVisibilityChangeListener, PlayModeListener, TimePickerDialog.OnTimeSetListener, DialogInterface.OnCancelListener, DialogListener, AudioOffsetListener, AudioStreamListener, SaveStreamListener {
    public View rootView;
    public GestureDetector gestureDetector;
    public LinearLayout mainLayout;
    public boolean pendingFlag;
    public PlaybackSessionManager helper;
    public TextView seekTimeText;
    public SeekBar seekBar;
    public String currentPath;
    public ArrayList chapterList;
    public byte dragMode;
    public byte swipeAction;
    public byte backButtonAction;
    public byte backButtonLongAction;
    public byte menuButtonAction;
    public byte menuButtonLongAction;
    public LinearLayout controlsLayout2;
    public ImageButton overlayButton;
    public VideoFragment controlPanel;
    public FrameLayout videoFrame;
    public BackInvokeCallback backCallback;
    public boolean isOsdShown;
    public BPlayerEngine2 engine;
    public boolean locked;
    public boolean activityVisible;
    public boolean hasVideoFrame;
    public boolean useTopMeter;
    public boolean controlsShown;
    public int audioTrackCount;
    public int videoWidth;
    public int durationMs;
    public boolean abRepeatVisible;
    public int viewHeight;
    public boolean resumeOnFocus;
    public int aspectIndex2;
    public int displayModeIndex;
    public int basePosition;
    public ArrayList subtitleInfos;
    public Rect displayRect;
    public int retryCount;
    public int savedVolume;
    public boolean hideOverlay;
    public int currentSubMode;
    public boolean fromFileManager;
    public long fileId;
    public boolean autoResume;
    public boolean doubleTapSeen;
    public boolean inPictureInPicture;
    public boolean trackingTouch;
    public boolean bottomPanelShown;
    public boolean backCallbackRegistered;
    public final UiHandler uiHandler;
    public final PlaybackTask hideControlsTask;
    public boolean scrollHandled;
    public boolean dialogShowing;
    public boolean brightnessMode;
    public int subtitleSize;
    public boolean brightnessChanged;
    public long lastGestureTime;
    public final boolean hasBackDispatcher;
    public boolean dragGesture;

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (isInPictureInPictureMode) {
            // Stores the overlay state when entering picture-in-picture, so the overlay is turned
            // off here and restored only if it was on.
            this.pendingFlag = this.hideOverlay;
            this.setControlsShown(-1, false);
            if (this.pendingFlag) {
                this.setSubtitleOverlay(0, false);
            }
        } else {
            // Cleared on every window-mode change, so nothing from before the change is kept.
            this.controlsLayout2 = null;
            if (this.pendingFlag) {
                this.setSubtitleOverlay(this.currentSubMode, true);
            }
        }
        this.inPictureInPicture = isInPictureInPictureMode;
        if (this.bottomPanelShown) {
            PanelDialogFragment panel = this.controlPanel;
            // The bottom panel is dismissed only when entering picture-in-picture, not when
            // leaving.
            if (isInPictureInPictureMode) {
                panel.dismissInternal(false, false);
            }
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        byte sa = this.swipeAction;
        // Only swipe actions 10 and 12 react to flings. Any other setting consumes the fling and
        // does nothing.
        if (sa != (byte)10 && sa != (byte)12) {
            return true;
        }
        // Each suppression also resets scrollHandled, so one handled scroll blocks only the fling
        // that follows it.
        if (this.scrollHandled || this.locked || !this.engine.isOpened() || this.dialogShowing || this.subtitleSize != 0) {
            this.scrollHandled = false;
            return true;
        }
        if (this.brightnessChanged) {
            this.brightnessChanged = false;
            return false;
        }
        // Ignores flings within 1500 ms of the last gesture or drifting more than 250 px
        // vertically.
        if (e1 == null || e2 == null || System.currentTimeMillis() < this.lastGestureTime + 1500L || Math.abs(e1.getY() - e2.getY()) > 250.0f) {
            return false;
        }

        // Right-to-left swipe: at least 120 px and 200 px/s horizontally.
        if (e1.getX() - e2.getX() > 120.0f && Math.abs(velocityX) > 200.0f) {
            // Action 12 maps the two directions to commands 3 and 4, swapped when resumeOnFocus is
            // set.
            if (this.swipeAction == (byte)12) {
                if (this.resumeOnFocus) {
                    this.handleCommand(4, false);
                } else {
                    this.handleCommand(3, false);
                }
            } else {
                // Other actions get one command, with the direction passed as the flag: true for
                // leftward, false for rightward.
                this.handleCommand(this.swipeAction, true);
            }
            // Records the direction as 3 for leftward. The rightward branch below records 4.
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

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starting to track the down event makes the system deliver onKeyLongPress and a tracked
        // onKeyUp, where back and menu actually run.
        if (!this.hasBackDispatcher && keyCode == KeyEvent.KEYCODE_BACK) {
            event.startTracking();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            event.startTracking();
            return true;
        }

        // Media and volume keys work only when unlocked and not while both the controls and the
        // bottom panel are up.
        if (!this.locked && (!this.controlsShown || !this.bottomPanelShown)) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                this.adjustVolume(this.getVolume() + 1, true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                this.adjustVolume(this.getVolume() - 1, true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                // Mute toggle. A negative savedVolume means not muted. The first press saves the
                // volume and sets 0, and the second restores it and resets the mark to -1.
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
                if (this.engine.isOpened() && this.engine.isPaused()) {
                    this.stopMedia();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE && event.getRepeatCount() == 0) {
                if (this.engine.isOpened() && !this.engine.isPaused()) {
                    this.stopMedia();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && event.getRepeatCount() == 0) {
                if (this.engine.isOpened() && !this.engine.isPaused()) {
                    this.stopMedia();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK && event.getRepeatCount() == 0) {
                if (this.engine.isOpened()) {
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
                if (this.engine.isOpened()) {
                    this.stopMedia();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && !this.controlsShown) {
                // The hide task is removed again after showing, so the controls stay up even if
                // showing them scheduled a hide.
                this.uiHandler.removeCallbacks(this.hideControlsTask);
                this.setControlsShown(0, true);
                this.uiHandler.removeCallbacks(this.hideControlsTask);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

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

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key ups while the activity isn't visible get default handling only.
        if (!this.activityVisible) {
            return super.onKeyUp(keyCode, event);
        }
        // Only an up paired with a tracked, uncanceled down runs the short-press action. If the
        // handler declines, default handling follows.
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

    @Override
    public final void onLongPress(MotionEvent e) {
        // In brightness mode a long press goes to subtitle resizing instead of the choice dialog.
        if (!this.locked && this.brightnessMode) {
            this.enterSubtitleResizeMode();
            return;
        }
        // The choice dialog appears only when visible, unlocked, with no other dialog and no drag
        // in progress.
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

    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        this.controlsLayout2 = null;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.fromFileManager = false;
        // The current media is closed before the new intent replaces the old one. The extras are
        // then read from it and the new media opened.
        this.engine.mediaClose(true);
        this.autoResume = false;
        this.doubleTapSeen = true;
        // Stored so later getIntent calls see the new request.
        this.setIntent(intent);
        this.readIntentExtras();
        this.openCurrentMedia();
    }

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
            case R.id.pb_menu_audio_ofs: {
                boolean hasLocal = false;
                AudioOffsetDialog dialog = new AudioOffsetDialog();
                String prefix = this.getAudioRoutePrefix();
                SharedPreferences prefs = this.getSharedPreferences(PrefsHelper.getPrefsName(this), 0);
                // 0x70000000 is the "nothing stored" default. Any other value means this audio
                // route has its own remembered offset.
                int offset = prefs != null ? prefs.getInt(prefix, 0x70000000) : 0x70000000;
                if (offset != 0x70000000) {
                    hasLocal = true;
                }
                int audioOffset = this.engine.getAudioDelay();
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
                if (this.engine.isOpened()) {
                    this.engine.selectSubtitle(-1, false);
                }
                this.setSubtitleOverlay(0, false);
                return true;
            }
            case R.id.pb_menu_repab: {
                // With the bottom panel up, nothing changes, but the item still counts as handled.
                if (this.bottomPanelShown) break;
                this.abRepeatVisible = false;
                RelativeLayout abLayout = this.mainLayout.findViewById(R.id.abrepeat);
                if (abLayout == null) break;
                if (abLayout.getVisibility() != 8) {
                    // Hiding the A/B panel clears any active A/B loop. Visibility 8 is View.GONE.
                    this.engine.setABRepeat(0, 0);
                }
                this.setViewShown(abLayout, abLayout.getVisibility() == 8);
                // The flag follows the visibility actually reached, not the requested one.
                this.abRepeatVisible = abLayout.getVisibility() != 8;
                return true;
            }
            case R.id.pb_menu_sub_online: {
                this.showToastResource(R.string.s_subs_searching);
                // Online search only runs for SMB paths or paths with no scheme, of at least two
                // characters.
                if (this.currentPath != null && this.currentPath.length() >= 2 && (this.currentPath.startsWith("smb://") || !this.currentPath.contains("://"))) {
                    if (this.engine.isOpened()) {
                        this.engine.searchOnlineSubtitles();
                    }
                }
                return true;
            }
            case R.id.pb_menu_sub_load: {
                int i;
                String[] subExts = {".srt", ".sub", ".ass", ".ssa", ".txt"};
                String filter = "";
                for (i = 0; i < 5; ++i) {
                    filter = CommonUtils.concat(filter, ";", subExts[i]);
                }
                this.openFileBrowser(R.string.s_sel_subs, 1, filter);
                return true;
            }
            case R.id.pb_menu_audio_loade: {
                this.openFileBrowser(R.string.s_aud_load_ext, 2, BSPMisc.pendingName);
                return true;
            }
            case R.id.pb_menu_audio_stream: {
                this.showAudioStreamDialog();
                return true;
            }
            case R.id.pb_menu_rep_mode: {
                new RepeatModeDialog().show(getSupportFragmentManager(), "PLModeDlg");
                return true;
            }
            case R.id.pb_menu_pref: {
                this.startActivityForResult(new Intent(this, BSPPreferences.class), 8000);
                return true;
            }
            case R.id.pb_menu_save_stream: {
                if (this.currentPath != null && this.engine != null && this.engine.isOpened()
                        && (this.currentPath.toLowerCase().startsWith("http://") || this.currentPath.toLowerCase().startsWith("https://"))) {
                    // Remembers whether playback was already paused and hands that to the request.
                    // stopMedia toggles pause, which is why the play key calls it only when
                    // paused.
                    boolean wasStopped = this.engine.isPaused();
                    if (!wasStopped) {
                        this.stopMedia();
                    }
                    BPBaseEngine.BPItemInfo streamInfo = new BPBaseEngine.BPItemInfo(this.engine);
                    if (this.engine.getStreamInfo(0, 0, streamInfo) >= 0 && streamInfo.ourl != null) {
                        String queueTitle;
                        String title = streamInfo.title;
                        // Title fallback order: the stream title, then the queue title, then the
                        // file name without extension, then a fixed name.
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

                        // The extension comes from the codec name. A comma list gives "mp4" if it
                        // mentions mp4, otherwise its first entry: "matroska,webm" gives
                        // "matroska". A null name also gives "mp4".
                        queueTitle = streamInfo.codec_name != null ?
                            (streamInfo.codec_name.contains(",") ? (streamInfo.codec_name.contains("mp4") ? "mp4" : streamInfo.codec_name.split(",")[0]) : streamInfo.codec_name) : "mp4";
                        SaveDialogState saveState = new SaveDialogState();
                        saveState.task = null;
                        saveState.activity = this;
                        boolean enablesplit = true;
                        saveState.request = new DownloadRequest(this, wasStopped);
                        String ourl = streamInfo.ourl;
                        DialogClickHandler startHandler = new DialogClickHandler(saveState, 6, ourl);
                        Config2 cancelConfig = new Config2(saveState, ListUtils.concat(title, ".", queueTitle), 3, false);
                        TextInputDialog confirmDlg = new TextInputDialog();
                        confirmDlg.titleRes = R.string.s_save_stream;
                        confirmDlg.messageRes = 0;
                        confirmDlg.positiveHandler = startHandler;
                        confirmDlg.inputConfig = cancelConfig;
                        confirmDlg.enableSplit = enablesplit;
                        confirmDlg.show(getSupportFragmentManager(), "DLGSAVSTRR");
                        return true;
                    }
                    // Reached when the engine returns a negative result or no original URL.
                    Toast.makeText(this, R.string.s_save_fail, 1).show();
                    return true;
                }
                // Non-HTTP sources fall through to the final return true, so the item is still
                // consumed.
                break;
            }
            case R.id.pb_menu_video_fx: {
                BPBaseEngine.BPVideoPAI vpai = new BPBaseEngine.BPVideoPAI();
                VideoFxDialog dialog = new VideoFxDialog();
                boolean b = this.helper.bufferedPositionMs != -1L;
                dialog.callback = new VideoFxCallback(this, dialog, vpai);
                dialog.hasBufferedPosition = b;
                boolean flipv = this.engine.isTransformEnabled(3);
                boolean fliph = this.engine.isTransformEnabled(4);
                boolean rot90ccw = this.engine.isTransformEnabled(1);
                boolean rot90cw = this.engine.isTransformEnabled(2);
                dialog.flipVertical = flipv;
                dialog.flipHorizontal = fliph;
                dialog.rotateCcw = rot90ccw;
                dialog.rotateCw = rot90cw;
                dialog.updateAspectRatio();
                this.engine.procAmpOper(vpai, true);
                BPBaseEngine.BPVideoPAI dialogPai = dialog.videoParams;
                dialogPai.bri = vpai.bri;
                dialogPai.con = vpai.con;
                dialogPai.hue = vpai.hue;
                dialogPai.sat = vpai.sat;
                dialog.applyVideoParams();
                dialog.show(getSupportFragmentManager(), "showVideoFxDlg");
                return true;
            }
            case R.id.pb_menu_media_info: {
                String info;
                // Pauses before collecting media info. It does nothing if already paused.
                if (!this.engine.isPaused()) {
                    this.stopMedia();
                }
                info = ((BPlayerEngine)this.engine).getMediaInfo(null);
                FilePropertiesDialog dialog = new FilePropertiesDialog();
                Bundle args = new Bundle();
                String dlen = "0";
                // Only files with a library id have this value; otherwise the dialog gets "0".
                if (this.fileId > 0L) {
                    BPMediaLib lib = new BPMediaLib(this);
                    lib.openDb();
                    Cursor cursor = lib.queryFile(this.fileId);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // the column holds an unsigned 64-bit value; print it in decimal
                            long raw = cursor.getLong(24);
                            // Unsigned divide by ten: shifting right once and dividing by 5 gives
                            // raw/10 with raw read as unsigned. For example, raw = -1
                            // (18446744073709551615 unsigned) gives v = 1844674407370955161.
                            long v = (raw >>> 1) / 5L;
                            String h_str = String.format("%d", v);
                            // The last decimal digit. v * 10 may wrap, but the subtraction wraps
                            // back. For raw = -1, v * 10 wraps to -6, so rem = -1 - (-6) = 5, and
                            // the text is "1844674407370955161" + "5".
                            long rem = raw - v * 10L;
                            dlen = h_str + rem;
                        }
                        cursor.close();
                    }
                    lib.closeDb();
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
                // Chapter items are added with id chapterIndex + 1000 when the menu is prepared,
                // so item 1005 selects chapter 5. Up to 501 chapters are accepted here.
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

    @Override
    public final void onPause() {
        this.dismissActiveDialog();
        // The back callback is dropped while paused, and the flag is reset so it can be registered
        // again.
        if (this.hasBackDispatcher && this.backCallbackRegistered && this.backCallback != null) {
            this.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(this.backCallback);
            this.backCallbackRegistered = false;
        }
        // In multi-window or picture-in-picture, the activity stays on screen, so playback is not
        // closed. onRestart clears hasVideoFrame again.
        if (Build.VERSION.SDK_INT >= 24 && (this.isInMultiWindowMode() || this.isInPictureInPictureMode())) {
            this.hasVideoFrame = true;
            super.onPause();
            return;
        }

        this.closePlayback(false);
        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        int count = menu.size();
        for (int i = 0; i < count; ++i) {
            boolean enabled = true;
            MenuItem o = menu.getItem(i);
            // Every item is hidden while the screen is locked.
            boolean visible = !this.locked;
            switch (o.getItemId()) {
                case R.id.pb_menu_ar:
                case R.id.pb_menu_sshot:
                case R.id.pb_menu_video: {
                    enabled = this.audioTrackCount > 0;
                    break;
                }
                case R.id.pb_menu_save_stream: {
                    // Save-stream is always hidden in this menu.
                    visible = false;
                    break;
                }
                case R.id.pb_menus_subs: {
                    boolean audiost = this.audioTrackCount > 0;
                    Menu submenu = o.getSubMenu();
                    MenuItem subItem = submenu.findItem(R.id.pb_menu_sub_select);
                    // Subtitle selection is enabled only when at least one subtitle is known.
                    subItem.setEnabled(this.subtitleInfos != null && this.subtitleInfos.size() > 0);
                    submenu.findItem(R.id.pb_menu_sub_off).setEnabled(this.hideOverlay);
                    submenu.findItem(R.id.pb_menu_sub_ofs).setEnabled(this.hideOverlay);
                    submenu.findItem(R.id.pb_menu_sub_size).setEnabled(this.hideOverlay);
                    enabled = audiost;
                    break;
                }
                case R.id.pb_menus_pback: {
                    Menu submenu = o.getSubMenu();
                    Menu chaptersSub = submenu.findItem(R.id.pb_menu_chp).getSubMenu();
                    if (chaptersSub != null) {
                        // Cleared on every preparation, so chapters from an earlier opening or
                        // earlier media don't pile up.
                        chaptersSub.clear();
                    }
                    if (this.engine == null || chaptersSub == null || this.chapterList == null || this.chapterList.isEmpty()) break;
                    int currentChapter = this.engine.getChapter();
                    int id = 0;
                    for (Object chapter : this.chapterList) {
                        // The item id is the chapter index plus 1000, which is decoded again when
                        // the item is selected.
                        MenuItem chapterItem = chaptersSub.add(1, id + 1000, 0, ((TextHolder) chapter).text);
                        chapterItem.setChecked(id == currentChapter);
                        ++id;
                    }
                    // An exclusive checkable group, so only the current chapter shows as checked.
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

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves not made by dragging update the time label, such as key presses on the
        // bar.
        if (!this.trackingTouch && fromUser) {
            // Progress is taken as a percentage. For example, 25 on a 3,600,000 ms duration gives
            // 900,000 for the label.
            double ratio = seekBar.getProgress() / 100.0;
            String time = BSPMisc.formatHourMinSec((long)(this.durationMs * ratio));
            if (this.seekTimeText != null) {
                this.seekTimeText.setText(time);
            }
        }
    }

    @Override
    public final void onRestart() {
        this.hasVideoFrame = false;
        super.onRestart();
    }

}
