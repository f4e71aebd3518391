/*
 * Routes clicks from many dialogs through one listener: the kind chosen at construction picks a
 * branch in onClick, which casts target to the matching owner and acts on the clicked index.
 * Branches cover stream and repeat-mode choice, audio offset storage, playlist creation, renaming
 * and import, copying settings and hosts from another installed package, starting library cleanup,
 * text entry, and canceling downloads or script prompts. Branches read the owner's fields at click
 * time rather than at construction.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPApplication;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BPPlaybackUI;
import com.nortalix.bsplayeran.BPlayerEngine;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.BSPPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

// Dialog click listener shared by several dialogs; kind selects the action.
public final class ClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * Branch selector for onClick: 0 to 13 have their own branches, and every other value falls to
     * the prompt-cancel default.
     */
    public final int kind;
    /**
     * Owner whose type must match kind; onClick casts it unchecked, so a mismatched pair throws
     * ClassCastException on the first click.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always builds a kind 6 dispatcher for the main screen; the long argument is not stored.
     */
    public ClickDispatcher(BSPMain_new main, long ignored) {
        this.kind = 6;
        this.target = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                AudioStreamDialogFragment streamDialog = (AudioStreamDialogFragment) target;

                // Rows are zero-based while the stream number passed is one-based, so which 0
                // selects stream 1; with no listener nothing happens and the dialog stays open.
                if (streamDialog.listener != null) {
                    BPPlaybackUI ui = (BPPlaybackUI) streamDialog.listener;
                    ui.engine.selectStream(2, which + 1);
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                AudioOffsetDialog aod = (AudioOffsetDialog) target;
                AudioOffsetListener listener = aod.listener;
                boolean rememberOffset = aod.rememberOffset;
                BPPlaybackUI ui = (BPPlaybackUI) listener;
                String prefKey = ui.getAudioRoutePrefix();
                // Stores the engine's current offset under the route-specific key when remembering
                // is on, and otherwise the fixed value 0x70000000.
                BSPMisc.saveIntPreference(rememberOffset ? ui.engine.getAudioOffset() : 0x70000000, ui, prefKey);
                break;
            }
            case 2: {
                ListChoiceDialogFragment choiceFragment = (ListChoiceDialogFragment) target;
                // Forwards the click unchanged; with no listener the click is ignored.
                if (choiceFragment.listener != null)
                    choiceFragment.listener.onClick(dialog, which);
                break;
            }
            case 3: {
                PlaylistNameDialog this_ = (PlaylistNameDialog) target;
                DialogCallbackHost listener = this_.listener;

                // Nothing is saved without a listener, because the listener is also the main
                // screen whose context opens the library.
                if (listener != null) {
                    String playlistName = this_.nameEdit.getText().toString();
                    int mode = this_.mode;
                    long playlistId = this_.playlistId;
                    BSPMain_new main = (BSPMain_new) listener;

                    // Mode 1 creates or renames: playlist id 0 creates a new playlist, and any
                    // other id changes the title of that row.
                    if (mode == 1) {
                        BPMediaLib mediaLib = new BPMediaLib(main);

                        mediaLib.open();

                        if (playlistId == 0)
                            mediaLib.createPlaylist(0, playlistName);
                        else {
                            ContentValues values = new ContentValues();
                            values.put("title", playlistName);
                            mediaLib.database.update("playlist", values, "id=?", new String[]{String.valueOf(playlistId)});
                        }
                        mediaLib.releaseDatabase();
                        // After the database is released, scan listeners get code 6 and the
                        // navigation drawer is rebuilt.
                        main.notifyScanListeners(6, 0);
                        main.refreshNavDrawer();
                    } else if (mode == 2) {
                        // Mode 2 imports only when the text has this prefix and contains /spl/
                        // followed by exactly 36 characters; those 36 become plId, while 35 or 37
                        // characters are silently ignored.
                        if (playlistName.startsWith("b2go://")) {
                            String url = playlistName;
                            int idx = url.indexOf("/spl/");
                            if (idx >= 0) {
                                String plId = url.substring(idx + "/spl/".length());
                                if (plId.length() == 36) {
                                    BPMediaLib mLib = new BPMediaLib(main);

                                    mLib.open();
                                    // The new local row is named with the whole entered text,
                                    // flagged with bit 8 and given plId as uid before its contents
                                    // are requested through a kind 4 delegate on the main screen.
                                    long newPlId = mLib.createPlaylist(0, playlistName);
                                    mLib.database.execSQL("update playlist set flags=flags|? where id=?;", new String[]{String.valueOf(8), String.valueOf(newPlId)});
                                    mLib.database.execSQL("update playlist set uid=? where id=?;", new String[]{plId, String.valueOf(newPlId)});
                                    mLib.releaseDatabase();
                                    main.refreshNavDrawer();

                                    int codecNone = BPlayerEngine.CODEC_NONE;
                                    ConfigSource.engine.getB2GoPlaylists(plId, new TypedDelegate(4, main));
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 4: {
                // The choice is saved even without a listener, and the dialog closes in both
                // cases.
                BSPMisc.saveIntPreference(which, BPApplication.appContext, "prepmode");
                PrepModeListener ls = ((PrepModeDialog) target).listener;

                if (ls != null) {
                    BPPlaybackUI ui = (BPPlaybackUI) ls;

                    // Rows 0, 1 and 2 map to engine repeat modes 0, 3 and 2; any other row only
                    // saves the preference.
                    switch (which) {
                        case 0:
                            ui.engine.setRepeatMode(0);
                            break;
                        case 1:
                            ui.engine.setRepeatMode(3);
                            break;
                        case 2:
                            ui.engine.setRepeatMode(2);
                            break;
                    }
                }
                dialog.dismiss();
                break;
            }
            case 5: {
                FreeVersionImport this_ = (FreeVersionImport) target;
                BSPPreferences me = this_.prefs;
                // Mask bits: 1 copies preferences, 4 copies the host list, 2 stops the other
                // process and waits; e.g. mask 5 copies both and finishes with a result, while
                // mask 7 copies the same but clears restart, so the activity is not finished here.
                int mask = this_.mask;

                boolean restart = false;

        // Copy the settings of the free version.
        if ((mask & 1) != 0) {
            Context fContext = null;
            try {
                // If the package is not installed, fContext stays null and the copy is skipped,
                // but restart is still set.
                fContext = BPApplication.appContext.createPackageContext("com.nortalix.bspandroid.free", 0);
            } catch (PackageManager.NameNotFoundException nnfe) {
            }
            if (fContext != null) {
                SharedPreferences spc_preferences = me.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(me), Context.MODE_PRIVATE);
                if (spc_preferences != null) {
                    SharedPreferences spf_preferences = fContext.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(fContext), Context.MODE_PRIVATE);
                    if (spf_preferences != null) {
                        SharedPreferences.Editor editor = spc_preferences.edit();
                        // Only boolean, float, int, long and string values are copied; other types
                        // such as string sets are skipped, and commit writes synchronously.
                        for (Map.Entry<String, ?> entry: spf_preferences.getAll().entrySet()) {
                            Object value = entry.getValue();

                            if (value instanceof Boolean)
                                editor.putBoolean(entry.getKey(), (boolean) value);
                            else if (value instanceof Float)
                                editor.putFloat(entry.getKey(), (float) value);
                            else if (value instanceof Integer)
                                editor.putInt(entry.getKey(), (int) value);
                            else if (value instanceof Long)
                                editor.putLong(entry.getKey(), (long) value);
                            else if (value instanceof String)
                                editor.putString(entry.getKey(), (String) value);
                        }
                        editor.commit();
                    }
                }
            }
            restart = true;
        }

        // Copy the server list of the free version.
        if ((mask & 4) != 0) {
            Context fContext = null;;
            try {
                fContext = BPApplication.appContext.createPackageContext("com.nortalix.bspandroid.free", 0);
            } catch (PackageManager.NameNotFoundException nnfe) {
            }
            if (fContext != null) {

                // The cached device id is cleared under the class lock before the id is read
                // through the other package's context, and the global cipher key is set from it
                // before the host list is loaded.
                synchronized (DeviceKeys.class) {
                    DeviceKeys.cachedId = null;
                }
                String deviceID = DeviceKeys.getDeviceId(fContext);
                BSPMisc.cipherKey = DeviceKeys.makeKey(BPApplication.appContext, deviceID);

                HostListStore ps = new HostListStore(5, false);
                ps.load(fContext);

                List entries = (List) ps.hostUris;
                // Null lists are replaced with empty ones, so save always receives two lists even
                // when nothing was loaded.
                if (entries == null) {
                    entries = new ArrayList<>();
                    ps.hostUris = entries;
                }
                ArrayList names = (ArrayList) ps.hostNames;
                if (names == null) {
                    names = new ArrayList<>();
                    ps.hostNames = names;
                }

                HostListStore.save(me, names, entries);
            }
            restart = true;
        }

        // Stop the free version and run it again.
        if ((mask & 2) != 0) {
            ActivityManager am = (ActivityManager) me.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
            // Every running process name is logged; the first whose name equals the package is
            // killed if its pid is nonzero, and the search stops there.
            for (int i = 0; i < procInfos.size(); i++) {
                Log.i("BSP", procInfos.get(i).processName);
                if (procInfos.get(i).processName.equals("com.nortalix.bspandroid.free")) {
                    int pid = procInfos.get(i).pid;
                    if (pid != 0)
                        Process.killProcess(pid);
                    break;
                }
            }

            // A spinner the user cannot cancel is shown and the background task is started with
            // the cancel runner; restart is cleared so this path does not finish the activity
            // itself.
            final ProgressDialog waitDialog = new ProgressDialog(me);
            CancelRunner cancelrunner = new CancelRunner(waitDialog, me);
            BackgroundTask bgTask = new BackgroundTask();
            bgTask.arg = cancelrunner;
            waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            waitDialog.setMessage(me.getString(R.string.s_wait));
            waitDialog.setCancelable(false);
            waitDialog.setOnCancelListener(new CancelDispatcher(3, bgTask));
            waitDialog.show();
            bgTask.start();
            restart = false;
        }

                if (restart) {
                    me.setResult(Activity.RESULT_FIRST_USER + 1);
                    me.finish();
                }

                break;
            }
            case 6: {
                BSPMain_new this_ = (BSPMain_new) target;

                // The dialog is stored before the thread starts; the handler closes it when the
                // thread reports back (601 or 602).
                this_.progressDialog3 = this_.showProgressDialog(this_.getString(R.string.s_clean_files), false, null);
                new LibraryMaintenanceThread(this_.uiHandler, this_, 0, 0L).start();
                break;
            }
            case 7: {
                NameCallback this_ = (NameCallback) target;

                // Reads the entered text from the dialog's edit field before dismissing it, then
                // hands the text to the callback.
                EditText editText = (EditText) ((AlertDialog) dialog).findViewById(R.id.bsp_deldlg_id);
                String newName = editText.getText().toString();
                dialog.dismiss();

                this_.onNameEntered(newName);
                break;
            }
            case 8: {
                FileBrowserFragment f = (FileBrowserFragment) target;
                // Finishes the host activity with result RESULT_FIRST_USER + 1, the same code that
                // case 5 sets on restart.
                f.getActivity().setResult(Activity.RESULT_FIRST_USER + 1);
                f.getActivity().finish();
                break;
            }
            case 9: {
                SingleChoicePreferenceDialog this_ = (SingleChoicePreferenceDialog) target;

                // Records the clicked row and sets whichButton to -1, the value of
                // DialogInterface.BUTTON_POSITIVE.
                this_.clickedIndex = which;
                this_.whichButton = -1;
                dialog.dismiss();
                break;
            }
            case 10: {
                ((AtomicInteger) target).set(which);
                break;
            }
            case 11: {
                ((ActionRunnable) target).perform();
                break;
            }
            case 12: {
                AppComponents appComponents = AppComponents.INSTANCE;
                ShareUtils pathResolver = appComponents.pathResolver;
                // Opens the fixed support page address, using target as the context.
                ShareUtils.openUrl((Context) target,
                                Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
            }
            case 13: {
                ((StorePictureRequest) target).reportFailure("User canceled the download.");
                break;
            }
            // Every kind not matched above, including negative values, cancels the script prompt
            // held as target.
            default: {
                ((JsPromptResult) target).cancel();
                break;
            }
        }
    }
}
