package com.nortalix.bsplayeran;
import android.app.PictureInPictureParams;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.util.Log;
import android.util.Rational;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortalix.bspandroid.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import unnamed.OsdAdapter;
import unnamed.PlaybackListener;
import unnamed.BPlayerEngine2;
import unnamed.PrefsHelper;
import unnamed.RequestKey;
import unnamed.HostActivity;
import unnamed.PageChangeListener;
import unnamed.AudioStreamListener;
import unnamed.PlaybackSessionManager;
import unnamed.CallbackTarget;
import unnamed.AudioStreamDialogFragment;
import unnamed.DialogListener;
import unnamed.OsdListener;
import unnamed.ListUtils;
import unnamed.UiHandler;
import unnamed.PlaybackTask;
import unnamed.SelectionDialogListener;
import unnamed.MediaScanClient;
import unnamed.PlaybackHost;
import unnamed.VideoFragment;
import unnamed.DisplayMode;
import unnamed.ControlsListener;

public class BPPlaybackUI extends HostActivity implements PlaybackListener, GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener, ControlsListener, View.OnTouchListener, View.OnClickListener,
        PageChangeListener, SeekBar.OnSeekBarChangeListener,
        View.OnSystemUiVisibilityChangeListener, OsdListener, TimePickerDialog.OnTimeSetListener,
        DialogInterface.OnCancelListener, DialogListener, SelectionDialogListener, AudioStreamListener, PlaybackHost {
    public PlaybackSessionManager helper;
    public View rootView;
    public VideoFragment controlPanel;
    public FrameLayout overlayContainer;
    public LinearLayout controlsLayout2;
    public TextView timeView;
    public TextView subtitleView;
    public SeekBar seekBar;
    public boolean locked;
    public boolean controlsEnabled;
    public byte backButtonAction;
    public int lastOrientation;
    public int audioTrackCount;
    public boolean controlsShown;
    public boolean bottomPanelShown;
    public GestureDetector gestureDetector;
    public byte dragMode;
    public boolean forcedOrientation;
    public boolean hideOverlay;
    public boolean listTouchBlocked;
    public boolean aspectLocked;
    public int viewWidth;
    public int viewHeight;
    public int videoWidth;
    public int videoHeight;
    public int durationMs;
    public int subtitleSize;
    public int subtitleSize2;
    public int aspectIndex;
    public DisplayMode displayMode;
    public DisplayMode lastDisplayMode;
    public boolean aspectLocked2;
    public boolean hasSubtitles;
    public int retryCount;
    public String currentPath;
    public int basePosition;
    public ArrayList aspectRatios;
    public ArrayList chapterList;
    public BPlayerEngine2 engine;
    public final UiHandler uiHandler;
    public final PlaybackTask autoHideTask;
    public int listViewId;
    public Rect touchBounds;

    public final boolean enterPictureInPicture() {
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        getSharedPreferences(PrefsHelper.getPrefsName(this), 0);

        PackageManager pm = getPackageManager();
        if (pm == null || !pm.hasSystemFeature("android.software.picture_in_picture")) {
            return false;
        }

        Rational ratio;
        if (videoWidth > 0 && videoHeight > 0) {
            // Any nonzero rotation swaps the sides. For example, 1920x1080 rotated becomes
            // 1080/1920 = 0.5625.
            if (engine.getRotation() != 0) {
                ratio = new Rational(videoHeight, videoWidth);
            } else {
                ratio = new Rational(videoWidth, videoHeight);
            }
        } else {
            ratio = new Rational(1, 1);
        }

        double d = ratio.doubleValue();
        // Android rejects picture-in-picture aspect ratios outside about 1:2.39 to 2.39:1 and
        // throws, so anything outside 0.42–2.38 falls back to square. For example, 3840x1080 gives
        // 3.56 and becomes 1:1.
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

    public final void updateAdapterState(int i) {
        // This is reset before the early returns, so it is cleared even when the panel is shown or
        // the list has no adapter.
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

        // d() runs only when forcedOrientation actually changes. shouldCollapse is computed from
        // the old flag value, before this block updates it.
        if (shouldCollapse && !this.forcedOrientation) {
            this.forcedOrientation = true;
            osdAdapter.d();
        } else if (!shouldCollapse && this.forcedOrientation) {
            this.forcedOrientation = false;
            osdAdapter.d();
        }
    }

    public final void scheduleAutoHide(int i, boolean z) {
        PlaybackTask runnable = this.autoHideTask;
        Handler handler = this.uiHandler;
        if (z) {
            // Any pending run is removed first, so at most one auto-hide task is queued. i is the
            // delay in milliseconds.
            handler.removeCallbacks(runnable);
            this.aspectLocked = true;
            handler.postDelayed(runnable, (long) i);
        } else {
            this.aspectLocked = false;
            handler.removeCallbacks(runnable);
        }
    }

    public final String getAudioRoutePrefix() {
        PlaybackSessionManager helper = this.helper;
        String prefix = "rtprfaofs";
        if (helper.audioManager != null) {
            boolean isBluetoothActive = helper.audioManager.isBluetoothA2dpOn() || helper.audioManager.isBluetoothScoOn();
            // The media id is appended only while Bluetooth A2DP or SCO is on and an id exists;
            // otherwise the bare prefix is returned.
            if (isBluetoothActive && helper.mediaId != null) {
                return prefix + helper.mediaId;
            }
        }
        return prefix;
    }

    public final float getScreenBrightness() {
        // A negative window brightness means no override is set, so the system setting (0–255) is
        // scaled instead. For example, 128 gives about 0.50.
        float brightness = getWindow().getAttributes().screenBrightness;
        if (brightness < 0.0f) {
            // If the setting is missing, -1/255, about -0.004, is returned.
            return ((float) Settings.System.getInt(getContentResolver(), "screen_brightness", -1)) / 255.0f;
        }
        return brightness;
    }

    public final void clearOverlayView() {
        subtitleSize = 0;
        View overlay = subtitleView;
        if (overlay != null) {
            overlay.setBackground(null);
        }
        hideOverlay = true;
        updateBackCallback();
    }

    public final void updateVideoSize() {
        FrameLayout container = overlayContainer;
        if (container == null) {
            // Without a container the fixed 100x200 size is used so later calculations never
            // divide by zero.
            viewWidth = 100;
            viewHeight = 200;
            return;
        }
        viewWidth = container.getWidth();
        viewHeight = overlayContainer.getHeight();
        // Zero or negative sizes, as before layout, are stored unchanged and skip both the swap
        // and the 6-pixel reduction.
        if (viewWidth > 0 && viewHeight > 0) {
            // When the container's shape disagrees with lastOrientation, width and height are read
            // crosswise. For example, a 1080x1920 container while lastOrientation is 2 yields
            // viewWidth 1920 and viewHeight 1080.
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

    public final void cycleDisplayMode(boolean isInitialSetup) {
        if (!isInitialSetup) {
            if (displayMode == DisplayMode.DM_ZOOM) {
                // Leaving zoom returns to the mode used before it, unless that was also zoom, in
                // which case best fit is used.
                displayMode = (lastDisplayMode != DisplayMode.DM_ZOOM) ? lastDisplayMode : DisplayMode.DM_BEST_FIT;
            } else {
                final DisplayMode[] modes = DisplayMode.ALL_MODES;
                // The modulo wraps past the last mode back to the first.
                displayMode = modes[(displayMode.ordinal() + 1) % modes.length];
            }


            // Cycling never lands on zoom; it is replaced by best fit.
            if (displayMode == DisplayMode.DM_ZOOM) {
                displayMode = DisplayMode.DM_BEST_FIT;
            }
        }

        hasSubtitles = false;
        // Native size and zoom are reset before the switch so every case starts from the same
        // state. Only source size turns native size back on.
        engine.setNativeSize(false);
        engine.resetZoom();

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

            // Fill leaves the aspect ratio at whatever the previous mode set.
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

        // A paused engine produces no new frames, so it is redrawn explicitly to show the new
        // mode.
        if (engine.isPaused()) {
            engine.redraw();
        }

        if (controlsShown) {
            restartHideTimer();
        }

        if (bottomPanelShown && controlPanel != null) {
            final int modeIndex = displayMode.ordinal();
            // Only ordinals 0–5, the cases handled above, are forwarded to the panel.
            if (modeIndex >= 0 && modeIndex <= 5) {
                controlPanel.viewModel.engine.setDisplayMode(modeIndex);
            }
        }
    }

    public final DisplayMode getEffectiveDisplayMode() {
        // The saved preference is consulted only when audioTrackCount is positive and
        // aspectLocked2 is off.
        if (audioTrackCount <= 0 || aspectLocked2) {
            return displayMode;
        }

        // Read the saved display mode preference for the current orientation
        SharedPreferences prefs = getSharedPreferences(PrefsHelper.getPrefsName(this), MODE_PRIVATE);

        if (prefs == null) {
            return displayMode;
        }

        // Orientation 2 uses one key and every other value uses the other, so portrait and
        // landscape remember separate modes.
        String prefKey = (lastOrientation == 2)
                ? "prefvidzmodel"
                : "prefvidzmodep";

        String savedValue = prefs.getString(prefKey, "0");
        // parseInt throws on a non-numeric stored value. Numbers outside 0–5 fall back to the
        // current mode.
        int savedMode = savedValue != null ? Integer.parseInt(savedValue) : 0;

        if (savedMode >= 0 && savedMode <= 5) {
            return DisplayMode.values()[savedMode];
        }

        return displayMode;
    }

    public final void toggleLock(boolean flyAway) {
        locked = !locked;
        controlsLayout2 = null;
        // The argument depends on the new lock state, so it must be set after locked flips.
        setControlsShown(locked ? -1 : 1, false);
        updateOsdOptions();
        u();
        if (flyAway) {
            showToastResource(locked ? R.string.s_locked : R.string.s_unlocked);
        }
        // The lock state is persisted so it can be restored later.
        BSPMisc.saveBooleanPreference(this, "solastlocked", locked);
        updateBackCallback();
    }

    public final int getVolume() {
        AudioManager audioManager = this.helper.audioManager;
        if (audioManager == null) {
            return 0;
        }
        // Stream 3 is AudioManager.STREAM_MUSIC. The result is 0 when there is no audio manager.
        audioManager.getStreamMaxVolume(3);
        return audioManager.getStreamVolume(3);
    }

    public final void saveScreenshot() {

        OutputStream os = null;
        String screenshotFileName = null;
        String currentMediaPath = currentPath;
        // The ".mp4" suffix gives stripExtension something to remove, so the screenshot is named
        // after the queue title.
        if(currentMediaPath ==  null) {
            currentMediaPath = helper.queueTitle;
            if(currentMediaPath != null) {
                currentMediaPath = currentMediaPath + ".mp4";
            }
            else{
                currentMediaPath = "bplayer_ss.mp4";
            }
        }

        // Screenshots are taken only when audioTrackCount is at least 1 and the engine has video.
        if(audioTrackCount >= 1) {
            if(!engine.hasVideo()) {
                return;
            }

            // stopMedia runs before the capture and again at the end, both times only when
            // playback was not paused on entry.
            boolean doClosePlayer = !engine.isPaused();

            if(doClosePlayer)
                stopMedia();

            String strss_dir = BSPMisc.getScreenshotDir(this);
            // A value containing "://" is treated as a document tree URI; anything else is treated
            // as a filesystem path.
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
                    // The tree target must report the directory MIME type; otherwise os stays null
                    // and nothing is written.
                    if("vnd.android.document/directory".equals(type)) {
                        int num = 0;
                        ContentResolver resolver;
                        String fnSsWoExt = stripExtension(BSPMisc.getFileName(currentMediaPath));
                        screenshotFileName = fnSsWoExt + ".jpg";
                        // Each pass lists the folder's children again and compares display names.
                        // A taken name moves to "name(1).jpg", "name(2).jpg" and so on until one
                        // is free.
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
                                        ListUtils.close(c);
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

                            // If createDocument or openOutputStream fails, the loop exits with os
                            // null and no screenshot is written.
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
                File dirF = new File(strss_dir);
                // mkdir creates only the last path component, so a missing parent leaves os null.
                if ((dirF.exists() && dirF.isDirectory()) || dirF.mkdir()) {
                    String fnSsWoExt = stripExtension(BSPMisc.getFileName(currentMediaPath));
                    screenshotFileName = fnSsWoExt + ".jpg";
                    int num = 0;
                    File f = new File(strss_dir, screenshotFileName);
                    while (f != null) {
                        if (!f.exists()) {
                            // Here screenshotFileName becomes the absolute path, which the media
                            // scanner later receives. For example, "movie.mkv" gives
                            // ".../movie.jpg", then ".../movie(1).jpg".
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
                BPBaseEngine.BPItemInfo item_info = engine.new BPItemInfo();
                engine.getStreamInfo(1, -1, item_info);
                iwidth = item_info.width;
                iheight = item_info.height;
                _b = false;
                // The bitmap is sized from the reported stream dimensions; a zero or negative size
                // skips the capture.
                if(iwidth > 0 && iheight > 0) {
                    tempBitmap = Bitmap.createBitmap(iwidth, iheight,
                            Bitmap.Config.ARGB_8888);
                    if(engine.getCurrentImage(tempBitmap)) {
                        try {
                            // The image is JPEG-encoded at quality 80. Success is reported only if
                            // both the compress and close calls finish without throwing.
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
                            // The file is handed to the media scanner only after a successful
                            // save.
                            MediaScanClient msc = new MediaScanClient();
                            msc.filePath = screenshotFileName;
                            (msc.connection = new MediaScannerConnection(this, msc)).connect();
                        }
                    }
                }
            }


            if(doClosePlayer)
                stopMedia();
        }
    }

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
        BPBaseEngine.BPItemInfo item_info = engine.new BPItemInfo();
        for(int i = 0; i < numA; ++i) {
            int sindex = i + 1;
            // Engine stream indices start at 1 while list positions start at 0. A positive return
            // marks the current stream; if several are positive, the last one wins, and if none
            // are, nothing is checked (-1).
            int prio = engine.getStreamInfo(2, sindex, item_info);
            if(prio > 0) {
                currentAudioStream = i;
            }

            // A stream with no language falls back to a 1-based "Stream N" label.
            if(item_info.lang == null) {
                listItems[i] = "Stream " + sindex;
                continue;
            }

            // Codes of up to 3 characters are looked up in lngiso, and the name is taken from the
            // same index in lngcountry. The length check guards against the arrays differing in
            // size. Longer values are shown as they are.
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
        fragment.B0(B(), "BPAStrmSelDlg");
    }


}
