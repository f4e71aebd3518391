/*
 * One dialog click listener that switches on kind to one of ten unrelated actions, casting target
 * and payload to whatever that kind expects. The actions are: adding a typed name as a playlist
 * item, choosing or downloading subtitles, storing a colon-separated ratio, changing the library
 * view mode, opening a typed URL, saving a stream to Downloads, storing a multi-select language
 * list, sharing text, or answering a JavaScript prompt. The handler keeps no state of its own.
 * Each branch reads the dialog input, then updates preferences, the media database or the host
 * activity, or starts background work.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.webkit.JsPromptResult;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.EditTextPreference;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMLUtils;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BPPlaybackUI;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.MorePreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the onClick branch; a kind that does not match the stored objects makes the casts of
     * target or payload fail with ClassCastException.
     */
    public final int kind;
    /**
     * Typed only as Object: kind 0, for example, expects an EditText target and a PlaylistRef
     * payload, and kind 8 expects an ActionRunnable target and a String payload.
     */
    public final Object target;
    public final Object payload;

    /**
     * Share shortcut that fixes kind at 8, whose branch sends payload as plain text through a
     * chooser.
     */
    public DialogClickHandler(ActionRunnable target, String payload) {
        this.kind = 8;
        this.target = target;
        this.payload = payload;
    }

    /**
     * General form; the argument order is payload, kind, target, which differs from the field
     * order.
     */
    public DialogClickHandler(Object payload, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            // Kind 0: the trimmed EditText text becomes a new media item linked into the playlist;
            // a blank name or a playlistId of 0 or less does nothing.
            case 0: {
                PlaylistRef ref = (PlaylistRef) this.payload;
                String name = ((EditText) this.target).getText().toString();
                long plId = ref.playlistId;
                BSPMain_new main = (BSPMain_new) ref.host;
                if (name != null && plId > 0) {
                    String cleanName = name.trim();
                    if (cleanName.length() < 1) {
                        return;
                    }
                    // The utils instance is released as soon as addMediaItem returns the new file
                    // id. The media library database is opened only for the addToPlaylist call and
                    // is released before scan listeners are notified.
                    BPMLUtils mutils = BPMLUtils.getInstance(main.uiHandler);
                    long fileId = mutils.addMediaItem(cleanName, false);
                    mutils.releaseInstance();
                    BPMediaLib mLib = new BPMediaLib(main);
                    mLib.open();
                    mLib.addToPlaylist(plId, fileId, 0L);
                    mLib.releaseDatabase();
                    main.notifyScanListeners(1, 0);
                    return;
                } else {
                    return;
                }
            }
            // Kind 1: which indexes both subtitleInfos and the target labels; a missing list or an
            // index at or past its size only closes the dialog.
            case 1: {
                BPPlaybackUI pb = (BPPlaybackUI) ((UiHolder) this.payload).playbackUi;
                if (pb.subtitleInfos == null || which >= pb.subtitleInfos.size()) {
                    dialog.dismiss();
                    return;
                } else {
                    // The selection is cleared with -1 first, then the engine gets which + 1, so
                    // engine track numbers run one above list positions: tapping row 0 selects
                    // track 1.
                    pb.engine.selectSubtitle(-1, false);
                    pb.engine.selectSubtitle(which + 1, true);
                    pb.showToast(((CharSequence[]) this.target)[which].toString());
                    pb.refreshListItem(3);
                    dialog.dismiss();
                    return;
                }
            }
            // Kind 2: marks the tapped row in the shared boolean array, then downloads subtitles
            // for the first marked row, which can be an earlier row than the one tapped.
            case 2: {
                BPPlaybackUI pb = (BPPlaybackUI) ((UiHolder) this.payload).playbackUi;
                if (pb.messageView != null) {
                    pb.messageView.setVisibility(8);
                }
                dialog.dismiss();
                boolean[] sel2 = (boolean[]) this.target;
                sel2[which] = true;
                // At the break, a equals sel. For example, {false, true, true} with which 2 gives
                // a = 1. Because sel2[which] was just set, the loop always breaks, so a is at
                // least 0.
                int sel = 0;
                int a = -1;
                // index of the first selected entry
                while (sel < sel2.length) {
                    a++;
                    if (sel2[sel]) {
                        break;
                    }
                    sel++;
                }
                if (a >= 0) {
                    pb.engine.downloadOnlineSubs(a, 4096);
                    pb.showToastResource(R.string.s_subs_download);
                    return;
                } else {
                    return;
                }
            }
            // Kind 3: accepts text of the form num:den, such as "16:9" (ratio about 1.78). The
            // text is dropped unless split gives exactly two parts, both parse, neither is zero,
            // and the ratio lies strictly between 0.1 and 16, so "20:1" and "4:0" are rejected.
            case 3: {
                FileListFragment flf = (FileListFragment) ((ClickDispatcher2) this.payload).target;
                String ar = ((EditText) this.target).getText().toString();
                String[] arr = ar.split(":");
                String str = "";
                if (arr.length == 2) {
                    try {
                        float num = Float.parseFloat(arr[0]);
                        float den = Float.parseFloat(arr[1]);
                        if (num == 0.0f || den == 0.0f) {
                            return;
                        }
                        float aspect = num / den;
                        // Because the bounds are written as negations, a NaN or infinite ratio,
                        // such as from "NaN:1" or "Infinity:1", is also rejected.
                        if (!(aspect < 16.0f) || !(aspect > 0.1d)) {
                            return;
                        }
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The accepted text is appended to the string stored under "prfcasprc". A "#"
                    // separator is added only when that string is longer than one character, so
                    // "4:3" followed by "16:9" gives "4:3#16:9". The list is then reloaded from
                    // preferences and repopulated.
                    String saved = BSPMisc.getStringPreference(flf.getContext(), "prfcasprc", str);
                    if (saved.length() > 1) {
                        saved = saved.concat("#");
                    }
                    BSPMisc.saveStringPreference(flf.getContext(), "prfcasprc", saved.concat(ar));
                    flf.paths = FileListFragment.loadSavedPaths(flf.getContext());
                    flf.populateList();
                    return;
                } else {
                    return;
                }
            }
            // Kind 4: stores the chosen row under the handler's prefKey. If the row differs from
            // currentMode, it maps the row to a view mode for the last shown section, persists all
            // four modes and redraws that section. The dialog is dismissed either way.
            case 4: {
                LanguagePrefHandler handler = (LanguagePrefHandler) this.payload;
                SharedPreferences.Editor sp = ((SharedPreferences) this.target).edit();
                if (sp != null) {
                    sp.putInt(handler.prefKey, which);
                    sp.apply();
                }
                MainActivityRef ma2 = handler.mainActivity;
                if (ma2 != null) {
                    int current = handler.currentMode;
                    BSPMain_new bSPMain_new = (BSPMain_new) ma2;
                    if (which != current) {
                        int mode = which;
                        // Row 3 maps to mode 4, so mode 3 is reached only from row 2 in landscape;
                        // rows 0 and 1 pass through unchanged.
                        if (mode == 3) {
                            mode = 4;
                        }
                        // mode 2 is not used in landscape, fall back to 3
                        int str = 3;
                        if (mode != 2 || !bSPMain_new.isLandscape()) {
                            str = mode;
                        }
                        // Sections 1 and 2 each own one mode field. Section 0 uses the playlist
                        // mode only when getSavedLong reports 0 for bspl_savedmtid and a positive
                        // bspl_savedplid; otherwise it uses the library mode. Any other index
                        // changes no field but is still persisted and redrawn.
                        int sel = bSPMain_new.lastFragmentIndex;
                        if (sel == 1) {
                            bSPMain_new.libViewModeFs = str;
                        } else if (sel == 2) {
                            bSPMain_new.libViewModeSmb = str;
                        } else if (sel == 0) {
                            if (bSPMain_new.getSavedLong(1L, "bspl_savedmtid") == 0L
                                    && bSPMain_new.getSavedLong(0L, "bspl_savedplid") > 0L) {
                                bSPMain_new.libViewModeLibPl = str;
                            } else {
                                bSPMain_new.libViewModeLib = str;
                            }
                        }
                        // All four modes are written back together, so the preference keys mirror
                        // every field, not just the one changed here.
                        SharedPreferences prefs = bSPMain_new.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(bSPMain_new), 0);
                        if (prefs != null) {
                            SharedPreferences.Editor ed = prefs.edit();
                            if (ed != null) {
                                ed.putInt("lvmodefs", bSPMain_new.libViewModeFs);
                                ed.putInt("lvmodesmb", bSPMain_new.libViewModeSmb);
                                ed.putInt("lvmodelib", bSPMain_new.libViewModeLib);
                                ed.putInt("lvmodelibpl", bSPMain_new.libViewModeLibPl);
                                ed.apply();
                            }
                        }
                        bSPMain_new.showSection(bSPMain_new.lastFragmentIndex, true);
                    }
                }
                dialog.dismiss();
                return;
            }
            // Kind 5: opens a typed network URL. It tries id extraction first, then playlist
            // detection by file name or by a probe, and finally a plain library add; each path
            // returns once it has started its work.
            case 5: {
                String url = ((EditText) this.target).getText().toString();
                if (url != null) {
                    BSPMain_new ma3 = (BSPMain_new) ((ActivityRef) this.payload).activity;
                    if (BSPMisc.isNetworkUrl(url)) {
                        String strUrl = url.trim();
                        if (strUrl.length() < 1) {
                            return;
                        }
                        boolean isPlaylist = MediaImporter.isPlaylistFile(strUrl);
                        String str = null;
                        // Only http, https and rtsp addresses, compared case-insensitively, are
                        // tried against the two YouTube-style patterns. The looser second pattern
                        // runs only when the first fails, and group 3 holds the id in both.
                        if (strUrl.toLowerCase().startsWith("http://") || strUrl.toLowerCase().startsWith("https://")
                                || strUrl.toLowerCase().startsWith("rtsp://")) {
                            // The empty group 2 marks that the prefix matched: only then may text
                            // follow the id (group 3).
                            Matcher m = Pattern.compile("^((?:https?://)?(?:youtu\\.be/|(?:\\w+\\.)?youtube(?:-nocookie)?\\.com/)(?:(?:(?:v|embed|e)/)|(?:(?:watch(?:_popup)?(?:\\.php)?)?(?:\\?|#!?)(?:.+&)?list=))())?([0-9A-Za-z_-]+)(?:\\2.+)?$").matcher(strUrl);
                            if (m.matches()) {
                                str = m.group(3);
                            } else {
                                Matcher m2 = Pattern.compile("^((?:https?://)?(?:youtu\\.be/|(?:\\w+\\.)?youtube(?:-nocookie)?\\.com/)(?:.+\\?)?list=())?([0-9A-Za-z_-]+)(?:\\2.+)?$").matcher(strUrl);
                                if (m2.matches()) {
                                    str = m2.group(3);
                                }
                            }
                        }
                        if (str != null) {
                            CancellableTask2 yttask = new CancellableTask2(ma3);
                            String[] params = {str};
                            TaskExecutor executor = CancellableTask2.executor;
                            // A task whose status is not 1 is refused if it is already running or
                            // already finished, and ErrorReporter reports the refusal instead of
                            // the task executing twice.
                            if (yttask.status != 1) {
                                int state = ListUtils.ordinalOf(yttask.status);
                                if (state == 1) {
                                    ErrorReporter.reportIllegalState("Cannot execute task: the task is already running.");
                                    return;
                                }
                                if (state == 2) {
                                    ErrorReporter.reportIllegalState("Cannot execute task: the task has already been executed (a task can be executed only once)");
                                    return;
                                }
                            }
                            // The status is set to 2 and the params are stored on the worker
                            // before the future reaches the shared executor, so the work starts
                            // with its input in place. The cancellable progress dialog forwards a
                            // cancel to the task through CancelDispatcher.
                            yttask.status = 2;
                            (yttask.progressDialog = new ProgressDialog(ma3)).setProgressStyle(0);
                            yttask.progressDialog.setMessage(ma3.getString(R.string.s_downloading));
                            yttask.progressDialog.setCancelable(true);
                            yttask.progressDialog.setIndeterminate(true);
                            yttask.progressDialog.setOnCancelListener(new CancelDispatcher(2, yttask));
                            yttask.progressDialog.show();
                            yttask.worker.params = params;
                            executor.execute(yttask.future);
                            return;
                        }
                        // A URL that is not a playlist by name and does not contain youtube or
                        // youtu.be is probed on a separate thread. This click thread waits up to
                        // 10 seconds and interrupts the probe if it has not finished; a resultCode
                        // of 1 or 2 then marks the URL as a playlist.
                        if (!isPlaylist) {
                            if (!strUrl.toLowerCase().contains("youtube")) {
                                if (!strUrl.toLowerCase().contains("youtu.be")) {
                                    final UrlProbeTask probe = new UrlProbeTask(strUrl);
                                    Thread wtread = new Thread(probe);
                                    probe.thread = wtread;
                                    wtread.start();
                                    try {
                                        Thread worker = (Thread) probe.thread;
                                        if (worker != null) {
                                            worker.join(10000L);
                                        }
                                    } catch (InterruptedException e2) {
                                    }
                                    if (!probe.finished) {
                                        Thread worker = (Thread) probe.thread;
                                        if (worker != null) {
                                            worker.interrupt();
                                        }
                                    }
                                    if (probe.resultCode == 1 || probe.resultCode == 2) {
                                        isPlaylist = true;
                                    }
                                }
                            }
                        }
                        if (isPlaylist) {
                            // Playlists go through a temp .pls file in the cache directory, whose
                            // name has a nanoTime suffix. A companion file at the path that
                            // replaceExtensionWithUrl derives holds the URL. The URL is then
                            // downloaded into the temp file under a 0 to 100 progress dialog whose
                            // cancel reaches the downloader.
                            String sf = "bspdlflf" + System.nanoTime();
                            File cacheDir = ma3.getCacheDir();
                            try {
                                File f = File.createTempFile(sf, ".pls", cacheDir);
                                File pf = new File(BSPMisc.replaceExtensionWithUrl(f.getAbsolutePath()));
                                OutputStream out = new FileOutputStream(pf);
                                PrintWriter pw = new PrintWriter(out);
                                pw.println(strUrl);
                                pw.flush();
                                pw.close();
                                out.close();
                                ProgressDialog progress = new ProgressDialog(ma3);
                                DownloadCallback callback = new DownloadCallback(ma3, progress, f, 0);
                                Downloader downloader = new Downloader(callback, strUrl, f);
                                progress.setOnCancelListener(new CancelDispatcher(0, downloader));
                                progress.setProgressStyle(1);
                                progress.setMessage(ma3.getString(R.string.s_downloading));
                                progress.setCancelable(true);
                                progress.setMax(100);
                                progress.setProgress(0);
                                progress.show();
                                downloader.start();
                                return;
                            } catch (IOException e3) {
                                // If creating or writing either file fails, the action is
                                // abandoned with no message.
                                return;
                            }
                        }
                        // Any other URL is queued for adding to the library with amdaction 1 and
                        // the URL in the bundle; a running media library scan is cancelled first.
                        Bundle bundle = new Bundle();
                        ma3.fileAddTask = MediaImporter.getInstance();
                        bundle.putInt("amdaction", 1);
                        bundle.putString("md_string", strUrl);
                        if (ma3.mediaLibUtils != null) {
                            ma3.mediaLibUtils.cancelScan();
                        }
                        ma3.fileAddTask.addToLibrary(ma3, ma3.uiHandler, strUrl, true, true, true, true, 0, false, bundle, null);
                        return;
                    }
                    return;
                }
                return;
            }
            // Kind 6: saves target, a URL string, into the public Downloads directory under the
            // name typed in the savname view.
            case 6: {
                SaveDialogState state = (SaveDialogState) this.payload;
                Context context = (BPPlaybackUI) state.playback;
                TextView textView = (TextView) ((Dialog) dialog).findViewById(R.id.savname);
                if (textView != null) {
                    File f2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File sf2 = new File(f2, textView.getText().toString());
                    // An existing file is never overwritten: a long toast reports it, and playback
                    // of a pending request that is not yet done is stopped.
                    if (sf2.isFile()) {
                        Toast.makeText(context, R.string.s_file_exists, 1).show();
                        PendingRequest request = (PendingRequest) state.pendingRequest;
                        if (request != null && !request.done) {
                            ((BPPlaybackUI) request.playback).stopMedia();
                        }
                        return;
                    } else if ((f2.mkdirs() || f2.isDirectory()) && f2.canWrite()) {
                        state.progressDialog = new ProgressDialog(context);
                        ((ProgressDialog) state.progressDialog).setIndeterminate(true);
                        ((ProgressDialog) state.progressDialog).setTitle(R.string.s_saving);
                        ((ProgressDialog) state.progressDialog).setMessage(context.getString(R.string.s_wait));
                        ((ProgressDialog) state.progressDialog).setOnDismissListener(new DismissListener(0, this));
                        ((ProgressDialog) state.progressDialog).show();
                        // The downloader and the wake lock are kept in the shared state next to
                        // the progress dialog. Both the dismiss listener and the handler callback
                        // are built around this click handler.
                        Downloader downloader = new Downloader(new Handler(new SaveProgressCallback(0, this)), (String) this.target, sf2);
                        state.downloader = downloader;
                        downloader.start();
                        PowerManager pMan = (PowerManager) context.getSystemService("power");
                        if (pMan != null) {
                            PowerManager.WakeLock lock = pMan.newWakeLock(536870922, "NortaLix:StreamDownload");
                            state.wakeLock = lock;
                            if (lock != null) {
                                lock.acquire();
                            }
                        }
                        return;
                    }
                }
                // Reached when the name view is missing or the directory cannot be created or
                // written.
                Toast.makeText(context, R.string.s_save_error, 1).show();
                return;
            }
            // Kind 7: joins the entry values of every checked row with commas and saves them under
            // the preference's key. For example, checks {true, false, true} over {"en", "de",
            // "fr"} give "en,fr", and no checks give "0".
            case 7: {
                System.gc();
                MorePreference morePreference = (MorePreference) this.payload;
                boolean[] sels = (boolean[]) this.target;
                String ptmp = "";
                if (morePreference.entryArray != null) {
                    CharSequence[] items = morePreference.entryArray.getTextArray(1);
                    int sel = 0;
                    while (sel < sels.length) {
                        if (sels[sel]) {
                            ptmp = ptmp.concat(items[sel] + ",");
                        }
                        sel++;
                    }
                    // Each item is added with a trailing comma, which is cut off below; the "0,"
                    // fallback keeps that cut from failing on an empty string.
                    if (ptmp.length() < 1) {
                        ptmp = "0,";
                    }
                    ptmp = ptmp.substring(0, ptmp.length() - 1);
                    SharedPreferences prefs2 = morePreference.getSharedPreferences();
                    if (prefs2 != null) {
                        SharedPreferences.Editor pEdit = prefs2.edit();
                        if (pEdit != null) {
                            pEdit.putString(morePreference.getKey(), ptmp);
                            // commit, unlike the apply calls elsewhere in this class, writes
                            // synchronously before returning.
                            pEdit.commit();
                            // langType 0 mirrors the list into subLang and langType 2 into
                            // audioLang, then refreshes and reloads this preference; other types
                            // only save.
                            if (morePreference.langType == 0 || morePreference.langType == 2) {
                                EditTextPreference editTextPreference = (EditTextPreference) morePreference.getPreferenceManager().findPreference(morePreference.langType == 0 ? "subLang" : "audioLang");
                                if (editTextPreference != null) {
                                    editTextPreference.setText(ptmp);
                                    morePreference.refreshValue(1);
                                    morePreference.reload();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Kind 8: wraps payload in a text/plain ACTION_SEND intent inside a chooser and starts
            // it from the runnable's activity.
            case 8: {
                ActionRunnable runnable = (ActionRunnable) this.target;
                Intent intent = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain")
                        .putExtra("android.intent.extra.TEXT", (String) this.payload), "Share via");
                ShareUtils.startShare(runnable.activity, intent);
                return;
            }
            // Any other kind answers a JavaScript prompt: payload is the JsPromptResult, and the
            // text of the target EditText confirms it.
            default: {
                String text = ((EditText) this.target).getText().toString();
                ((JsPromptResult) this.payload).confirm(text);
                return;
            }
        }
    }
}
