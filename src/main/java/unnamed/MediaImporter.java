/*
 * Imports media into the library database and starts playback or scans. addToLibrary classifies an
 * SMB URL, local path or content URI as a file or directory and opens the media library only after
 * that; files are looked up or added, then queued and played or reported to the handler, while
 * directories go to startScan, which launches a MediaScanThread given this importer.
 * getPathFromUri and queryDataColumn turn document and content URIs into filesystem paths through
 * the _data column. getInstance supplies a lazily created shared instance.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.EditText;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMLUtils;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMisc;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public final class MediaImporter {

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static MediaImporter instance = null;
    /**
     * Cleared by startScan before each scan thread starts.
     */
    public boolean busy;
    public ArrayList pending;
    public int count;
    /**
     * Extras of the latest scan request, set by startScan.
     */
    public Bundle extras;
    public long timestamp;
    
    public static ArrayList queue = new ArrayList();
    
    public static final ClickDispatcher cancelListener = new ClickDispatcher(7, NameCallback.NONE);
    
    public static short swapBytes(short input) {
        // Swaps the two bytes, e.g. 0x1234 becomes 0x3412; the masks drop the sign bits carried in
        // when the short widens to int.
        return (short) ((input << 8 & 0xFF00) | (input >>> 8 & 0xFF));
    }
    
    /**
     * Returns a filesystem path for a document, content or file URI, or null when no rule matches
     * or the lookup finds nothing.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        File[] mediaDirs;
        String volumeName;
        long id = -1;
        String[] uris;
        String fileUri;
        Uri volumeUri;
        
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // External storage IDs look like "primary:Music/a.mp3"; the part after the colon
                // is relative to the volume root.
                String[] tokens = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(tokens[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + tokens[1];
                }
                // For other volumes, the second app media dir, e.g.
                // "/storage/ABCD-1234/Android/media/app", is cut at "Android" to give the root
                // "/storage/ABCD-1234/", then the relative part is appended.
                mediaDirs = context.getExternalMediaDirs();
                String volumePath = null;
                if (mediaDirs.length > 1 && mediaDirs[1] != null) {
                    volumePath = mediaDirs[1].getAbsolutePath();
                }
                if (volumePath != null) {
                    String sdCard = volumePath.substring(0, volumePath.indexOf("Android"));
                    return new StringBuilder(sdCard).append(tokens[1]).toString();
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                fileUri = DocumentsContract.getDocumentId(uri);
                // "raw:/storage/a.mp3" already holds a path; dropping the four-character "raw:"
                // prefix leaves "/storage/a.mp3".
                if (fileUri != null && fileUri.length() > 6 && fileUri.startsWith("raw:/")) {
                    return fileUri.substring(4);
                }
                try {
                    id = Long.valueOf(fileUri);
                } catch (NumberFormatException e) {
                }
                // If the ID is not a plain number, everything but digits and dots is stripped,
                // e.g. "msf:42" becomes "42", and parsing is retried.
                if (id == -1) {
                    fileUri = fileUri.replaceAll("[^\\d.]", "");
                    try {
                        id = Long.valueOf(fileUri);
                    } catch (NumberFormatException e) {
                    }
                }
                if (id != -1) {
                    // Each download collection is tried in order; the first that yields a _data
                    // value wins, and exceptions just move on to the next.
                    uris = new String[] {"content://downloads/public_downloads", "content://downloads/my_downloads", "content://downloads/all_downloads"};
                    for (String s : uris) {
                        volumeUri = ContentUris.withAppendedId(Uri.parse(s), Long.valueOf(fileUri));
                        try {
                            volumeName = queryDataColumn(context, volumeUri, (String) null, (String[]) null);
                            if (volumeName != null) {
                                return volumeName;
                            }
                            continue;
                        } catch (Exception e) {
                            continue;
                        }
                    }
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media IDs look like "audio:17": the type picks the MediaStore collection and the
                // number is matched against _id.
                String[] tokens = DocumentsContract.getDocumentId(uri).split(":");
                String type = tokens[0];
                Uri mediaUri = null;
                if ("image".equals(type)) {
                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return queryDataColumn(context, mediaUri, "_id=?", new String[] { tokens[1] });
            }
            return null;
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri, (String) null, (String[]) null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
    
    /**
     * Reads the _data column of the first row; no row or any exception gives null, and the cursor
     * is closed in the finally block either way.
     */
    public static String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String result = null;
        String[] projection = { "_data" };
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow("_data");
                result = cursor.getString(index);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
    
    /**
     * Matches m3u, m3u8 and pls extensions, ignoring case.
     */
    public static boolean isPlaylistFile(String path) {
        return BSPMisc.getFileExtension(path).equalsIgnoreCase("m3u") ||
               BSPMisc.getFileExtension(path).equalsIgnoreCase("m3u8") ||
               BSPMisc.getFileExtension(path).equalsIgnoreCase("pls");
    }
    
    public static MediaImporter getInstance() {
        // Creation happens under the class lock so concurrent callers get the same instance.
        synchronized (MediaImporter.class) {
            if (instance == null) {
                instance = new MediaImporter();
                instance.busy = false;
                instance.pending = null;
                instance.count = 0;
                instance.extras = null;
                instance.timestamp = 0L;
            }
            return instance;
        }
    }
    
    /**
     * Returns 0 when a directory scan was started, -10 when a content URI can't be mapped to a
     * path, and -1 in every other case, including a missing target and a file that was processed.
     */
    public final int addToLibrary(Context context, Handler handler, String content, boolean clearAndReplay, boolean appendInfo, boolean forceFullScan, boolean isUri, int startPosition, boolean blockingThread, Bundle extras, ArrayList queue) {
        String resolvedPath = content;
        boolean isSmb = content.startsWith("smb://");
        boolean isFile;
        boolean isDirectory;

        // Playlists, an explicit queue, and SMB URLs while smbAsFolder is set skip the existence
        // check and take the directory route.
        if (!isPlaylistFile(content) && queue == null && (!isSmb || !BSPMisc.smbAsFolder)) {
            if (isSmb && !isUri) {
                SmbFile smbFile = null;
                try {
                    smbFile = new SmbFile(content.replaceFirst("//:@", "//"));
                } catch (MalformedURLException e) {
                }
                boolean found;
                // With blockingThread the SMB stat runs on a separate SmbStatThread that this
                // thread joins; its flags start false so a failed stat reads as not found.
                if (blockingThread) {
                    SmbStatThread statThread = new SmbStatThread();
                    statThread.exists = false;
                    statThread.isDirectory = false;
                    statThread.isFile = false;
                    statThread.file = smbFile;
                    statThread.start();
                    try {
                        statThread.join();
                    } catch (InterruptedException e) {
                    }
                    found = statThread.exists;
                    if (found) {
                        isFile = statThread.isFile;
                        isDirectory = statThread.isDirectory;
                    } else {
                        isDirectory = false;
                        isFile = false;
                    }
                } else {
                    found = false;
                    isFile = false;
                    isDirectory = false;
                    if (smbFile != null) {
                        try {
                            found = smbFile.exists();
                        } catch (SmbException e) {
                        }
                    }
                    if (found) {
                        // a failing query leaves the remaining flags false
                        try {
                            isFile = smbFile.isFile();
                            isDirectory = smbFile.isDirectory();
                            if (isFile) {
                                smbFile.length();
                            }
                        } catch (SmbException e) {
                        }
                    }
                }
                // An SMB target that does not exist or could not be queried ends the import with
                // -1.
                if (!found) {
                    return -1;
                }
            } else if (!isUri) {
                File file = new File(content);
                if (!file.exists()) {
                    return -1;
                }
                isFile = file.isFile();
                isDirectory = file.isDirectory();
                if (isFile) {
                    file.length();
                }
            } else {
                // URIs are taken to be single files without any check.
                isDirectory = false;
                isFile = true;
            }
        } else {
            // This route sends playlists and explicit queues through startScan.
            isDirectory = true;
            isFile = false;
        }

        // The library database is opened only after the target has been classified.
        BPMediaLib mediaLib = new BPMediaLib(context);
        mediaLib.open();
        
        if (isFile) {
            if (!isUri && isSmb) {
                resolvedPath = BSPMisc.encryptSmbUrl(content);
            }
            
            // A content URI is converted to a real path; if that fails the database is released
            // and the import returns -10.
            if (resolvedPath != null && resolvedPath.toLowerCase().startsWith("content:/")) {
                resolvedPath = getPathFromUri(context, Uri.parse(resolvedPath));
                if (resolvedPath == null) {
                    mediaLib.releaseDatabase();
                    return -10;
                }
            }
            
            if (resolvedPath == null) {
                mediaLib.releaseDatabase();
                return -1;
            }
            
            // A plain add or an append calls removeFromQueue(0) first; a clear-and-replay without
            // appendInfo skips it.
            if (!clearAndReplay || appendInfo) {
                mediaLib.removeFromQueue(0L);
            }
            
            long itemId = mediaLib.getItemIdByUrl(resolvedPath);
            // Unknown URLs are added as new items; known ones keep their ID, get their position
            // reset under forceFullScan, and are enqueued when clearing or appending.
            if (itemId <= 0L) {
                BPMLUtils bplUtils = BPMLUtils.getInstance(null);
                itemId = bplUtils.addMediaItem(resolvedPath, clearAndReplay || appendInfo);
                bplUtils.releaseInstance();
            } else {
                if (forceFullScan) {
                    mediaLib.resetPosition(itemId);
                }
                if (clearAndReplay || appendInfo) {
                    mediaLib.enqueueItem(itemId, 0L);
                }
            }
            
            // Same condition as the removeFromQueue call above, so playback starts exactly in the
            // cases that made that call.
            if (!clearAndReplay || appendInfo) {
                BSPMisc.startPlaybackForItem(itemId, 0L, 0, startPosition, mediaLib);
            }
            
            mediaLib.releaseDatabase();
            // Clear-and-replay without append posts message 500 with the caller's extras instead
            // of playing; clearAndReplay is true here, so arg1 is 504.
            if (clearAndReplay && !appendInfo) {
                int replayCode = clearAndReplay ? 504 : 501;
                Message message = handler.obtainMessage(500, replayCode, -1);
                message.setData(extras);
                handler.sendMessage(message);
            }
        } else if (isDirectory) {
            // Directories call removeFromQueue only when not clearing, and the database is
            // released before the background scan begins.
            if (!clearAndReplay) {
                mediaLib.removeFromQueue(0L);
            }
            mediaLib.releaseDatabase();
            
            SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(context);
            // isSmb is passed as startScan's recursive argument; preserveOrder comes from the
            // "precuradd" preference, true when no preferences are available.
            startScan(context, isSmb, handler, content, 0L, true, prefs != null ? prefs.getBoolean("precuradd", true) : true, false, extras, queue);
            return 0;
        }
        
        return -1;
    }
    
    /**
     * Returns at once; scanning happens on a MediaScanThread that receives this importer, the
     * handler, the path and the queue list.
     */
    public final void startScan(Context context, boolean recursive, Handler handler, String path, long playlistId, boolean markForAdded, boolean preserveOrder, boolean flag, Bundle extras, ArrayList queue) {
        this.busy = false;
        ArrayList pendingList = queue;
        this.extras = extras;
        Thread worker = new MediaScanThread(this, context, recursive, handler, path, playlistId, markForAdded, preserveOrder, flag, pendingList);
        worker.start();
    }
    
    public static AlertDialog createNewPlaylistDialog(Context context, NameCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle("New playlist");
        builder.setMessage("Playlist name");
        // Single-line name field with a fixed ID, used as the dialog body.
        EditText editText = new EditText(context);
        editText.setId(R.id.bsp_deldlg_id);
        editText.setSingleLine(true);
        builder.setView(editText);
        // Confirm dispatches to the caller's NameCallback through ClickDispatcher mode 7; cancel
        // uses the shared listener bound to NameCallback.NONE.
        builder.setPositiveButton(17039370, new ClickDispatcher(7, callback));
        builder.setNegativeButton(R.string.s_cancel, cancelListener);
        return builder.create();
    }
}
