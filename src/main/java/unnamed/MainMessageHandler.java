/*
 * Routes Handler messages to one of three screens chosen by kind: it refreshes playlist rows,
 * drives the main activity's dialogs, toasts, library scans and add-to-library progress, and
 * updates a network browser's file list and discovered hosts. While queueing is true, messages are
 * copied into pendingMessages instead of being handled, and flushPending later re-sends them in
 * arrival order through this same handler. In the activity case every branch is skipped unless the
 * activity is resumed. Several branches chain more work by posting new codes to the activity's
 * uiHandler, for example 605 then 615, or 619 then 616.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPApplication;
import com.nortalix.bsplayeran.BPBaseEngine;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Dispatches on kind: 0 treats target as a PlaylistFragment, 1 as a BSPMain_new, and any other
 * value as a NetworkBrowserFragment. A wrong kind for the target fails with a ClassCastException
 * on the first message.
 */
public final class MainMessageHandler extends Handler {
    /**
     * FIFO of message copies held while queueing is on; handleMessage appends at the end and
     * flushPending drains from the front.
     */
    public final Vector pendingMessages = new Vector();
    /**
     * Fixed at construction and used as the switch selector in handleMessage, so it must match the
     * runtime type of target.
     */
    public final int kind;
    public final Object target;
    /**
     * While true, handleMessage only stores copies; flushPending is the shown place that sets it
     * back to false.
     */
    public boolean queueing;

    public MainMessageHandler(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }

    /**
     * Clears queueing before re-sending, because each re-sent message comes back through
     * handleMessage and would otherwise be queued again. An empty vector returns at once.
     */
    public final void flushPending() {
        this.queueing = false;
        while (true) {
            Vector vector = this.pendingMessages;
            if (vector.size() <= 0) return;
            Message message = (Message) vector.elementAt(0);
            vector.removeElementAt(0);
            sendMessage(message);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        int i;
        if (this.queueing) {
            // Stores a copy because the Looper recycles the original Message once handleMessage
            // returns, so a kept reference could later hold another message's fields.
            Message copy = new Message();
            copy.copyFrom(message);
            this.pendingMessages.add(copy);
            return;
        }
        int i2 = this.kind;
        switch (i2) {
            case 0: {
                PlaylistFragment dc = (PlaylistFragment) this.target;
                // Code 1001 redraws one row: arg2 is the adapter position, refreshed with a count
                // of 1 and a null payload. It is ignored while the fragment is not resumed.
                if (message.what == 1001) {
                    int index = message.arg2;
                    if (!dc.resumed) return;
                    dc.listAdapter.notifyItemRangeChanged(index, 1, (Object) null);
                    return;
                }
                // Only the exact combination of 1000 with arg1 2 and arg2 1 forwards onEvent(1,
                // 0); any other code is ignored in this case.
                if (message.what == 1000 && message.arg1 == 2 && message.arg2 == 1) {
                    dc.onEvent(1, 0);
                }
                return;
            }
            case 1: {
                // Boxed zero passed as the third PlaylistEntry argument when drawer entries are
                // built for 612 and 614.
                Integer zero = 0;
                BSPMain_new dVar = (BSPMain_new) this.target;
                Handler handler = dVar.uiHandler;
                // Messages that arrive while the activity is not resumed are dropped, not
                // deferred, since nothing is queued on this path.
                if (dVar.isResumed) {
                    if (message.what == 605) {
                        new NewsDialog().show(dVar.getSupportFragmentManager(), "BSPNewsDialog");
                        // After the news dialog, 615 is posted so the CPU check runs next.
                        handler.sendMessage(handler.obtainMessage(615));
                    } else if (message.what == 615) {
                        // The fallback is kept when SUPPORTED_ABIS is missing on the platform, so
                        // in that case only DeviceInfo.cpuType == 2 can show the warning.
                        String abi = "yy";
                        try {
                            abi = Build.SUPPORTED_ABIS[0];
                        } catch (NoSuchFieldError e) {
                            // older platforms lack SUPPORTED_ABIS
                        }
                        if (abi.equals("x86") || DeviceInfo.cpuType == 2) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(dVar);
                            builder.setTitle("Warning");
                            builder.setMessage("x86 CPU detected. Performance may be slower.");
                            builder.setCancelable(true);
                            builder.setPositiveButton(R.string.s_ok, new DialogClickListener(8));
                            builder.create().show();
                        }
                        if (dVar.isTvMode) {
                            handler.sendMessage(handler.obtainMessage(618));
                        }
                    } else if (message.what == 616) {
                        // arg1 111 asks startMediaScan for the true variant; the 616 messages this
                        // handler posts itself carry arg1 0, so they request false.
                        dVar.startMediaScan(message.arg1 == 111);
                    } else if (message.what == 606) {
                        // arg1 100 suppresses the dialog entirely; arg1 1 stores true under
                        // g_gen_par1 and any other value stores false.
                        if (message.arg1 != 100) {
                            ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("g_gen_par1", message.arg1 == 1);
                            exitConfirmDialog.setArguments(bundle);
                            exitConfirmDialog.dialogHost = new ComponentDispatcher(4, this);
                            exitConfirmDialog.show(dVar.getSupportFragmentManager(), "BSPLDialog");
                        }
                    } else if (message.what == 607) {
                        // obj must be a non-null folder path, since startsWith is called on it.
                        // arg1 1 marks an association, and then md_string is stored as null
                        // instead of the path.
                        String folderPath = (String) message.obj;
                        Bundle bundle2 = new Bundle();
                        boolean isAssociation = message.arg1 == 1;
                        dVar.fileAddTask = MediaImporter.getInstance();
                        bundle2.putInt("amdaction", 1);
                        String mdString = isAssociation ? null : folderPath;
                        bundle2.putString("md_string", mdString);
                        if (dVar.mediaLibUtils != null) {
                            dVar.mediaLibUtils.cancelScan();
                        }
                        dVar.fileAddTask.addToLibrary(dVar, dVar.uiHandler, folderPath, false, false, false, false, 0, folderPath.startsWith("smb://"), bundle2, null);
                    } else if (message.what == 608) {
                        BSPMisc.startPlaybackFromQueue(-1L, null, null);
                    } else if (message.what == 617) {
                        BPMediaLib mediaLib = new BPMediaLib(BPApplication.appContext);
                        mediaLib.open();
                        SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(BPApplication.appContext);
                        // Resolves which queue to play: the stored last queue id, or when that is
                        // negative or missing, the queue id of item 0. Example: no preferences
                        // gives -1, the lookup gives 0, so the empty-queue toast shows and nothing
                        // plays; a lookup of 42 plays queue 42.
                        long queueId = -1;
                        if (prefs != null) {
                            queueId = prefs.getLong("rtprflastpqid", -1);
                        }
                        if (queueId < 0 && (queueId = mediaLib.getQueueIdForItem(0)) == 0) {
                            Toast.makeText(dVar.getApplicationContext(), R.string.shortcut_playq_empty, 1).show();
                        }
                        // The database is released before playback starts, and playback happens
                        // only for a positive id.
                        mediaLib.releaseDatabase();
                        if (queueId > 0) {
                            BSPMisc.startPlaybackQueueItem(queueId);
                        }
                    } else if (message.what == 609) {
                        if (dVar.isResumed) {
                            if (dVar.activeProgressDialog != null) {
                                dVar.activeProgressDialog.dismiss();
                                dVar.activeProgressDialog = null;
                            }
                            // The toast text comes from obj and is shown only when both arg1 and
                            // arg2 are 1; the scan listeners are notified either way.
                            if (message.arg1 == 1 && message.arg2 == 1) {
                                Toast.makeText(dVar, (String) message.obj, 0).show();
                            }
                            dVar.notifyScanListeners(1, 0);
                        }
                    } else if (message.what == 610) {
                        if (dVar.isResumed) {
                            SendJob manager = SendJob.getInstance();
                            // The loaded interstitial is shown only while ads are on.
                            if (((AtomicBoolean) manager.adsEnabled).get()) {
                                boolean z = dVar.isResumed;
                                InterstitialAd action = (InterstitialAd) manager.interstitialAd;
                                if (action != null && z) action.show(dVar);
                            }
                        }
                    } else if (message.what == 611) {
                        // Traces to three outcomes: arg1 2 or 5 shows the server-error toast,
                        // 99999 refreshes the nav drawer, and any other value does nothing.
                        if (message.arg1 != 2) {
                            if (message.arg1 != 5) {
                                if (message.arg1 != 99999) return;
                                dVar.refreshNavDrawer();
                                return;
                            }
                        }
                        Toast.makeText(dVar.getApplicationContext(), R.string.s_b2go_server_err, 1).show();
                    } else if (message.what == 612) {
                        // Appends one network entry, with id from arg1 and title from obj, only
                        // when the drawer view and its adapter both exist.
                        int id2 = message.arg1;
                        String name = (String) message.obj;
                        ExpandableListView drawerView = (ExpandableListView) dVar.findViewById(R.id.nav_drawer);
                        if (drawerView != null) {
                            NavigationAdapter navigationAdapter = (NavigationAdapter) drawerView.getExpandableListAdapter();
                            if (navigationAdapter != null) {
                                navigationAdapter.networkItems.add(new PlaylistEntry(id2, name, zero));
                                navigationAdapter.refresh();
                            }
                        }
                    } else if (message.what == 614) {
                        ExpandableListView expandableListView = (ExpandableListView) dVar.findViewById(R.id.nav_drawer);
                        if (expandableListView != null) {
                            NavigationAdapter navigationAdapter2 = (NavigationAdapter) expandableListView.getExpandableListAdapter();
                            if (navigationAdapter2 != null) {
                                // Rebuilds the network entries from the engine's root items; a
                                // null array leaves the list empty, but refresh still runs.
                                navigationAdapter2.networkItems.clear();
                                BPBaseEngine.BPItemInfo[] rootItems = ConfigSource.engine.getCPRootItems();
                                if (rootItems != null) {
                                    for (BPBaseEngine.BPItemInfo bPItemInfo : rootItems) {
                                        navigationAdapter2.networkItems.add(new PlaylistEntry(bPItemInfo.id, bPItemInfo.title, zero));
                                    }
                                }
                                navigationAdapter2.refresh();
                            }
                        }
                    } else if (message.what == 604) {
                        // arg1 1 only toasts that a new version is available; arg1 2 shows a note
                        // dialog with obj as its text; other values are ignored.
                        if (message.arg1 == 1) {
                            Toast.makeText(dVar, R.string.s_new_ver_avail, 1).show();
                        } else if (message.arg1 == 2) {
                            DialogClickListener clickListener = new DialogClickListener(11);
                            GenericDialog dialog = new GenericDialog();
                            dialog.clickListener = clickListener;
                            dialog.cancelListener = null;
                            dialog.title = "Note";
                            dialog.message = (String) message.obj;
                            dialog.show(dVar.getSupportFragmentManager(), "BSPGenericDialog");
                        }
                    } else if (message.what == 505) {
                        dVar.scanState = 1;
                    } else if (message.what == 500) {
                        // Add-to-library progress: 502 opens a cancellable progress dialog, 503
                        // shows the running count from arg2, for example "(7)" after the label,
                        // and 501 or 504 finish the add.
                        int action = message.arg1;
                        if (action == 502) {
                            dVar.progressDialog1 = dVar.showProgressDialog(dVar.getString(R.string.s_addingfiles), true, new CancelDispatcher(1, this));
                        } else if (action == 503) {
                            if (dVar.progressDialog1 != null && dVar.isResumed) {
                                String progress = dVar.getString(R.string.s_addingfiles) + " (" + message.arg2 + ")";
                                dVar.progressDialog1.setMessage(progress);
                            }
                        } else if (action == 501 || action == 504) {
                            int count = message.arg2;
                            // For 504, a count of 0 just closes the dialog and drops the task
                            // without playback or toast. A count of 3 toasts "3 " plus the plural
                            // label, then goes on to the same finishing path as 501.
                            if (action == 504) {
                                if (count == 0) {
                                    Dialog addDialog = dVar.progressDialog1;
                                    if (addDialog != null) {
                                        if (dVar.isResumed) {
                                            addDialog.dismiss();
                                        }
                                        dVar.progressDialog1 = null;
                                    }
                                    dVar.fileAddTask = null;
                                    return;
                                }
                                if (count > 1) {
                                    Toast.makeText(dVar, count + " " + dVar.getString(R.string.s_itemsaddedq), 0).show();
                                } else {
                                    Toast.makeText(dVar, dVar.getString(R.string.s_itemaddedq), 0).show();
                                }
                            }
                            Bundle data = message.getData();
                            // amdaction defaults to -1 when absent. Value 1 is the one the 607
                            // branch puts in its bundle.
                            int mdAction = -1;
                            if (data != null) {
                                mdAction = data.getInt("amdaction", -1);
                            }
                            // Action 1 starts playback at the added item only when its id is
                            // positive and it is not a directory; md_orgfile replaces md_string as
                            // the path when md_ishlspl is set. Otherwise playback starts from 0
                            // with no path.
                            if (mdAction == 1) {
                                long itemId;
                                if (data != null) {
                                    itemId = data.getLong("md_itemid", 0L);
                                } else {
                                    itemId = 0L;
                                }
                                String path = data.getString("md_string");
                                if (data.getBoolean("md_ishlspl", false)) {
                                    path = data.getString("md_orgfile");
                                }
                                boolean isDir = data.getBoolean("md_isdir", false);
                                if (itemId > 0L && !isDir) {
                                    BSPMisc.startPlaybackFromQueue(itemId, path, data);
                                } else {
                                    BSPMisc.startPlaybackFromQueue(0L, null, data);
                                }
                            } else if (mdAction == 2) {
                                // Action 2 on a resync toasts added and removed counts, taking the
                                // removed text from obj, and only when obj is non-null. Without a
                                // resync it toasts only the added count from arg2.
                                if (data.getBoolean("md_o_resync", false)) {
                                    if (message.obj != null) {
                                        String summary = message.arg2 + " " + dVar.getString(R.string.s_itemsadded) + ", "
                                                + (String) message.obj + " " + dVar.getString(R.string.s_itemsremove);
                                        Toast.makeText(dVar.getApplicationContext(), summary, 0).show();
                                    }
                                } else {
                                    Toast.makeText(dVar.getApplicationContext(),
                                            message.arg2 + " " + dVar.getString(R.string.s_itemsadded), 0).show();
                                }
                            } else {
                                dVar.notifyScanListeners(1, 0);
                            }
                            // The dialog is dismissed only while resumed, but the reference is
                            // always cleared, so a later 503 finds null and skips its update.
                            Dialog addDialog = dVar.progressDialog1;
                            if (addDialog != null) {
                                if (dVar.isResumed) {
                                    addDialog.dismiss();
                                }
                                dVar.progressDialog1 = null;
                            }
                            dVar.fileAddTask = null;
                        }
                    } else if (message.what == 600) {
                        // Closes the second progress dialog, toasts the text in obj and notifies
                        // scan listeners.
                        if (dVar.progressDialog2 != null) {
                            if (dVar.isResumed) {
                                dVar.progressDialog2.dismiss();
                            }
                            dVar.progressDialog2 = null;
                        }
                        String name2 = (String) message.obj;
                        Toast.makeText(dVar.getApplicationContext(), name2, 0).show();
                        dVar.notifyScanListeners(1, 0);
                    } else if (message.what == 601 || message.what == 602) {
                        if (dVar.progressDialog3 != null) {
                            if (dVar.isResumed) {
                                dVar.progressDialog3.dismiss();
                            }
                            dVar.progressDialog3 = null;
                        }
                        // arg1 99999 is the same value the 9999 branch gives its
                        // LibraryMaintenanceThread; it sets scanState 2 and posts 616 to start a
                        // fresh scan instead of notifying listeners.
                        if (message.arg1 == 99999) {
                            dVar.scanState = 2;
                            handler.sendMessage(handler.obtainMessage(616));
                        } else {
                            dVar.notifyScanListeners(1, 0);
                        }
                    } else if (message.what == 603) {
                        // arg1 selects start, stop or a storage-permission request; arg2 1 decides
                        // whether the start or stop toast is shown, and stop always notifies
                        // listeners.
                        if (message.arg1 == 1) {
                            if (message.arg2 == 1) {
                                Toast.makeText(dVar, R.string.s_start_scan, 0).show();
                            }
                        } else if (message.arg1 == 2) {
                            if (message.arg2 == 1) {
                                Toast.makeText(dVar, R.string.s_stop_scan, 0).show();
                            }
                            dVar.notifyScanListeners(1, 0);
                        } else if (message.arg1 == 3) {
                            dVar.requestStoragePermissions();
                        }
                    } else if (message.what < 1000 || message.what >= 2000) {
                        if (message.what == 619) {
                            int i4 = message.arg1;
                            // arg1 1 sets skipMlCheck and shows a wait dialog. arg1 2 clears both,
                            // then posts 616 after 500 ms, which calls startMediaScan(false)
                            // because the new message's arg1 is 0.
                            if (i4 == 1) {
                                dVar.skipMlCheck = true;
                                dVar.activeProgressDialog = dVar.showProgressDialog(dVar.getString(R.string.s_wait), false, null);
                            } else if (i4 == 2) {
                                dVar.skipMlCheck = false;
                                if (dVar.activeProgressDialog != null) {
                                    if (dVar.isResumed) {
                                        dVar.activeProgressDialog.dismiss();
                                    }
                                    dVar.activeProgressDialog = null;
                                }
                                handler.sendMessageDelayed(handler.obtainMessage(616), 500);
                            }
                        } else if (message.what == 9999) {
                            // Resets scanState, cancels any running scan and keeps the wait dialog
                            // in progressDialog3, which the 601 and 602 handling later dismisses.
                            dVar.scanState = 0;
                            if (dVar.mediaLibUtils != null) {
                                dVar.mediaLibUtils.cancelScan();
                            }
                            dVar.progressDialog3 = dVar.showProgressDialog(dVar.getString(R.string.s_wait), false, null);
                            new LibraryMaintenanceThread(dVar.uiHandler, dVar, 99999, 0L).start();
                        }
                    } else {
                        dVar.handleScanMessage(message);
                    }
                }
                return;
            }
            default: {
                // Every message is dropped while the browser fragment is not resumed.
                SmbBrowserFragment browser = (SmbBrowserFragment) this.target;
                if (!browser.resumed) return;
                // Code 1 ends a file listing: the thread reference is cleared under the fragment's
                // lock and the loading dialog is closed. arg1 0 means the list loaded; any other
                // value clears lastDir.
                if (message.what == 1) {
                    synchronized (browser) {
                        browser.fileListThread = null;
                    }
                    if (!(browser.fileListDialog == null || !browser.fileListDialog.isShowing() || !browser.resumed)) {
                        browser.fileListDialog.dismiss();
                    }
                    browser.fileListDialog = null;
                    browser.adapter.hidden = false;
                    int i5 = message.arg1;
                    if (i5 == 0) {
                        // lanOnly is one-shot: when set, it is cleared and the options menu is rebuilt once.
                        if (browser.lanOnly) {
                            browser.lanOnly = false;
                            browser.requireActivity().invalidateOptionsMenu();
                        } else {
                            browser.lanOnly = false;
                        }
                        browser.adapter.notifyDataSetChanged();
                        String currentPath = browser.adapter.getCurrentPath();
                        View headerView = browser.rootView;
                        if (headerView != null) {
                            TextView headerText = (TextView) headerView.findViewById(R.id.bHeader);
                            if (headerText != null) {
                                // A null current path is shown as "-".
                                headerText.setText(currentPath == null ? "-" : currentPath);
                            }
                        }
                        // savedPosition is narrowed to int for scrolling.
                        browser.adapter.scrollToPosition((int) browser.savedPosition);
                        // Thumbnail scanning starts only in a non-zero view mode and when the list
                        // has items.
                        if (browser.viewMode > 0 && browser.adapter.items.size() > 0) {
                            browser.updateThumbScan(true);
                        }
                    } else {
                        browser.lastDir = null;
                    }
                    if (message.obj != null) {
                        Toast.makeText(browser.requireActivity(), (String) message.obj, 0).show();
                        message.obj = null;
                    }
                    ((BSPMain_new) browser.activityComm).updateBackCallback();
                    // arg1 -2 with arg2 a valid index into hostUris opens that host's dialog; for
                    // example, arg2 3 with four stored hosts opens the fourth.
                    if (i5 == -2 && (i = message.arg2) >= 0 && i < browser.hostUris.size()) {
                        browser.showSmbDialog(i);
                    }
                } else if (message.what == 202) {
                    browser.adapter.notifyDataSetChanged();
                } else if (message.what == 1001) {
                    int index3 = message.arg2;
                    if (!browser.resumed) return;
                    browser.adapter.notifyItemRangeChanged(index3, 1, (Object) null);
                } else if (message.what == 900) {
                    // Code 900 reports the network scan: arg1 100 ends it, stopping the scanner,
                    // closing its dialog, then saving and reloading hosts; arg1 1 carries one
                    // found host as a list of host and name.
                    int endPoint = message.arg1;
                    if (endPoint == 100) {
                        NetScanner.stop();
                        if (browser.scanDialog != null) {
                            browser.scanDialog.dismiss();
                            browser.scanDialog = null;
                        }
                        browser.saveHostList();
                        browser.loadHostList();
                    } else if (endPoint == 1) {
                        List hostEntry = (List) message.obj;
                        String host = (String) hostEntry.get(0);
                        String name3 = (String) hostEntry.get(1);
                        if (browser.hostUris == null) {
                            browser.hostUris = new ArrayList();
                        }
                        if (browser.hostNames == null) {
                            browser.hostNames = new ArrayList();
                        }
                        if (!(browser.hostUris == null || host == null)) {
                            Iterator it = browser.hostUris.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    browser.hostUris.add("smb://" + host);
                                    browser.hostNames.add(name3);
                                    int size = browser.hostUris.size() - 1;
                                    DirList dirList = new DirList(0L, name3, true);
                                    dirList.path = (String) browser.hostUris.get(size);
                                    dirList.type = 1;
                                    browser.adapter.addItem(dirList);
                                    browser.adapter.notifyDataSetChanged();
                                    break;
                                }
                                try {
                                    if (host.equals(new URI(((String) it.next()).replaceAll(" ", "%20")).getHost())) {
                                        break;
                                    }
                                } catch (URISyntaxException e2) {
                                    break;
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
