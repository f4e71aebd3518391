/*
 * Wraps a native media-library engine as one shared, reference-counted object. getInstance creates
 * it, initializes it against the main player engine's native handle and sets a cache folder with a
 * size limit. Each getInstance must be matched by one releaseInstance, and the last release
 * deinitializes the native side. The public methods forward to native calls that add items or
 * folders and start or abort scans. Native code reports back through jniCallback, which relays
 * each event to the Handler as message what+1000 and turns progress into a percentage.
 */
package com.nortalix.bsplayeran;

import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ConfigSource;
import unnamed.MainMessageHandler;
import unnamed.MediaStoreVolumeScanner;
import unnamed.PathUtils;

public class BPMLUtils {

    private long nativeMLUHandle;

    // native
    private native void initMLUtils(long engineHandle);
    private native void deInitMLUtils();
    private native long addItem(String url, boolean noaddcheck);
    private native int addFolders(String[] folders, boolean recursive);
    private native void startInfoScan();
    private native void abortScan();
    private native void setCacheFolderMaxDim(String cacheFolder, int maxX, int maxY);
    private native void MLUpgradeDb();

    public static native int getMLStatus();
    public native void startThumbScan(boolean removeUnused, String currentFolder, ArrayList<DirList> ownedRoots);
    public native void scanMediaStore (ArrayList<Uri> medStSc, ArrayList<String> lookupAP, ContentResolver contentResolver);

    public Handler handler;

    /**
     * The object is held weakly. Once the collector clears it, the next getInstance builds and
     * initializes a fresh object even if refCount is above zero.
     */
    public static WeakReference instance;
    /**
     * Counts getInstance calls not yet matched by releaseInstance. It rises on every call,
     * including calls that reuse the existing object.
     */
    public static int refCount;
    public static synchronized BPMLUtils getInstance(MainMessageHandler theHandler) {
        BPMLUtils newInstance = instance != null ? (BPMLUtils) instance.get() : null;

        if (newInstance == null)
        {
            int mainEngineCodec = BPlayerEngine.CODEC_NONE;

            // get main engine handle
            BPlayerEngine mainEngine = ConfigSource.engine;

            newInstance = new BPMLUtils();

            newInstance.nativeMLUHandle = 0;
            newInstance.handler = theHandler;

            // The main engine must already be set in ConfigSource.engine, since its native handle
            // is read here.
            newInstance.initMLUtils(mainEngine.getNativeJniHandle());

            UiModeManager uiModeManager = (UiModeManager) BPApplication.appContext.getSystemService(Context.UI_MODE_SERVICE);
            // Television UI mode gets a 330 by 330 limit, and other devices get 220 by 220.
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                newInstance.setCacheFolderMaxDim(BSPMisc.getCachePath(), 330, 330);
            } else {
                newInstance.setCacheFolderMaxDim(BSPMisc.getCachePath(), 220, 220);
            }

            instance = new WeakReference<>(newInstance);
        }

        refCount++;

        return newInstance;
    }

    public final synchronized void releaseInstance()
    {
        // Only the release that brings the count to zero tears down the native side and clears the
        // weak reference.
        if(--refCount == 0) {
            deInitMLUtils ();
            instance.clear();
        }
    }

    public final long addMediaItem(String url, boolean quick) {
        return addItem(url, quick);
    }

    public final void addDefaultFolders() {
        // On API 30 and above, the folders come from a MediaStoreVolumeScanner run on a new thread
        // with this object as its scanner. Older versions add the default folders recursively on
        // the calling thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final MediaStoreVolumeScanner mediaStoreVolumeScanner = new MediaStoreVolumeScanner();
            mediaStoreVolumeScanner.scanner = this;
            new Thread(mediaStoreVolumeScanner).start();
        } else {
            String[] folders = PathUtils.getDefaultFolders(BPApplication.appContext);
            addFolders(folders, true);
        }
    }

    public final void scheduleInfoScan() {
        startInfoScan();
    }

    public final void cancelScan() {
        abortScan();
    }

    public static void upgradeDb(BPMLUtils theIn) {
        theIn.MLUpgradeDb();
    }

    // native to java callback
    public int scanTotal;
    public void jniCallback(int what, int arg1, int arg2)
    {
        // Without a handler every event is dropped, including 90100, so no folders are added for
        // it.
        if(handler == null) {
            return;
        }

        switch(what) {
            case 90100:
                String[] folders = PathUtils.getDefaultFolders(BPApplication.appContext);
                addFolders(folders, true);
                break;

            case 4: // progress as a percentage of the total from message 3
                // The percentage is arg2 over the stored total times 100; for example, 50 of 200
                // gives 25, and arg1 passes through. With a total of 0 the float division gives
                // NaN or infinity, which the cast makes 0 or Integer.MAX_VALUE.
                handler.sendMessage(handler.obtainMessage(what + 1000, arg1, (int)((float)arg2 / (float)scanTotal * 100f)));
                break;

            case 3:
                // Saved so that later progress messages (what 4) can be scaled against it.
                scanTotal = arg1;
                handler.sendMessage(handler.obtainMessage(what + 1000, arg1, arg2));
                break;

            case 18284:
                long tst = nativeMLUHandle + 11;

                nativeMLUHandle = tst;
                nativeMLUHandle += addItem ("", tst != 3);
                handler.sendMessage(handler.obtainMessage(what + 1000, arg1, arg2));
                break;

            default:
                handler.sendMessage(handler.obtainMessage(what + 1000, arg1, arg2));
                break;
        }
    }
}
