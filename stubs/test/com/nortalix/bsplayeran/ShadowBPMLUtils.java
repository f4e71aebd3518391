/*
 * Host stand-in for the native media-library scanner behind BPMLUtils (library bplayer-jni, absent): a
 * Robolectric shadow, registered in robolectric.properties, that replaces the static initializer and the natives.
 * It does the scan for real on the device's files: addFolders walks the folders and inserts an items row for each
 * media file, startInfoScan marks the items' info as read (it decodes nothing, so no lengths or tags), and both
 * report through BPMLUtils.jniCallback as the core does (0 searching, 1 count, 2 done; 5 info start, 6 progress,
 * 7 done). Media types: 1 video, 2 audio, 3 image, 4 stream.
 */
package com.nortalix.bsplayeran;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import unnamed.PrefsHelper;

@Implements(BPMLUtils.class)
public class ShadowBPMLUtils {
    private static final String IMAGE = ";jpg;jpeg;png;gif;bmp;webp;";

    private static int status;

    @RealObject
    private BPMLUtils utils;
    private volatile boolean aborted;

    @Resetter
    public static void reset() {
        status = 0;
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    // 0 until the library has been scanned once
    @Implementation
    protected static int getMLStatus() {
        return status;
    }

    @Implementation
    protected void initMLUtils(long engineHandle) {
    }

    @Implementation
    protected void deInitMLUtils() {
    }

    @Implementation
    protected void setCacheFolderMaxDim(String cacheFolder, int maxX, int maxY) {
    }

    @Implementation
    protected void MLUpgradeDb() {
    }

    private static int mediaType(String url) {
        if (url.contains("://")) {
            return 4;
        }
        String ext = ";" + BSPMisc.getFileExtension(url) + ";";
        String extra = ";" + BSPMisc.videoExtensions + ";";
        if ((";" + ShadowBPlayerEngine.VIDEO + ";").contains(ext) || extra.contains(ext)) {
            return 1;
        }
        if ((";" + ShadowBPlayerEngine.AUDIO + ";").contains(ext) || (";" + BSPMisc.audioExtensions + ";").contains(ext)) {
            return 2;
        }
        return IMAGE.contains(ext) ? 3 : 0;
    }

    private static BPMediaLib open() {
        BPMediaLib lib = new BPMediaLib(BPApplication.appContext);
        lib.open();
        return lib;
    }

    // the item of this url, added when it is new; with enqueue also appended to the play queue (the callers
    // look its queue entry up next)
    @Implementation
    protected long addItem(String url, boolean enqueue) {
        BPMediaLib lib = open();
        try {
            long id = lib.getItemIdByUrl(url);
            if (id <= 0) {
                id = insert(lib, url);
            }
            if (enqueue && id > 0) {
                lib.enqueueItem(id, 0);
            }
            return id;
        } finally {
            lib.releaseDatabase();
        }
    }

    private static long insert(BPMediaLib lib, String url) {
        File file = new File(url);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        long id = lib.insertItem(file.length(), System.currentTimeMillis() / 1000, file.lastModified() / 1000, url,
                dot > 0 ? name.substring(0, dot) : name);
        lib.database.execSQL("update items set media_type=? where id=?", new Object[] {mediaType(url), id});
        return id;
    }

    private void walk(File folder, boolean recursive, List<String> found) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (aborted) {
                return;
            }
            if (file.isDirectory()) {
                if (recursive && !file.getName().startsWith(".")) {
                    walk(file, true, found);
                }
            } else if (mediaType(file.getPath()) > 0) {
                found.add(file.getAbsolutePath());
            }
        }
    }

    @Implementation
    protected int addFolders(String[] folders, boolean recursive) {
        aborted = false;
        utils.jniCallback(0, 0, 0);
        List<String> found = new ArrayList<>();
        for (String folder : folders) {
            walk(new File(folder), recursive, found);
        }
        return addFound(found);
    }

    // the files that the media store lists on the given volumes, and the media folders of the settings
    // (p_smediafld, '*'-separated), which the core reads itself
    @Implementation
    protected void scanMediaStore(ArrayList<Uri> medStSc, ArrayList<String> lookupAP, ContentResolver resolver) {
        aborted = false;
        utils.jniCallback(0, 0, 0);
        List<String> found = new ArrayList<>();
        for (int i = 0; i < medStSc.size(); i++) {
            try (Cursor cursor = resolver.query(medStSc.get(i), new String[] {"_data"}, lookupAP.get(i), null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    if (mediaType(cursor.getString(0)) > 0) {
                        found.add(cursor.getString(0));
                    }
                }
            } catch (RuntimeException e) {
                // no media store on this volume
            }
        }
        String folders = PrefsHelper.getDefaultSharedPreferences(BPApplication.appContext).getString("p_smediafld", "");
        for (String folder : folders.split("\\*")) {
            if (!folder.isEmpty()) {
                walk(new File(folder), true, found);
            }
        }
        addFound(found);
    }

    private int addFound(List<String> found) {
        int added = 0;
        BPMediaLib lib = open();
        try {
            for (String path : found) {
                if (aborted) {
                    break;
                }
                if (lib.getItemIdByUrl(path) <= 0 && insert(lib, path) > 0) {
                    utils.jniCallback(1, ++added, 0);
                }
            }
        } finally {
            lib.releaseDatabase();
        }
        status = 1;
        utils.jniCallback(2, added, 0);
        return added;
    }

    // the core reads each new item's media info; this reads none and marks the info as read (flags bit 1)
    @Implementation
    protected void startInfoScan() {
        aborted = false;
        BPMediaLib lib = open();
        try {
            List<Long> ids = new ArrayList<>();
            try (Cursor cursor = lib.database.rawQuery("select id from items where (flags & 1) = 0", null)) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getLong(0));
                }
            }
            utils.jniCallback(5, ids.size(), 0);
            int done = 0;
            for (long id : ids) {
                if (aborted) {
                    break;
                }
                lib.database.execSQL("update items set flags = flags | 1 where id=?", new Object[] {id});
                utils.jniCallback(6, 0, ++done);
            }
        } finally {
            lib.releaseDatabase();
        }
        status = 1;
        utils.jniCallback(7, 0, 0);
    }

    @Implementation
    protected void abortScan() {
        aborted = true;
    }
}
