/*
 * Runs the player's main screen: it shows one of several browsing sections (media library, local
 * files, network shares, playlist browser) in a fragment container and turns menu, context-menu
 * and file actions into media-library database changes, import tasks, dialogs or playback. Scan
 * progress arrives as handler messages that drive a progress bar, a notification and the
 * registered ContentListeners, which also receive refresh, back and key events through
 * notifyScanListeners and dispatchKeyToListeners. State is shared through fields: the lazily
 * created savedState bundle, lastFragmentIndex (also the fragment tag), scanState, mediaLibUtils
 * and the listener list. Lifecycle order matters: onCreate loads preferences and picks a section,
 * onStart and onResume set isStarted and isResumed, which scan and menu handling require, and
 * onPause releases the scan helper, ads and receivers and persists the UI state that onCreate
 * reads back.
 */
package com.nortalix.bsplayeran;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ContextMenu;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NotificationCompat;
import androidx.core.view.ViewCompat;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nortalix.bspandroid.free.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteStatement;

import unnamed.ActivityComm;
import unnamed.ActivityRef;
import unnamed.AddToPlaylistClickListener;
import unnamed.ApiLevelUtil;
import unnamed.BackInvokeCallback;
import unnamed.BackgroundTask;
import unnamed.BaseComponent;
import unnamed.BaseFragment;
import unnamed.CacheFileFilter;
import unnamed.CancelListener;
import unnamed.ClickDispatcher;
import unnamed.CommonUtils;
import unnamed.ConfigBuilder;
import unnamed.ConfigSource;
import unnamed.ConfirmDialogFragment;
import unnamed.ContentListener;
import unnamed.DeferredTask;
import unnamed.DeleteConfirmListener;
import unnamed.DeletePlaylistItemsTask;
import unnamed.DeviceUtils;
import unnamed.DialogCallbackHost;
import unnamed.DialogClickListener;
import unnamed.DownloadRequest;
import unnamed.DrawerCallbacks;
import unnamed.ErrorReporter;
import unnamed.DrawerToggleHelper;
import unnamed.FileBrowserFragment2;
import unnamed.FileListAdapter;
import unnamed.FilePropertiesDialog;
import unnamed.HostActivity;
import unnamed.LanguagePrefHandler;
import unnamed.ListUtils;
import unnamed.ListenerForwarder;
import unnamed.MainActivityRef;
import unnamed.MainClickListener;
import unnamed.MainMessageHandler;
import unnamed.MediaAddClickListener;
import unnamed.MediaHost;
import unnamed.MediaImporter;
import unnamed.MediaListCursor;
import unnamed.MediaQueueTask;
import unnamed.NavChildClickListener;
import unnamed.NavigationListener;
import unnamed.NavigationAdapter;
import unnamed.NetworkChangeReceiver;
import unnamed.PathUtils;
import unnamed.PlaylistBrowserFragment;
import unnamed.PlaylistEntry;
import unnamed.PlaylistFragment;
import unnamed.PlaylistNameDialog;
import unnamed.PlaylistRef;
import unnamed.PrefsHelper;
import unnamed.QueueItemsTask;
import unnamed.RemoteCallbackTask;
import unnamed.ResourceHolder;
import unnamed.SearchExpandListener;
import unnamed.SelectionStore;
import unnamed.SendJob;
import unnamed.TypedDelegate;
import unnamed.SmbBrowserFragment;
import com.google.android.material.snackbar.Snackbar;
import unnamed.SortDialog;
import unnamed.ThemeSettings;
import unnamed.ThreadCancelListener;
import unnamed.UpdateTask;

public class BSPMain_new extends HostActivity implements ActivityComm, SearchView.OnQueryTextListener, DrawerCallbacks, MainActivityRef, MediaHost, DialogCallbackHost {
   /**
    * Count of live instances of this activity, incremented under a lock in onCreate and
    * decremented in onDestroy; only when it falls to zero are the shared activity references and
    * theme flag reset.
    */
   public static int instanceCount;
   /**
    * Toggle used when the layout has a DrawerLayout; when it is set, onPostCreate and
    * onConfigurationChanged sync it and skip navDrawerHelper.
    */
   public ActionBarDrawerToggle drawerHelper;
   /**
    * Fallback toggle created when the layout has the navigation list but no DrawerLayout; its
    * activity field is pointed back at this instance.
    */
   public DrawerToggleHelper navDrawerHelper;
   /**
    * Scan helper obtained lazily in startMediaScan's service start and in onResume, then
    * cancelled, released and set to null in onPause, so every user null-checks it before calling
    * cancelScan.
    */
   public BPMLUtils mediaLibUtils;
   /**
    * Set on the first scan message when posting is allowed; it is reset to null if notifications
    * are disabled, which silences every scan notification for the rest of this instance.
    */
   public NotificationManager notificationManager;
   /**
    * Builder created once on the "bpnchanmedia" channel and reused for all scan notifications,
    * each posted under id 1 so it replaces the previous one.
    */
   public NotificationCompat.Builder notificationBuilder;
   /**
    * Grid preference captured in openPreferences before the settings screen opens;
    * onActivityResult compares it with the new value to decide whether the section must be
    * rebuilt.
    */
   public boolean gridLayout;
   public BackInvokeCallback backCallback;
   /**
    * Item total taken from arg1 of message 1005; message 1006 divides by it to turn a count into a
    * percentage, so 1005 has to arrive before any 1006 of the same scan.
    */
   public int scanMaxProgress;
   /**
    * Scan gate: startMediaScan runs only while this is nonzero, treats 2 as the first scan and
    * sets 0 once it starts a scan; 1 is set when automatic scanning is off in preferences or when
    * a stop message carries arg1 1.
    */
   public int scanState = 2;
   /**
    * Index of the section on screen, also used as its fragment tag in decimal form; it is
    * persisted in preferences and the instance bundle and restored in onCreate.
    */
   public int lastFragmentIndex = 0;
   /**
    * navMode of the fragment last placed or found by showSection; updateBackCallback reads it to
    * decide whether back needs intercepting.
    */
   public int navModeCurrent = 0;
   /**
    * Zero for ordinary sections; showSection sets 1 or 2 when it builds section 3 or 4, and
    * handleBackPress uses it to return to that section from a nested view.
    */
   public int mainNavMode = 0;
   /**
    * Bit 1 mirrors the enableUpnpDisc preference through applyPlayerPrefs; onResume registers the
    * engine callback and posts message 614 only while it is set.
    */
   public int upnpFlags = 0;
   /**
    * True between onResume and onPause; startMediaScan does nothing while false.
    */
   public boolean isResumed = false;
   /**
    * True between onStart and onStop; handleMenuAction ignores every action while false.
    */
   public boolean isStarted = false;
   /**
    * Mirrors the "precuradd" preference (default true) and is passed to the add-to-playlist dialog
    * listener.
    */
   public boolean addCurrentDirOnQueue = false;
   /**
    * View mode for the local file section (section 1), read from "lvmodefs".
    */
   public int libViewModeFs = 1;
   /**
    * View mode for the network share section (section 2), read from "lvmodesmb".
    */
   public int libViewModeSmb = 1;
   /**
    * View mode for the library section when it shows a media type rather than a playlist, read
    * from "lvmodelib" with default 4.
    */
   public int libViewModeLib = 4;
   /**
    * View mode for the library section when the saved media type id is 0 and the saved playlist id
    * is positive, read from "lvmodelibpl".
    */
   public int libViewModeLibPl = 1;
   /**
    * Orientation sampled by isLandscape in onStart and saved in the instance bundle.
    */
   public boolean isLandscapeState = false;
   /**
    * Orientation at the time showSection last built a fragment; a mismatch with isLandscapeState
    * forces a rebuild for view modes 2 and above.
    */
   public boolean lastIsLandscape = false;
   /**
    * Registered ContentListeners, created on first add; notifications iterate over a clone, so a
    * listener may add or remove listeners during its own callback.
    */
   public ArrayList scanListeners = null;
   /**
    * Session bundle behind the getSaved and putSaved helpers, created on first use; it holds the
    * search filter, saved media type and playlist ids and folder positions, and goes into the
    * instance bundle and partly into preferences.
    */
   public Bundle savedState = null;
   /**
    * Search action item rebuilt by each onCreateOptionsMenu; collapseSearch and the search key act
    * on it.
    */
   public MenuItem searchMenuItem = null;
   /**
    * Set just before a programmatic collapse so that the text change the collapse produces is
    * ignored by onQueryTextChange instead of clearing the saved filter.
    */
   public boolean searchCollapsing = false;
   /**
    * Becomes true once the first-run drawer display has been shown at least three times, after
    * which onCreate no longer opens the drawer on launch.
    */
   public boolean drawerOpenedOnce = false;
   /**
    * Set after returning from settings and consumed by onResume, which then refreshes the
    * navigation adapter and the lists.
    */
   public boolean prefsChanged = false;
   /**
    * Spinner shown while a background thread works on a multi-item selection; the thread is
    * expected to dismiss it, and cancelling it goes to a ThreadCancelListener holding that thread.
    */
   public ProgressDialog activeProgressDialog = null;
   /**
    * Makes the notification setup in handleScanMessage run only on the first non-listener scan
    * message.
    */
   public boolean firstNotificationCheck = true;
   /**
    * Chosen in onCreate from the UI mode type; it selects the TV theme and layout, skips toolbar
    * and drawer setup, enables scan snackbars and disables the back callback.
    */
   public boolean isTvMode = false;
   public boolean skipMlCheck = false;
   /**
    * Copy of the "prfrtmflags" preference; when bit 1 is set, startMediaScan does not ask for
    * all-files access.
    */
   public int runtimeFlags = 0;
   /**
    * Set in onCreate when the package requests MANAGE_EXTERNAL_STORAGE; it gates the all-files
    * access prompts and the media and USB receivers.
    */
   public boolean hasManageStoragepermission = false;
   /**
    * Tracks whether backCallback is currently registered with the back dispatcher, so
    * updateBackCallback and onPause register or unregister it at most once.
    */
   public boolean backCallbackRegistered = false;
   public NetworkChangeReceiver mediaMountReceiver = null;
   public NetworkChangeReceiver usbReceiver = null;
   /**
    * True on API 33 and later, where back is handled through the back-invoked callback; the key
    * handlers only treat the back key themselves when this is false.
    */
   public final boolean backInvokeSupported = Build.VERSION.SDK_INT >= 33;
   /**
    * Ensures the notification permission is requested at most once per instance; after that
    * startMediaService proceeds whatever the answer was.
    */
   public boolean notificationPermissionRequested = false;
   /**
    * Back presses counted toward the double-press exit: the first non-forced press shows a toast
    * and raises it to 1, and collapseSearch and onStop reset it to 0.
    */
   public long backPressCount = 0L;
   /**
    * Selects the back-callback rule in updateBackCallback: when true the callback stays registered
    * until the first back press; when false it depends on whether the shown fragment can go back.
    */
   public boolean useBackForNavigation = true;
   public ProgressDialog progressDialog1 = null;
   /**
    * Importer singleton fetched anew before each import; onPause marks it busy.
    */
   public MediaImporter fileAddTask = null;
   public ProgressDialog progressDialog2 = null;
   public ProgressDialog progressDialog3 = null;
   /**
    * Handler owned by this activity that receives scan and UI messages; onPause turns on its
    * queueing and onResume calls flushPending to deliver what was held.
    */
   public final MainMessageHandler uiHandler = new MainMessageHandler(1, this);
   /**
    * Guards channel creation so the "bpnchanmedia" channel lookup and creation run at most once
    * per instance.
    */
   public boolean notificationChannelCreated = false;

   /**
    * Selection iterator values are Long list positions converted to int and mapped to item names;
    * with sortMode 0 or below the result is an empty list, and every caller only calls this when
    * sortMode exceeds 1.
    */
   public static ArrayList collectQueueIds(FileListAdapter adapter) {
      ArrayList queueIds = new ArrayList<>();
      if (adapter.sortMode > 0) {
         Iterator it = adapter.getSelectionIterator();
         while (it.hasNext()) {
            queueIds.add(adapter.getItemName(((Long) it.next()).intValue()));
         }
      }
      return queueIds;
   }

   /**
    * Maps a file-browser action to a dialog, deletion, playlist add, direct play or import; a null
    * fileName falls back to the adapter's hash for itemIndex and a null dirPath to the adapter's
    * current path, and a folder-changed action does nothing.
    */
   public final void handleFileAction(int fileAction, FileListAdapter adapter, DirList dirEntry, int itemIndex, String fileName, String dirPath) {
      if (fileAction != R.id.fact_folder_changed) {
         String filePath;
         if (fileName == null) {
            filePath = adapter.getItemHash(itemIndex);
         } else {
            filePath = fileName;
         }
         String currentDir;
         if (dirPath == null) {
            currentDir = adapter.getCurrentPath();
         } else {
            currentDir = dirPath;
         }
         boolean isDir;
         // Playlist files are handled like folders: the playback and import paths below treat both
         // as containers rather than single tracks.
         if (!MediaImporter.isPlaylistFile(fileName) && (dirEntry == null || !dirEntry.isDir())) {
            isDir = false;
         } else {
            isDir = true;
         }
         boolean enqueueMode;
         if (fileAction == R.id.m_enqueue) {
            enqueueMode = true;
         } else {
            enqueueMode = false;
         }
         boolean isSmb;
         if (filePath != null && filePath.startsWith("smb://")) {
            isSmb = true;
         } else {
            isSmb = false;
         }
         if (!isDir) {
            if (dirPath != null && dirEntry != null && dirEntry.isDir()) {
               isDir = true;
            } else {
               isDir = false;
            }
         }
         int asAudio;
         // Play-as-audio becomes an ordinary play whose asAudio value 2 is carried into
         // tryPlayFile and the importer; every other action carries 0.
         if (fileAction == R.id.fact_play_aud) {
            fileAction = R.id.m_play;
            asAudio = 2;
         } else {
            asAudio = 0;
         }
         // BSPMisc.disabled is true when the "pdefpbpos" preference is 1 (see applyPlayerPrefs),
         // and then play and play-from-start trade places, so the default tap starts from the
         // beginning.
         boolean swapPlay = BSPMisc.disabled;
         if (swapPlay && fileAction == R.id.m_play) {
            fileAction = R.id.m_playb;
         } else if (swapPlay && fileAction == R.id.m_playb) {
            fileAction = R.id.m_play;
         }
         // Properties are built from the engine's media-info text for the path; the third argument
         // "0" takes the place of the thumbnail key that the library variant in handleMenuAction
         // passes.
         if (fileAction == R.id.m_fileprop) {
            int engineState = BPlayerEngine.CODEC_NONE;
            String mediaInfo = ConfigSource.engine.getMediaInfo(filePath);
            FilePropertiesDialog propDialog = new FilePropertiesDialog();
            Bundle propArgs = new Bundle();
            propArgs.putString("g_gen_par1", filePath);
            propArgs.putString("g_gen_par2", mediaInfo);
            propArgs.putString("g_gen_par3", "0");
            propDialog.setArguments(propArgs);
            propDialog.show(getSupportFragmentManager(), "BSPFileProp");
            return;
         }
         ArrayList noSelection = null;
         if (fileAction == R.id.m_delete) {
            // With an active multi-selection (sortMode above 1) the names of all selected items go
            // to the delete listener; otherwise the list stays null and only filePath is deleted.
            ArrayList deleteIds = adapter != null && adapter.actionModeActive && adapter.sortMode > 1 ? collectQueueIds(adapter) : noSelection;
            // A path containing ".." gets no confirmation dialog and the method ends without
            // deleting anything.
            if (filePath == null || !filePath.contains("..")) {
               AlertDialog.Builder builder = new AlertDialog.Builder(this);
               builder.setMessage(R.string.s_confirmdel).setCancelable(true)
                     .setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this, filePath, deleteIds, 0))
                     .setNegativeButton(android.R.string.no, new DialogClickListener(9));
               builder.create().show();
               return;
            }
         } else {
            if (fileAction == R.id.m_addpl || fileAction == R.id.m_resyncpl) {
               ArrayList selectedIds = adapter != null && adapter.actionModeActive && adapter.sortMode > 1 ? collectQueueIds(adapter) : noSelection;
               // Network entries keep their directory entry for the dialog listener; local ones
               // pass null.
               if (isSmb) {
                  showAddToPlaylistDialog(filePath, adapter.getItemText(itemIndex), addCurrentDirOnQueue, dirEntry, fileAction == R.id.m_resyncpl, selectedIds);
                  return;
               }
               showAddToPlaylistDialog(filePath, adapter.getItemText(itemIndex), addCurrentDirOnQueue, null, fileAction == R.id.m_resyncpl, selectedIds);
               return;
            }
            if (fileAction != R.id.fact_mark_p && fileAction != R.id.fact_clear_p) {
               int forcePmArg = -1;
               // Play actions first cancel any running library scan so the scan does not compete
               // with playback.
               if (fileAction == R.id.m_play || fileAction == R.id.m_playb || fileAction == R.id.m_playmode) {
                  BPMLUtils utils = mediaLibUtils;
                  if (utils != null) {
                     utils.cancelScan();
                  }
                  // Play-mode asks for the decoding mode opposite to the stored one: forcePmArg is
                  // 0 when videoHWDecoding is nonzero and 1 when it is zero or preferences are
                  // missing; other plays keep -1.
                  if (fileAction == R.id.m_playmode) {
                     SharedPreferences sharedPreferences = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
                     if ((sharedPreferences != null ? sharedPreferences.getInt("videoHWDecoding", 0) : 0) != 0) {
                        forcePmArg = 0;
                     } else {
                        forcePmArg = 1;
                     }
                  }
                  // A multi-selection plays the selected names as one list, with the folder flag
                  // cleared and no resume.
                  if (adapter != null && adapter.actionModeActive && adapter.sortMode > 1) {
                     tryPlayFile(filePath, currentDir, false, false, forcePmArg, asAudio, collectQueueIds(adapter));
                     return;
                  }
                  // Returns here when tryPlayFile handled the file; folders, playlist files and
                  // the queue-on-play preference being off make it return false, and the code
                  // falls through to the importer.
                  if (!enqueueMode && tryPlayFile(filePath, currentDir, isDir, fileAction == R.id.m_playb, forcePmArg, asAudio, null)) {
                     return;
                  }
               }
               Bundle addArgs = new Bundle();
               fileAddTask = MediaImporter.getInstance();
               MainMessageHandler handler = this.uiHandler;
               // Non-play actions reach this branch, including enqueue and play-mode when
               // tryPlayFile declined it; only enqueue fills the argument bundle.
               if (fileAction != R.id.m_play && fileAction != R.id.m_playb) {
                  if (fileAction == R.id.m_enqueue) {
                     addArgs.putBoolean("md_isdir", true);
                     // Enqueuing a multi-selection hands the selected names to the importer with
                     // the queue-add flag false and returns before the single-path import below.
                     if (adapter != null && adapter.actionModeActive && adapter.sortMode > 1) {
                        ArrayList selectedIds = collectQueueIds(adapter);
                        BPMLUtils utils = mediaLibUtils;
                        if (utils != null) {
                           utils.cancelScan();
                        }
                        fileAddTask.addToLibrary(this, handler, filePath, enqueueMode, false, fileAction == R.id.m_playb, false, asAudio, isSmb, addArgs, selectedIds);
                        return;
                     }
                     if (!isDir) {
                        addArgs.putString("md_string", filePath);
                     }
                     addArgs.putString("md_orgfile", filePath);
                  }
               } else {
                  // Play arguments tell the importer what to do after importing: amdaction 1, the
                  // single file (omitted for folders), the folder flag, the original path and the
                  // forced play mode.
                  if (!enqueueMode) {
                     addArgs.putInt("amdaction", 1);
                  }
                  if (!isDir) {
                     addArgs.putString("md_string", filePath);
                  }
                  addArgs.putBoolean("md_isdir", isDir);
                  addArgs.putString("md_orgfile", filePath);
                  addArgs.putInt("md_o_forcepm", forcePmArg);
               }
               BPMLUtils utils = mediaLibUtils;
               if (utils != null) {
                  utils.cancelScan();
               }
               // addToQueue is the inverse of "penqaonpl" (default true), so with default settings
               // the importer is told not to add to the queue here.
               boolean addToQueue = !getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0).getBoolean("penqaonpl", true);
               fileAddTask.addToLibrary(this, handler, filePath, enqueueMode, addToQueue, fileAction == R.id.m_playb, false, asAudio, isSmb, addArgs, null);
               return;
            }
            long itemId;
            // Mark and clear played use the entry's library item id; with fileType -5000
            // runLibraryAction uses the id unchanged, and an id of 0 or no entry means nothing is
            // marked.
            if (dirEntry != null) {
               itemId = dirEntry.itemId;
            } else {
               itemId = 0L;
            }
            if (itemId > 0L) {
               runLibraryAction(itemId, -5000, adapter, fileAction == R.id.fact_mark_p);
               return;
            }
         }
      }
   }

   /**
    * Opens the display-mode chooser: the stored mode in g_gen_par1 is mapped to a list index (4 to
    * 3, 3 to 2, others unchanged), so a stored 4 preselects the fourth entry, and the chosen entry
    * is written under "pdispmode2".
    */
   public final void handleDialogAction(Bundle bundle) {
      if (bundle.getInt("f_action", 0) == R.id.fact_disp_mode) {
         int selected = bundle.getInt("g_gen_par1");
         if (selected == 4) {
            selected = 3;
         } else if (selected == 3) {
            selected = 2;
         }
         CharSequence[] modes = {getString(R.string.s_textmode), getString(R.string.s_thumbmode1),
               getString(R.string.s_thumbmode2), getString(R.string.s_thumbmode4)};
         String title = getString(R.string.menu_display_mode2);
         LanguagePrefHandler listDialog = new LanguagePrefHandler();
         listDialog.title = title;
         listDialog.items = modes;
         listDialog.selectedIndex = selected;
         listDialog.prefKey = "pdispmode2";
         listDialog.show(getSupportFragmentManager(), "BSPGenericListDialog");
      }
   }

   /**
    * Handles actions on library list rows; the adapter's media type and total decide what the row
    * is: -500 is a play-queue row, 0 with a positive total is a playlist content row, 1 to 5 with
    * a zero total is a library item, and -1 and -2 are other row kinds.
    */
   public final void handleMenuAction(int fact, FileListAdapter adapter, int position, long id, long mediaInfo, Bundle srcBundle) {
      if (this.isStarted) {
         int bytes;
         if (adapter != null) {
            bytes = adapter.getMediaType();
         } else {
            bytes = 0;
         }

         long total;
         if (adapter != null) {
            // The total doubles as the current playlist id for content rows: it is the move source
            // for fact_move_pl and the target playlist of the URL dialog.
            total = adapter.getTotalSize();
         } else {
            total = 0L;
         }

         boolean isQueue;
         if (adapter != null && bytes == -500) {
            isQueue = true;
         } else {
            isQueue = false;
         }

         boolean isConent;
         if (adapter != null && bytes == 0 && total > 0L) {
            isConent = true;
         } else {
            isConent = false;
         }

         int asAudio;
         if (fact == R.id.fact_play_aud) {
            fact = R.id.m_play;
            asAudio = 2;
         } else {
            asAudio = 0;
         }

         // Selecting an entry in the navigation browser opens it in the library section, titled
         // from "bpdbcdbtitle" or "/" when absent.
         if (fact == R.id.fact_bbrowsnavsel) {
            showLibraryItem(mediaInfo, id, srcBundle != null ? srcBundle.getString("bpdbcdbtitle", "/") : "/");
         } else if (fact == R.id.fact_del_pl_fnav) {
            // An id of 0 is ignored for playlist delete and rename, so a missing row never reaches
            // the database.
            if (id == 0L) {
               return;
            }
            BPMediaLib mediaLib = new BPMediaLib(this);
            mediaLib.open();
            // With a multi-selection every selected playlist is deleted inside one transaction;
            // otherwise just the row's playlist, then the drawer and listeners are refreshed.
            if (adapter.sortMode > 1) {
               mediaLib.beginDbTransaction();
               Iterator iter = adapter.getSelectionIterator();
               if (iter != null) {
                  while (iter.hasNext()) {
                     mediaLib.deletePlaylist((Long) iter.next());
                  }
               }
               mediaLib.commitTransaction();
            } else {
               mediaLib.deletePlaylist(id);
            }
            mediaLib.releaseDatabase();
            refreshNavDrawer();
            notifyScanListeners(1, 0);
         } else if (fact == R.id.fact_ren_pl_fnav) {
            if (id == 0L) {
               return;
            }
            showPlaylistNameDialog(id, srcBundle != null ? srcBundle.getString("bpdbcdbtitle", "/") : "/");
         } else {
            if (fact == R.id.fact_del_pl) {
               BPMLUtils utils = mediaLibUtils;
               if (utils != null) {
                  utils.cancelScan();
               }
               // A multi-selection is copied and removed on a worker thread behind a cancellable
               // spinner, since it can touch many rows; the method returns while the thread runs.
               if (adapter != null && adapter.actionModeActive && adapter.sortMode > 1) {
                  SelectionStore selection = adapter.copySelection();
                  Thread deleteThread = new Thread(new DeletePlaylistItemsTask(this, selection, bytes, total));
                  activeProgressDialog = showProgressDialog(getString(R.string.s_wait), true, new ThreadCancelListener(deleteThread, 1));
                  deleteThread.start();
                  return;
               }
               BPMediaLib mediaLib = new BPMediaLib(this);
               mediaLib.open();
               // For library items the cached thumbnail is deleted before the row; column 24 holds
               // the number in its file name, and for a non-negative value the prefix and
               // last-digit arithmetic rebuilds its decimal form, so 1234 gives prefix 123 and
               // digit 4, that is "icache_1234.jpg".
               if (bytes >= 1 && bytes <= 5 && total == 0L) {
                  Cursor cursor = ((MediaListCursor) adapter).getCursor();
                  if (cursor != null && cursor.moveToPosition(position)) {
                     long docId = cursor.getLong(24);
                     long prefix = (docId >>> 1) / 5L;
                     // cached thumbnail of the removed item
                     String cacheFile = BSPMisc.getCachePath() + "/icache_" + String.format("%d", Long.valueOf(prefix))
                           + (docId - prefix * 10L) + ".jpg";
                     new File(cacheFile).delete();
                  }
                  mediaLib.database.delete("items", "id=?", new String[]{String.valueOf(id)});
               } else if (bytes == 0 && total > 0L) {
                  mediaLib.removeFromPlaylist(id);
               } else if (bytes == -500) {
                  mediaLib.removeFromQueue(id);
               }
               mediaLib.releaseDatabase();
               notifyScanListeners(1, 0);
               return;
            }
            // Send replaces the play queue (removeFromQueue(0L) first) while add appends; both
            // work on a worker thread when several rows are selected.
            if (fact == R.id.fact_send_pq || fact == R.id.fact_add_pq) {
               boolean sendToQueue;
               if (fact == R.id.fact_send_pq) {
                  sendToQueue = true;
               } else {
                  sendToQueue = false;
               }
               if (adapter != null && adapter.actionModeActive && adapter.sortMode > 1) {
                  SelectionStore selection = adapter.copySelection();
                  Thread queueThread = new Thread(new QueueItemsTask(this, selection, sendToQueue, isConent));
                  activeProgressDialog = showProgressDialog(getString(R.string.s_wait), true, new ThreadCancelListener(queueThread, 2));
                  queueThread.start();
                  return;
               }
               BPMediaLib mediaLib = new BPMediaLib(this);
               mediaLib.open();
               if (sendToQueue) {
                  mediaLib.removeFromQueue(0L);
               }
               if (bytes >= 1 && bytes <= 5 && total == 0L) {
                  mediaLib.enqueueItem(id, 0L);
               } else if (bytes == 0 && total > 0L) {
                  mediaLib.enqueueItem(mediaInfo, 0L);
               } else if (bytes == -1) {
                  mediaLib.enqueueItem(id, 0L);
               } else if (bytes == -2) {
                  mediaLib.enqueueItem(id, 0L);
               }
               mediaLib.releaseDatabase();
               Toast.makeText(this, getString(R.string.s_itemaddedq), Toast.LENGTH_SHORT).show();
               return;
            }
            if (fact == R.id.fact_ren_pl) {
               notifyScanListeners(1, 0);
               return;
            }
            Iterator iterator = null;
            // Add and move require a selection; without one nothing happens. entryType tells the
            // click listener how to turn selected ids into library items.
            if (fact == R.id.fact_add_pl || fact == R.id.fact_move_pl) {
               int entryType = isQueue ? -500 : isConent ? -900 : 0;
               if (adapter != null && adapter.actionModeActive && adapter.sortMode > 0) {
                  SelectionStore sStore = adapter.copySelection();
                  if (sStore != null) {
                     iterator = sStore.iterator();
                  }
               }
               if (iterator != null) {
                  // Moving passes the current playlist as the source so the entries can be taken
                  // out of it; adding passes 0.
                  long sourcePlaylist = fact == R.id.fact_move_pl ? total : 0L;
                  BPMediaLib mediaLib = new BPMediaLib(this);
                  mediaLib.open();
                  Cursor cursor = mediaLib.queryPlaylists();
                  cursor.moveToFirst();
                  // The first choice is always "new playlist", so list index n maps to cursor row
                  // n-1; with 3 playlists the dialog shows 4 entries.
                  CharSequence[] names = new CharSequence[cursor.getCount() + 1];
                  names[0] = getString(R.string.s_new);
                  int index = 1;
                  while (!cursor.isAfterLast()) {
                     names[index] = cursor.getString(1);
                     cursor.moveToNext();
                     index++;
                  }
                  AlertDialog.Builder builder = new AlertDialog.Builder(this);
                  builder.setTitle(R.string.s_addtoplaylist);
                  // The database and cursor stay open for the click listener, and the cancel
                  // listener closes them when the dialog is dismissed without a choice.
                  builder.setItems(names, new MediaAddClickListener(this, mediaLib, iterator, entryType, sourcePlaylist, id, cursor));
                  Dialog dialog = builder.create();
                  dialog.setOnCancelListener(new CancelListener(cursor, mediaLib, 1));
                  dialog.show();
               }
               return;
            }
            if (fact != R.id.fact_mark_p && fact != R.id.fact_clear_p) {
               if (fact == R.id.m_fileprop) {
                  MediaListCursor listCursor = (MediaListCursor) adapter;
                  String mediaFile = listCursor.getItemName(position);
                  int engineState = BPlayerEngine.CODEC_NONE;
                  String mediaInfoText = ConfigSource.engine.getMediaInfo(mediaFile);
                  FilePropertiesDialog propDialog = new FilePropertiesDialog();
                  Bundle propArgs = new Bundle();
                  propArgs.putString("g_gen_par1", mediaFile);
                  propArgs.putString("g_gen_par2", mediaInfoText);
                  String keywords;
                  // The adapter is locked while its cursor is read so the position check and
                  // moveToPosition see the same cursor; an unusable row gives the key "/".
                  synchronized (listCursor) {
                     Cursor cursor = listCursor.cursor;
                     if (cursor != null && !cursor.isClosed() && position < listCursor.cursor.getCount()
                           && listCursor.cursor.moveToPosition(position)) {
                        long docId = listCursor.cursor.getLong(24);
                        long prefix = (docId >>> 1) / 5L;
                        // Same rule as the thumbnail cache name: for a non-negative column-24
                        // value the key is that value in decimal, for example 507 gives "50" plus
                        // "7".
                        keywords = String.format("%d", Long.valueOf(prefix)) + (docId - prefix * 10L);
                     } else {
                        keywords = "/";
                     }
                  }
                  propArgs.putString("g_gen_par3", keywords);
                  propDialog.setArguments(propArgs);
                  propDialog.show(getSupportFragmentManager(), "BSPFileProp");
                  return;
               }
               if (fact == R.id.fact_add_pl2) {
                  // Passing the id with no name opens the name dialog; an id of 0 gives the "new"
                  // title.
                  showPlaylistNameDialog(id, null);
                  return;
               }
               if (fact == R.id.fact_addurl_pl) {
                  PlaylistRef urlDialog = new PlaylistRef();
                  urlDialog.playlistId = total;
                  urlDialog.show(getSupportFragmentManager(), "BSPOpenURLDialog");
                  return;
               }
               if (fact == R.id.fact_clean_pl) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(this);
                  builder.setMessage(R.string.s_confirmcont).setCancelable(true)
                        .setPositiveButton(android.R.string.yes, new ClickDispatcher(this, bytes))
                        .setNegativeButton(android.R.string.no, new DialogClickListener(10));
                  builder.create().show();
                  return;
               }
               if (fact == R.id.fact_del_cont_pl) {
                  ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
                  confirmDialog.setDialogContent(null, getString(R.string.s_confirmcont), new UpdateTask(this, bytes, total));
                  confirmDialog.show(getSupportFragmentManager(), "BPGenDialogDC");
                  return;
               }
               if (fact == R.id.fact_sort_mode) {
                  SortDialog sortDialog = new SortDialog();
                  Bundle sortData = new Bundle();
                  sortData.putInt("sdlgmt", bytes);
                  sortDialog.setArguments(sortData);
                  sortDialog.listener = new ConfigBuilder(this);
                  sortDialog.show(getSupportFragmentManager(), "BSPSortDialog");
                  return;
               }
               // Manual scans reset scanState to 2 so the scan counts as a first scan; unless
               // position is -2, runtime bit 1 is cleared so the all-files access prompt can
               // appear again.
               if (fact == R.id.fact_scan_media) {
                  ApiLevelUtil.refresh();
                  scanState = 2;
                  if (position != -2) {
                     saveRuntimeFlag(getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0), false);
                  }
                  startMediaScan(false);
                  return;
               }
               if (fact == R.id.fact_rep_mode) {
                  BSPMisc.showPlaybackModeDialog(this);
                  return;
               }
               if (fact == R.id.fact_open_url) {
                  new ActivityRef().show(getSupportFragmentManager(), "BSPOpenURLDialog");
                  return;
               }
               if (fact == R.id.fact_open_file) {
                  // Below API 23 the picker is not offered; on API 33 and later or with both
                  // storage permissions granted it opens the document picker for audio and video,
                  // whose result arrives as request 8001.
                  int sdk = Build.VERSION.SDK_INT;
                  if (sdk < 23) {
                     return;
                  }
                  if (sdk >= 33 || (sdk < 23 || BaseComponent.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0
                        && BaseComponent.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)) {
                     Intent pickIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                     pickIntent.addCategory("android.intent.category.OPENABLE");
                     pickIntent.setType("*/*");
                     pickIntent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"audio/*", "video/*"});
                     try {
                        startActivityForResult(pickIntent, 8001);
                        return;
                     } catch (Exception e) {
                        Toast.makeText(this, "Failed to launch system folder picker", Toast.LENGTH_LONG).show();
                        return;
                     }
                  }
                  // Without the permissions the request is made instead; after a grant the user
                  // has to pick the action again.
                  requestStoragePermissions();
                  return;
               }
            } else {
               // Mark and clear played pass the row kind, so runLibraryAction maps queue and
               // content ids to library item ids first.
               runLibraryAction(id, isQueue ? -500 : isConent ? -900 : 0, adapter, fact == R.id.fact_mark_p);
            }
         }
         if (srcBundle != null) {
            srcBundle.getString("bspf_sfilter");
         }
         if (fact == R.id.m_play || fact == R.id.m_playb || fact == R.id.m_playmode) {
            BPMLUtils utils = mediaLibUtils;
            if (utils != null) {
               utils.cancelScan();
            }
            // Direct playback needs a list adapter with its own library connection; the cast
            // assumes the adapter is a MediaListCursor.
            BPMediaLib mediaLib = ((MediaListCursor) adapter).mediaLib;
            boolean swapPlay = BSPMisc.disabled;
            if (swapPlay && fact == R.id.m_play) {
               fact = R.id.m_playb;
            } else if (swapPlay && fact == R.id.m_playb) {
               fact = R.id.m_play;
            }
            int mode;
            // Play-mode again forces the decoding mode opposite to "videoHWDecoding"; ordinary
            // plays use -1, and play-from-start also clears the saved position of the item (the
            // content entry's item for queue or content rows).
            if (fact == R.id.m_playmode) {
               SharedPreferences sharedPreferences = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
               if ((sharedPreferences != null ? sharedPreferences.getInt("videoHWDecoding", 0) : 0) != 0) {
                  mode = 0;
               } else {
                  mode = 1;
               }
            } else {
               if (fact == R.id.m_playb) {
                  mediaLib.resetPosition(!isQueue && !isConent ? id : mediaInfo);
               }
               mode = -1;
            }
            // Outside the queue view the queue is rebuilt first: with a selection, the selected
            // ids are inserted in one transaction with sort_ord 1, 2, 3 and so on in selection
            // order, content entries being mapped to their library items.
            if (!isQueue) {
               mediaLib.removeFromQueue(0L);
               if (adapter != null && adapter.actionModeActive && adapter.sortMode > 0) {
                  Iterator iter = adapter.getSelectionIterator();
                  SQLiteDatabase database = mediaLib.database;
                  if (!isConent) {
                     SQLiteStatement statement = database.compileStatement("insert into play_queue (id_items, sort_ord) VALUES (?, ?)");
                     mediaLib.database.beginTransaction();
                     int sortOrder = 1;
                     while (iter.hasNext()) {
                        statement.clearBindings();
                        statement.bindLong(1, (Long) iter.next());
                        statement.bindLong(2, sortOrder);
                        statement.executeInsert();
                        sortOrder++;
                     }
                     mediaLib.database.setTransactionSuccessful();
                     mediaLib.database.endTransaction();
                  } else {
                     SQLiteStatement statement = database.compileStatement("insert into play_queue (id_items, sort_ord) VALUES (?, ?)");
                     mediaLib.database.beginTransaction();
                     int sortOrder = 1;
                     while (iter.hasNext()) {
                        long itemId = mediaLib.getItemIdOfContentEntry((Long) iter.next());
                        statement.clearBindings();
                        statement.bindLong(1, itemId);
                        statement.bindLong(2, sortOrder);
                        statement.executeInsert();
                        sortOrder++;
                     }
                     mediaLib.database.setTransactionSuccessful();
                     mediaLib.database.endTransaction();
                  }
               } else {
                  // Without a selection the whole visible list is queued when "penqaonpl" is on
                  // (column 0 for library rows, 26 for content rows); otherwise only the tapped
                  // item goes in at position 1.
                  SharedPreferences sharedPreferences = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
                  if ((sharedPreferences != null ? sharedPreferences.getBoolean("penqaonpl", true) : true)
                        && adapter != null) {
                     mediaLib.enqueueCursor(((MediaListCursor) adapter).getCursor(), !isConent ? 0 : 26);
                  } else {
                     mediaLib.enqueueItem(!isConent ? id : mediaInfo, 1L);
                  }
               }
               BSPMisc.startPlaybackForItem(!isConent ? id : mediaInfo, 0L, mode, asAudio, mediaLib);
               return;
            }
            // In the queue view the queue is left as it is and playback starts at the tapped queue
            // entry.
            BSPMisc.startPlaybackForItem(0L, id, mode, asAudio, mediaLib);
            return;
         }
         long queueItemId = -1L;
         // Resume-last first tries the queue entry stored under "rtprflastpqid"; without one it
         // asks the library, and if that gives 0 and this is not the queue view it rebuilds the
         // queue from the current list, returning early when the list is empty.
         if (fact == R.id.fact_play_last) {
            MediaListCursor listCursor = (MediaListCursor) adapter;
            BPMediaLib mediaLib = listCursor.mediaLib;
            SharedPreferences preferences = PrefsHelper.getDefaultSharedPreferences(BPApplication.appContext);
            if (preferences != null) {
               queueItemId = preferences.getLong("rtprflastpqid", -1L);
            }
            if (queueItemId < 0L) {
               queueItemId = mediaLib.getQueueIdForItem(0L);
               if (queueItemId == 0L) {
                  if (isQueue) {
                     return;
                  }
                  mediaLib.removeFromQueue(0L);
                  Cursor cursor = listCursor.getCursor();
                  if (cursor == null || cursor.getCount() < 1) {
                     return;
                  }
                  mediaLib.enqueueCursor(cursor, !isConent ? 0 : 26);
               }
            }
            BSPMisc.startPlaybackQueueItem(queueItemId);
            return;
         }
         // The second resume action only uses a stored queue entry and does nothing when none was
         // stored.
         if (fact == R.id.fact_play_last2) {
            SharedPreferences preferences = PrefsHelper.getDefaultSharedPreferences(BPApplication.appContext);
            if (preferences != null) {
               queueItemId = preferences.getLong("rtprflastpqid", -1L);
            }
            if (queueItemId >= 0L) {
               BSPMisc.startPlaybackQueueItem(queueItemId);
               return;
            }
         }
      }
   }

   // the search box filters the list of the section shown; an empty box clears the filter
   @Override
   public final boolean onQueryTextChange(String text) {
      // Ignores the text change fired by a programmatic collapse, which would otherwise erase the
      // saved filter.
      if (searchCollapsing) {
         return true;
      }
      String filter = text == null || text.isEmpty() ? null : text;
      // Storing the filter in savedState lets onCreateOptionsMenu expand the search box and
      // restore the text after the menu is rebuilt.
      putSavedString("bspf_sfilter", filter);
      Fragment fragment = getSupportFragmentManager().findFragmentByTag(Integer.toString(lastFragmentIndex));
      if (fragment instanceof PlaylistFragment) {
         ((PlaylistFragment) fragment).applyFilter(filter, true);
      } else if (fragment instanceof FileBrowserFragment2) {
         ((FileBrowserFragment2) fragment).onSearch(filter, true);
      } else if (fragment instanceof SmbBrowserFragment) {
         ((SmbBrowserFragment) fragment).onSearch(filter, true);
      }
      return true;
   }

   @Override
   public final boolean onQueryTextSubmit(String text) {
      // Returning false leaves submit to SearchView's default handling; filtering already happened
      // on each text change.
      return false;
   }

   /**
    * Resets the back counter in every case, collapses the search box only when asked and it is
    * expanded, then recomputes the back callback because its registration depends on the counter.
    */
   public final void collapseSearch(boolean collapse) {
      backPressCount = 0L;
      MenuItem item = searchMenuItem;
      if (item != null && collapse && item.isActionViewExpanded()) {
         searchCollapsing = true;
         searchMenuItem.collapseActionView();
      }
      updateBackCallback();
   }

   /**
    * Opens the add-to-playlist chooser; path must not be null. The database and cursor stay open
    * for AddToPlaylistClickListener and are closed by the cancel listener when the dialog is
    * dismissed.
    */
   public final void showAddToPlaylistDialog(String path, String title, boolean addCurrentDir, DirList dirEntry, boolean resync, ArrayList selectedIds) {
      BPMediaLib mediaLib = new BPMediaLib(this);
      mediaLib.open();
      Cursor cursor = mediaLib.queryPlaylists();
      cursor.moveToFirst();
      // an extra "[Create: ...]" entry is offered when no playlist has this title yet
      int firstIndex = 1;
      // The create entry is only offered for a single item (no selection); it disappears as soon
      // as one playlist title equals the item title.
      if (selectedIds == null) {
         firstIndex = 2;
         while (!cursor.isAfterLast()) {
            if (title.equals(cursor.getString(1))) {
               firstIndex = 1;
               break;
            }
            cursor.moveToNext();
         }
      }
      boolean createNew = firstIndex == 2;
      // For 3 playlists none of which is named "Rock", the array has 5 slots: new, "[Create:
      // Rock]", then the three names starting at index 2.
      CharSequence[] names = new CharSequence[cursor.getCount() + firstIndex];
      cursor.moveToFirst();
      names[0] = getString(R.string.s_new);
      if (firstIndex == 2) {
         names[1] = CommonUtils.concat("[Create: ", title, "]");
      }
      int index = firstIndex;
      while (!cursor.isAfterLast()) {
         names[index] = cursor.getString(1);
         cursor.moveToNext();
         index++;
      }
      boolean isSmb = path.startsWith("smb://");
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.s_addtoplaylist);
      builder.setItems(names, new AddToPlaylistClickListener(this, selectedIds, path, mediaLib, resync, isSmb, addCurrentDir, dirEntry, cursor, createNew, title));
      Dialog dialog = builder.create();
      dialog.setOnCancelListener(new CancelListener(cursor, mediaLib, 0));
      dialog.show();
   }

   /**
    * Returns true when the request was handled (a null path, or an import started to play it) and
    * false when the caller should fall back to the general import; the sixth argument, which
    * callers pass asAudio, travels to the importer as "g_gen_flags".
    */
   public final boolean tryPlayFile(String filePath, String filterKey, boolean isDir, boolean isResume, int playMode, int startTime, ArrayList idList) {
      if (filePath == null) {
         return true;
      }
      boolean playlistFile = MediaImporter.isPlaylistFile(filePath);
      boolean isSmb = filePath.startsWith("smb://");
      BPMLUtils utils = mediaLibUtils;
      if (utils != null) {
         utils.cancelScan();
      }
      // Direct play happens for an id list, or for one plain file when "penqaonpl" is on; folders
      // and playlist files return false.
      if (idList != null || !isDir && !playlistFile) {
         boolean queueOnPlay = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0).getBoolean("penqaonpl", true);
         if (idList != null || queueOnPlay) {
            BPMediaLib playQueueLib = new BPMediaLib(this);
            playQueueLib.open();
            // The queue is cleared before the import so the played file or list becomes the only
            // queue content.
            playQueueLib.removeFromQueue(0L);
            playQueueLib.releaseDatabase();
            String ext = BSPMisc.getFileExtension(filePath);
            // The file's extension is added to the importer's extension list, so a file with an
            // unregistered extension is still imported.
            if (!MediaImporter.queue.contains(ext)) {
               MediaImporter.queue.add(ext);
            }
            Bundle playQueueBundle = new Bundle();
            playQueueBundle.putInt("amdaction", 1);
            if (idList == null) {
               playQueueBundle.putString("md_string", filePath);
            }
            playQueueBundle.putBoolean("md_o_froms", isResume);
            playQueueBundle.putInt("md_o_forcepm", playMode);
            playQueueBundle.putInt("g_gen_flags", startTime);
            fileAddTask = MediaImporter.getInstance();
            BPMLUtils utils1 = mediaLibUtils;
            if (utils1 != null) {
               utils1.cancelScan();
            }
            // filterKey, the folder the file came from, is handed to the importer as its scan
            // location.
            fileAddTask.startScan(this, isSmb, uiHandler, filterKey, 0L, true, false, false, playQueueBundle, idList);
            return true;
         }
      }
      return false;
   }

   public final void showPlaylistNameDialog(long playlistId, String currentName) {
      PlaylistNameDialog inputDialog = new PlaylistNameDialog();
      // Playlist id 0 gives the "new" title, any other id the "rename" title; the dialog receives
      // the id so the rename can target it.
      String title = getString(playlistId == 0L ? R.string.s_new : R.string.s_rename);
      String prompt = getString(R.string.s_playlistname);
      inputDialog.inputType = 1;
      inputDialog.playlistId = playlistId;
      inputDialog.title = title;
      inputDialog.prompt = prompt;
      inputDialog.initialText = currentName;
      inputDialog.show(getSupportFragmentManager(), "BPInputDlgPL");
   }

   /**
    * Returns the shown spinner so the caller can store it and dismiss it later; a null message or
    * listener is simply not set.
    */
   public final ProgressDialog showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
      ProgressDialog dialog = new ProgressDialog(this);
      dialog.setProgressStyle(0);
      if (message != null) {
         dialog.setMessage(message);
      }
      dialog.setCancelable(cancelable);
      if (cancelListener != null) {
         dialog.setOnCancelListener(cancelListener);
      }
      dialog.show();
      return dialog;
   }

   /**
    * A positive maxProgress gives a determinate bar with that maximum, 0 or less an indeterminate
    * one; layouts without the scan bar make this a no-op.
    */
   public final void updateScanProgressBar(int maxProgress, boolean visible) {
      ProgressBar progressBar = (ProgressBar) findViewById(R.id.libscanpb);
      if (progressBar != null) {
         if (visible) {
            if (maxProgress > 0) {
               progressBar.setIndeterminate(false);
               progressBar.setMax(maxProgress);
            } else {
               progressBar.setIndeterminate(true);
            }
            progressBar.setVisibility(0);
            return;
         }
         progressBar.setVisibility(8);
      }
   }

   /**
    * Back handling: force saves and finishes at once (long press); otherwise it first returns from
    * nested navigation, then asks for a second press, and only then finishes. The return value
    * tells the caller whether the press was consumed.
    */
   public final boolean handleBackPress(boolean force) {
      if (!force) {
         if (mainNavMode != 0) {
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(Integer.toString(lastFragmentIndex));
            int navMode;
            if (fragment != null) {
               navMode = fragment.navMode;
            } else {
               navMode = 0;
            }
            // Nested views (mainNavMode set and the fragment not in navMode 4 or 5) go back to the
            // playlist browser section: mode 1 returns to section 3, mode 2 to section 4.
            if (navMode != 4 && navMode != 5) {
               showSection(mainNavMode == 1 ? 3 : 4, false);
               return true;
            }
         }
         long pressCount = this.backPressCount;
         if (pressCount < 1L) {
            this.backPressCount = pressCount + 1L;
            Toast.makeText(getApplicationContext(), R.string.s_pagain_quit, Toast.LENGTH_SHORT).show();
            return true;
         }
         // Listeners get event 2 and folder positions are saved only when the library section is
         // shown.
         if (lastFragmentIndex == 0) {
            notifyScanListeners(2, 0);
            savePlaybackState(null);
         }
         // On API 31 and later it returns false instead of finishing, leaving the press to the
         // platform's default handling.
         if (Build.VERSION.SDK_INT >= 31) {
            return false;
         }
         finish();
         return true;
      }
      notifyScanListeners(2, 0);
      savePlaybackState(null);
      finish();
      return true;
   }

   /**
    * Only on API 30 and later without all-files access is a confirmation shown; the flag says
    * whether the request follows a permission result and goes to the dialog action.
    */
   public final void requestAllFileAccess(boolean fromPermission) {
      if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
         ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
         confirmDialog.setDialogContent(getString(R.string.s_all_file_access), getString(R.string.s_all_file_access_desc), new DownloadRequest(this, fromPermission));
         confirmDialog.show(getSupportFragmentManager(), "BSPAllFileDlg");
      }
   }

   /**
    * Messages 1014 and 1015 go straight to listeners with arg1; all others update the scan UI, and
    * the first of them also sets up notifications once.
    */
   public final void handleScanMessage(Message message) {
      int what = message.what;
      if (what != 1015 && what != 1014) {
         if (firstNotificationCheck) {
            firstNotificationCheck = false;
            int sdk = Build.VERSION.SDK_INT;
            // Notification setup needs the posting permission on API 33 and later; when
            // notifications are off on API 24 and later the manager is dropped so no scan
            // notification is posted.
            if (sdk < 33 || BaseComponent.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
               NotificationManager manager = notificationManager;
               if (manager == null) {
                  manager = (NotificationManager) getSystemService("notification");
                  notificationManager = manager;
               }
               if (manager != null) {
                  if (sdk >= 24 && !manager.areNotificationsEnabled()) {
                     notificationManager = null;
                  } else {
                     if (sdk >= 26) {
                        NotificationManager channelManager = notificationManager;
                        if (!notificationChannelCreated) {
                           notificationChannelCreated = true;
                           // The channel is created only when it does not exist yet, so a channel
                           // already set up keeps its settings.
                           if (sdk >= 26 && channelManager.getNotificationChannel("bpnchanmedia") == null) {
                              String channelName = getString(R.string.s_notify_chan_name_media);
                              String channelDesc = getString(R.string.s_notify_chan_name_media_desc);
                              NotificationChannel channel = new NotificationChannel("bpnchanmedia", channelName, 2);
                              channel.setDescription(channelDesc);
                              channelManager.createNotificationChannel(channel);
                           }
                        }
                     }
                     if (notificationBuilder == null) {
                        notificationBuilder = new NotificationCompat.Builder(this, "bpnchanmedia");
                     }
                  }
               }
            }
         }
         switch (message.what) {
            // Scan started: an indeterminate notification and event 7 with arg 1 tell listeners a
            // scan is running.
            case 1000: {
               if (isTvMode) {
                  Snackbar.make(findViewById(R.id.main_tv), R.string.s_media_search, -2).show();
               }
               if (notificationManager != null) {
                  NotificationCompat.Builder builder = notificationBuilder;
                  String title = getString(R.string.s_media_scan);
                  builder.setContentTitle(title);
                  builder.setContentText(getString(R.string.s_media_search));
                  builder.setSmallIcon(2131231066);
                  NotificationCompat.Builder progressBuilder = notificationBuilder;
                  progressBuilder.setProgress(0, 0, true);
                  notificationManager.notify(1, progressBuilder.build());
               }
               notifyScanListeners(7, 1);
               return;
            }
            // Search phase: the found count in arg1 is shown as the notification number and the
            // on-screen bar becomes indeterminate.
            case 1001: {
               updateScanProgressBar(0, true);
               NotificationManager manager = notificationManager;
               if (manager != null) {
                  NotificationCompat.Builder builder = notificationBuilder;
                  builder.setNumber(message.arg1);
                  manager.notify(1, builder.build());
               }
               break;
            }
            // Scan finished: arg1 greater than 0 means the library changed, so the drawer and
            // lists are refreshed before event 7 with arg 0 marks the end.
            case 1002: {
               if (isTvMode) {
                  Snackbar.make(findViewById(R.id.main_tv), R.string.s_stop_scan, -1).show();
               }
               NotificationManager manager = notificationManager;
               if (manager != null) {
                  manager.cancel(1);
               }
               updateScanProgressBar(0, false);
               if (message.arg1 > 0) {
                  refreshNavDrawer();
                  notifyScanListeners(1, 0);
               }
               notifyScanListeners(7, 0);
               return;
            }
            // Info phase: the bar and notification become determinate from 0 to 100, and arg1 is
            // stored as the item total for the progress messages that follow.
            case 1005: {
               if (isTvMode) {
                  Snackbar.make(findViewById(R.id.main_tv), R.string.s_media_get_info, -2).show();
               }
               if (notificationManager != null) {
                  NotificationCompat.Builder builder = notificationBuilder;
                  String title = getString(R.string.s_media_scan);
                  builder.setContentTitle(title);
                  builder.setContentText(getString(R.string.s_media_get_info));
                  builder.setSmallIcon(2131231066);
                  NotificationCompat.Builder progressBuilder = notificationBuilder;
                  progressBuilder.setProgress(100, 0, false);
                  notificationManager.notify(1, progressBuilder.build());
               }
               updateScanProgressBar(100, true);
               scanMaxProgress = message.arg1;
               notifyScanListeners(7, 1);
               return;
            }
            case 1006: {
               NotificationManager manager = notificationManager;
               if (manager != null) {
                  NotificationCompat.Builder builder = notificationBuilder;
                  // Percentage of the total; with 25 items done of 200, 25/200*100 gives 12.
                  int percent = (int) ((float) message.arg2 / scanMaxProgress * 100.0F);
                  builder.setProgress(100, percent, false);
                  manager.notify(1, builder.build());
               }
               int percent = (int) ((float) message.arg2 / scanMaxProgress * 100.0F);
               ProgressBar progressBar = (ProgressBar) findViewById(R.id.libscanpb);
               if (progressBar != null) {
                  progressBar.setProgress(percent);
               }
               // arg1 carries the id of the item just processed, so each listener can refresh that
               // one row.
               long itemId = message.arg1;
               ArrayList listeners = scanListeners;
               if (listeners != null && listeners.size() > 0) {
                  ArrayList current = scanListeners;
                  int size = current.size();
                  int index = 0;
                  while (index < size) {
                     Object listener = current.get(index);
                     index++;
                     ((ContentListener) listener).onItemUpdated(itemId);
                  }
               }
               break;
            }
            // Scan stopped: the notification and bar are removed and the lists refreshed; arg1 1
            // also sets scanState to 1, which blocks further scans until it is reset.
            case 1007: {
               if (isTvMode) {
                  Snackbar.make(findViewById(R.id.main_tv), R.string.s_stop_scan, -1).show();
               }
               if (notificationManager != null) {
                  NotificationCompat.Builder builder = notificationBuilder;
                  String text = getString(R.string.s_stop_scan);
                  builder.setContentText(text);
                  builder.setProgress(0, 0, false);
                  notificationManager.cancel(1);
               }
               updateScanProgressBar(0, false);
               notifyScanListeners(1, 0);
               if (message.arg1 == 1) {
                  scanState = 1;
               }
               notifyScanListeners(7, 0);
               return;
            }
            default:
               break;
         }
         return;
      }
      notifyScanListeners(what, message.arg1);
   }

   /**
    * Opens a media type or playlist in the library section: the new ids are saved, the section is
    * built or rebuilt if needed, and the fragment navigates to them through a bundle.
    */
   public final void showLibraryItem(long mediaTypeId, long playlistId, String dirArg) {
      DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
      long mtId = getSavedLong(1L, "bspl_savedmtid");
      boolean stateChanged = true;
      boolean mtPlaylist = mtId == 0L && getSavedLong(0L, "bspl_savedplid") > 0L;
      boolean srcPlaylist = mediaTypeId == 0L && playlistId > 0L;
      putSavedLong(mediaTypeId, "bspl_savedmtid");
      putSavedLong(playlistId, "bspl_savedplid");
      // A rebuild is needed only when switching between playlist and non-playlist views and their
      // two view modes differ; with modes 4 and 1, going from media type 1 to playlist 5 rebuilds
      // the section.
      if (srcPlaylist == mtPlaylist || libViewModeLib == libViewModeLibPl) {
         stateChanged = false;
      }
      if (lastFragmentIndex != 0 || stateChanged) {
         lastFragmentIndex = 0;
         showSection(0, stateChanged);
      }
      BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(Integer.toString(lastFragmentIndex));
      // When the fragment has not been created yet, the drawer still closes but the navigation
      // arguments are not delivered.
      if (fragment == null) {
         if (drawerLayout != null) {
            drawerLayout.closeDrawers();
            return;
         }
      } else {
         Bundle args = new Bundle();
         args.putLong("bpdbcdbid", playlistId);
         args.putLong("bpdbcmtid", mediaTypeId);
         args.putString("bpdbcdbtitle", dirArg);
         fragment.navigateTo(args);
         if (drawerLayout != null) {
            drawerLayout.closeDrawers();
         }
      }
   }

   /**
    * Starts a scan if one may run (scanState nonzero and the activity resumed); it checks media
    * permissions first and may ask for all-files access instead of scanning.
    */
   public final void startMediaScan(boolean fromPreScan) {
      if (scanState != 0 && isResumed) {
         int sdk = Build.VERSION.SDK_INT;
         boolean hasRuntimePermission;
         if (sdk >= 33) {
            boolean videoGranted = BaseComponent.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == 0;
            boolean audioGranted = BaseComponent.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO") == 0;
            hasRuntimePermission = videoGranted && audioGranted;
         } else {
            hasRuntimePermission = sdk < 23 || sdk >= 23 && BaseComponent.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0;
         }
         // Without read permission the scan ends at once (event 7 with arg 0), and message 603
         // with arg1 3 is posted to the handler.
         if (!hasRuntimePermission && sdk >= 23) {
            notifyScanListeners(7, 0);
            Handler handler = this.uiHandler;
            Message message = handler.obtainMessage(603);
            message.arg1 = 3;
            handler.sendMessage(message);
            return;
         }
         // A plain scan on API 30 and later asks for all-files access when it is missing, the
         // package requests it and the user has not set runtime bit 1; the pre-scan path skips
         // this prompt.
         if (!fromPreScan && sdk >= 30 && !Environment.isExternalStorageManager() && (runtimeFlags & 1) != 1 && hasManageStoragepermission) {
            notifyScanListeners(7, 0);
            requestAllFileAccess(false);
            return;
         }
         // scanState 2 marks the first scan; it is set to 0 before starting so a second call does
         // nothing until the scan state changes again.
         boolean isFirstScan = scanState == 2;
         scanState = 0;
         startMediaService(isFirstScan);
      }
   }

   public final boolean isLandscape() {
      WindowManager windowManager = (WindowManager) getSystemService("window");
      if (windowManager != null) {
         Display display = windowManager.getDefaultDisplay();
         // Compares the default display's width and height; a square display counts as portrait.
         if (display != null && display.getWidth() > display.getHeight()) {
            return true;
         }
      }
      return false;
   }

   public final void applyPlayerPrefs(SharedPreferences prefs) {
      // A "pdefpbpos" value that is not an integer string throws NumberFormatException here; value
      // 1 turns on the play and play-from-start swap.
      BSPMisc.disabled = Integer.parseInt(prefs.getString("pdefpbpos", "0")) == 1;
      boolean upnpEnabled = prefs.getBoolean("enableUpnpDisc", false);
      int flags = this.upnpFlags;
      if (upnpEnabled) {
         this.upnpFlags = flags | 1;
         return;
      }
      this.upnpFlags = flags & ~1;
   }

   /**
    * Reads from savedState, creating an empty bundle on first use so callers never see null; a
    * missing key gives defaultValue.
    */
   public final long getSavedLong(long defaultValue, String key) {
      Bundle bundle = savedState;
      if (bundle == null) {
         bundle = new Bundle();
         savedState = bundle;
      }
      return bundle.getLong(key, defaultValue);
   }

   /**
    * Lazily creates savedState like getSavedLong; a missing key returns null, which callers read
    * as "no filter".
    */
   public final String getSavedString(String key) {
      Bundle bundle = savedState;
      if (bundle == null) {
         bundle = new Bundle();
         savedState = bundle;
      }
      return bundle.getString(key);
   }

   /**
    * Sets or clears the played flag; with a multi-selection (sortMode above 1) the work moves to a
    * worker thread behind a spinner and returns at once.
    */
   public final void runLibraryAction(long id, int fileType, FileListAdapter adapter, boolean isPlayed) {
      if (adapter != null && adapter.actionModeActive && adapter.sortMode > 1) {
         SelectionStore selection = adapter.copySelection();
         if (selection == null) {
            return;
         }
         Thread actThread = new Thread(new MediaQueueTask(this, selection, fileType, adapter, isPlayed));
         activeProgressDialog = showProgressDialog(getString(R.string.s_wait), true, new ThreadCancelListener(actThread, 0));
         actThread.start();
         return;
      }
      BPMediaLib actLib = new BPMediaLib(this);
      actLib.open();
      // The id is turned into a library item id by kind: -500 looks up the queue entry, -900 the
      // content entry, 0 and -5000 keep the id, and any other kind becomes 0.
      if (fileType != 0) {
         if (fileType == -500) {
            id = actLib.getItemIdOfQueueEntry(id);
         } else if (fileType == -900) {
            id = actLib.getItemIdOfContentEntry(id);
         } else if (fileType != -5000) {
            id = 0L;
         }
      }
      actLib.setPlayedFlag(id, isPlayed);
      actLib.releaseDatabase();
      notifyScanListeners(1, 0);
   }

   /**
    * Only redraws the drawer rows; the adapter reloads its own data when notified.
    */
   public final void refreshNavDrawer() {
      ExpandableListView drawerList = (ExpandableListView) findViewById(R.id.nav_drawer);
      if (drawerList != null) {
         NavigationAdapter adapter = (NavigationAdapter) drawerList.getExpandableListAdapter();
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }
   }

   /**
    * Nothing stops the same listener from being added twice, in which case it is notified twice
    * and removeScanListener drops one occurrence per call.
    */
   public final void addScanListener(ContentListener listener) {
      ArrayList listeners = scanListeners;
      if (listeners == null) {
         listeners = new ArrayList<>();
         scanListeners = listeners;
      }
      listeners.add(listener);
   }

   /**
    * Registration happens only when neither receiver exists; every other call unregisters
    * whichever receivers are present and clears both fields.
    */
   public final void registerMediaReceivers(boolean register) {
      if (register && this.mediaMountReceiver == null && this.usbReceiver == null) {
         this.mediaMountReceiver = new NetworkChangeReceiver(5, this);
         IntentFilter mediaFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
         mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
         // Mount and unmount broadcasts carry file URIs, so the filter must list the "file" scheme
         // or it would not match them.
         mediaFilter.addDataScheme("file");
         BaseComponent.registerReceiver(this, this.mediaMountReceiver, mediaFilter, 2);
         this.usbReceiver = new NetworkChangeReceiver(5, this);
         IntentFilter usbFilter = new IntentFilter("android.hardware.usb.action.USB_DEVICE_ATTACHED");
         usbFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
         BaseComponent.registerReceiver(this, this.usbReceiver, usbFilter, 2);
         return;
      }
      NetworkChangeReceiver usb = this.usbReceiver;
      if (usb != null) {
         unregisterReceiver(usb);
      }
      this.usbReceiver = null;
      NetworkChangeReceiver mediaMount = this.mediaMountReceiver;
      if (mediaMount != null) {
         unregisterReceiver(mediaMount);
      }
      this.mediaMountReceiver = null;
   }

   @Override
   public final void onDrawerSlide(float value) {}

   public final void requestStoragePermissions() {
      ApiLevelUtil.refresh();
      // Request codes 1002 (API 33 and later, split media permissions) and 1000 (older storage
      // permissions) are what onRequestPermissionsResult uses to tell the answers apart.
      if (Build.VERSION.SDK_INT >= 33) {
         BaseComponent.requestPermissions(this, new String[]{
               "android.permission.READ_MEDIA_VIDEO",
               "android.permission.READ_MEDIA_AUDIO",
               "android.permission.READ_MEDIA_IMAGES"
         }, 1002);
         return;
      }
      BaseComponent.requestPermissions(this, new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
      }, 1000);
   }

   /**
    * Lazily creates savedState like the getters, then overwrites any earlier value for the key.
    */
   public final void putSavedLong(long value, String key) {
      Bundle bundle = savedState;
      if (bundle == null) {
         bundle = new Bundle();
         savedState = bundle;
      }
      bundle.putLong(key, value);
   }

   /**
    * A null value is stored as well, which is how onQueryTextChange clears a saved filter.
    */
   public final void putSavedString(String key, String value) {
      Bundle bundle = savedState;
      if (bundle == null) {
         bundle = new Bundle();
         savedState = bundle;
      }
      bundle.putString(key, value);
   }

   /**
    * Writes folder positions into preferences when "pstartdrem" is on; null or empty values leave
    * the stored ones untouched, and a null prefs argument means the default preferences.
    */
   public final void savePlaybackState(SharedPreferences prefs) {
      if (savedState != null) {
         if (prefs == null) {
            prefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
         }
         if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
               if (prefs.getBoolean("pstartdrem", true)) {
                  String startDir = savedState.getString("pstartdir2");
                  if (startDir != null && startDir.length() > 0) {
                     editor.putString("pstartdir2", startDir);
                  }
                  // The network folder goes through BSPMisc.encryptSmbUrl before being written,
                  // and only a non-empty result is stored.
                  String smbDir = BSPMisc.encryptSmbUrl(savedState.getString("lastDirSmb"));
                  if (smbDir != null && smbDir.length() > 0) {
                     editor.putString("lastDirSmb", smbDir);
                  }
               }
               editor.apply();
            }
         }
      }
   }

   /**
    * Sets or clears only bit 1, keeping the other runtime bits, and updates the in-memory copy
    * before writing; for stored flags 6, setting gives 7 and clearing gives 6.
    */
   public final void saveRuntimeFlag(SharedPreferences prefs, boolean add) {
      int flags;
      if (add) {
         flags = prefs.getInt("prfrtmflags", 0) | 1;
      } else {
         flags = prefs.getInt("prfrtmflags", 0) & ~1;
      }
      runtimeFlags = flags;
      SharedPreferences.Editor editor = prefs.edit();
      if (editor != null) {
         editor.putInt("prfrtmflags", flags);
         editor.apply();
      }
   }

   /**
    * Shows section index (0 library, 1 files, 2 network, 3 and 4 playlist browser, anything else a
    * plain numbered fragment); an existing fragment is reused unless its view mode has to change
    * or force is set. Negative indexes are ignored.
    */
   public final void showSection(int index, boolean force) {
      if (index >= 0) {
         int mode;
         if (index == 0) {
            if (getSavedLong(1L, "bspl_savedmtid") == 0L && getSavedLong(0L, "bspl_savedplid") > 0L) {
               mode = libViewModeLibPl;
            } else {
               mode = libViewModeLib;
            }
         } else if (index == 1) {
            mode = libViewModeFs;
         } else if (index == 2) {
            mode = libViewModeSmb;
         } else {
            mode = 1;
         }
         // Mode 2 becomes 3 in landscape and 3 becomes 2 in portrait, so the two grid modes follow
         // the orientation.
         if (mode == 2 && isLandscape()) {
            mode = 3;
         } else if (mode == 3 && !isLandscape()) {
            mode = 2;
         }
         FragmentManager fm = getSupportFragmentManager();
         Fragment frag = fm.findFragmentByTag(Integer.toString(index));
         if (frag != null) {
            if (frag instanceof BaseFragment) {
               navModeCurrent = ((BaseFragment) frag).navMode;
            } else {
               navModeCurrent = 0;
            }
            if (frag.getArguments() != null) {
               int requestedMode;
               if (index == 0) {
                  requestedMode = ((BaseFragment) frag).resolveViewMode(mode);
               } else {
                  requestedMode = mode;
               }
               BaseFragment navFrag = (BaseFragment) frag;
               int curMode = navFrag.getViewMode();
               // Reuse without rebuilding when not forced and both modes are list modes (1 or
               // below) or equal; for example current 1 and requested 0 only updates the stored
               // mode.
               if (!force && (requestedMode <= 1 && curMode <= 1 || requestedMode == curMode)) {
                  BaseBundle args = frag.getArguments();
                  if (args != null) {
                     args.putInt("a_viewmode", mode);
                  }
                  navFrag.viewMode = mode;
                  return;
               }
               // A rebuild is forced when the library fragment resolved a different mode or the
               // orientation changed since the last build while a grid mode is used.
               if (mode != requestedMode || lastIsLandscape != isLandscapeState && mode >= 2) {
                  force = true;
               }
            }
            if (!force) {
               return;
            }
            // commitAllowingStateLoss lets this run after the state has been saved, such as from
            // onActivityResult, without the transaction throwing.
            fm.beginTransaction().remove(frag).commitAllowingStateLoss();
         }
         Bundle flags = new Bundle();
         flags.putInt("a_navmode", 0);
         Fragment newFrag;
         if (index == 1) {
            newFrag = new FileBrowserFragment2();
         } else if (index == 2) {
            newFrag = new SmbBrowserFragment();
         } else if (index != 3 && index != 4) {
            if (index == 0) {
               newFrag = new PlaylistFragment();
            } else {
               newFrag = new SectionFragment();
            }
         } else {
            // The playlist browser sections set mainNavMode, which handleBackPress uses to return
            // here; section 4 switches the browser to library data with navMode 5.
            mainNavMode = index == 3 ? 1 : 2;
            PlaylistBrowserFragment plFrag = new PlaylistBrowserFragment();
            newFrag = plFrag;
            if (index == 4) {
               plFrag.useMediaLib = true;
               plFrag.navMode = 5;
            }
         }
         if (newFrag instanceof BaseFragment) {
            navModeCurrent = ((BaseFragment) newFrag).navMode;
         } else {
            navModeCurrent = 0;
         }
         flags.putInt("a_viewmode", mode);
         // The fragment tag is the index while the argument carries index plus 1, which
         // SectionFragment shows.
         flags.putInt("section_number", index + 1);
         newFrag.setArguments(flags);
         fm.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
               .replace(R.id.fcontent, newFrag, Integer.toString(index)).commitAllowingStateLoss();
         this.lastFragmentIndex = index;
         lastIsLandscape = isLandscapeState;
      }
   }

   /**
    * Each listener receives the event through a clone of the list taken at call time, so listeners
    * registered during the loop are not called this time.
    */
   public final void notifyScanListeners(int eventType, int arg) {
      ArrayList listeners = scanListeners;
      if (listeners != null && listeners.size() > 0) {
         ArrayList copy = (ArrayList) scanListeners.clone();
         int size = copy.size();
         for (int i = 0; i < size; i++) {
            ((ContentListener) copy.get(i)).onEvent(eventType, arg);
         }
      }
   }

   /**
    * Offers the key to listeners in order and stops at the first one that consumes it; returns
    * false when none does or none are registered.
    */
   public final boolean dispatchKeyToListeners(int keyCode) {
      ArrayList listeners = scanListeners;
      if (listeners != null) {
         ArrayList copy = (ArrayList) listeners.clone();
         int size = copy.size();
         for (int i = 0; i < size; i++) {
            if (((ContentListener) copy.get(i)).onKeyPressed(keyCode)) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * The current grid setting is captured first so onActivityResult can detect a change; the
    * result comes back as request 8000.
    */
   public final void openPreferences() {
      SharedPreferences sharedPreferences = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
      if (sharedPreferences != null) {
         gridLayout = sharedPreferences.getBoolean("puicompgrid", false);
      }
      startActivityForResult(new Intent(this, BSPPreferences.class), 8000);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 8000) {
         // Result 2 from settings ends the activity and the process.
         if (resultCode == 2) {
            finish();
            System.exit(0);
            return;
         }
         SharedPreferences prefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
         boolean newGridLayout = gridLayout;
         if (prefs != null) {
            // Settings changes are applied without a restart: network protocol choice, share
            // timeouts, importer extensions, folder-add option, player options and the engine's
            // default codec.
            BSPMisc.smb2Enabled = !prefs.getBoolean("prfusesmb1", false);
            String timeoutText = prefs.getString("psmbtmout", "6");
            int timeoutSeconds = 6;
            try {
               timeoutSeconds = Integer.parseInt(timeoutText);
            } catch (NumberFormatException e) {
               // keep the default timeout
            }
            // Seconds become milliseconds and anything outside 1 to 30000 becomes 20000; "45"
            // gives 45000, which becomes 20000, while a non-number keeps 6 and gives 6000.
            int timeoutMs = timeoutSeconds * 1000;
            // The importer's extension list is rebuilt from the three lists, each split on ";".
            MediaImporter.queue = new ArrayList<>(Arrays.asList(prefs.getString("videoExtensions", "").split(";")));
            MediaImporter.queue.addAll(new ArrayList(Arrays.asList(prefs.getString("audioExtensions", "").split(";"))));
            MediaImporter.queue.addAll(new ArrayList(Arrays.asList(prefs.getString("otherExtensions", "").split(";"))));
            addCurrentDirOnQueue = prefs.getBoolean("precuradd", true);
            if (timeoutMs < 1 || timeoutMs > 30000) {
               timeoutMs = 20000;
            }
            jcifs.Config.setProperty("jcifs.smb.client.soTimeout", Integer.toString(timeoutMs));
            jcifs.Config.setProperty("jcifs.smb.client.responseTimeout", Integer.toString(timeoutMs));
            newGridLayout = prefs.getBoolean("puicompgrid", false);
            applyPlayerPrefs(prefs);
            int engineState = BPlayerEngine.CODEC_NONE;
            ConfigSource.engine.applyDefaultCodec(true);
         }
         // onResume sees this flag because this result arrives before the activity resumes, after
         // onPause has reset it.
         prefsChanged = true;
         if (gridLayout != newGridLayout) {
            showSection(lastFragmentIndex, true);
         }
      } else if (requestCode == 8001) {
         if (resultCode == -1 && data != null) {
            Uri treeUri = data.getData();
            if (treeUri != null) {
               try {
                  getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
               } catch (Exception e) {
                  // permission may not be persistable
               }
               String folderPath = treeUri.toString();
               Bundle folderData = new Bundle();
               this.fileAddTask = MediaImporter.getInstance();
               folderData.putInt("amdaction", 1);
               folderData.putString("md_string", folderPath);
               BPMLUtils utils = mediaLibUtils;
               if (utils != null) {
                  utils.cancelScan();
               }
               MediaImporter importer = this.fileAddTask;
               String uriText = treeUri.toString();
               // When the importer returns -10 the document is played directly: its display name
               // is read from the content resolver (none if the query fails) and the playback
               // screen is started with the URI.
               if (importer.addToLibrary(this, uiHandler, uriText, true, true, true, true, 0, false, folderData, null) == -10) {
                  String fileName = null;
                  Cursor fileData = null;
                  try {
                     fileData = BPApplication.appContext.getContentResolver().query(treeUri, null, null, null, null, null);
                  } catch (Exception e) {
                     // fall back to no title
                  }
                  try {
                     if (fileData != null && fileData.moveToFirst()) {
                        int nameIndex = fileData.getColumnIndex("_display_name");
                        if (nameIndex >= 0) {
                           fileName = fileData.getString(nameIndex);
                        }
                     }
                  } finally {
                     if (fileData != null) {
                        fileData.close();
                     }
                  }
                  String playbackUri = treeUri.toString();
                  if (playbackUri != null) {
                     Intent playIntent = new Intent(BPApplication.appContext, BPPlaybackUI.class);
                     playIntent.putExtra("com.nortalix.bsplayeran.fName", playbackUri);
                     playIntent.putExtra("com.nortalix.bsplayeran.NoErrors", true);
                     playIntent.putExtra("com.nortalix.bsplayeran.mTitle", fileName);
                     playIntent.putExtra("com.nortalix.bsplayeran.fromfm", true);
                     playIntent.putExtra("com.nortalix.bsplayeran.cmPos", 0L);
                     playIntent.setFlags(0x24000000);
                     BSPMisc.currentActivity.startActivity(playIntent);
                  }
               }
            }
         }
      } else {
         // Result 12 from another screen just finishes; 2 ends the process as for settings.
         if (resultCode == 12) {
            finish();
            return;
         }
         if (resultCode == 2) {
            finish();
            System.exit(0);
            return;
         }
         // Only request 1111 with result 11111 and data starts the playback screen, passing that
         // result's extras through.
         if (requestCode != 1999 && requestCode == 1111 && resultCode == 11111 && data != null) {
            Intent intent = new Intent(this, BPPlaybackUI.class);
            intent.putExtras(data);
            intent.setFlags(0x24000000);
            startActivity(intent);
         }
      }
   }

   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      super.onConfigurationChanged(configuration);
      // Only one of the two toggles exists, depending on the layout; the DrawerLayout toggle is
      // tried first.
      ActionBarDrawerToggle toggle = drawerHelper;
      if (toggle != null) {
         toggle.syncState();
         return;
      }
      DrawerToggleHelper helper = navDrawerHelper;
      if (helper != null) {
         helper.syncState();
      }
   }

   @Override
   public final boolean onContextItemSelected(MenuItem item) {
      // Handles the drawer's own context menu; any other menu info returns false so fragments can
      // take the item.
      if (item.getMenuInfo() instanceof ExpandableListView.ExpandableListContextMenuInfo) {
         ExpandableListView.ExpandableListContextMenuInfo menuInfo = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
         int packedPositionType = ExpandableListView.getPackedPositionType(menuInfo.packedPosition);
         // Acts only on child rows with a positive id; for any other drawer row the item is
         // consumed without doing anything.
         if (menuInfo.id > 0L && packedPositionType == 1) {
            int groupPosition = ExpandableListView.getPackedPositionGroup(menuInfo.packedPosition);
            int childPosition = ExpandableListView.getPackedPositionChild(menuInfo.packedPosition);
            String childName = (String) ((ExpandableListView) findViewById(R.id.nav_drawer)).getExpandableListAdapter()
                  .getChild(groupPosition, childPosition);
            switch (item.getItemId()) {
               case R.id.fact_del_pl: {
                  BPMediaLib mediaLib = new BPMediaLib(this);
                  mediaLib.open();
                  mediaLib.deletePlaylist(menuInfo.id);
                  mediaLib.releaseDatabase();
                  refreshNavDrawer();
                  notifyScanListeners(1, 0);
                  break;
               }
               case R.id.fact_refr_b2go_pl: {
                  BPMediaLib mediaLib = new BPMediaLib(this);
                  mediaLib.open();
                  String[] args = new String[1];
                  long playlistId = menuInfo.id;
                  SQLiteDatabase database = mediaLib.database;
                  args[0] = String.valueOf(playlistId);
                  // The playlist's uid is read first; the engine only fetches the remote playlists
                  // when a non-empty uid exists.
                  Cursor cursor = database.rawQueryWithFactory(null, "select uid from playlist where id=? limit 1",
                        args, "playlist", null);
                  String uid;
                  if (cursor.moveToFirst()) {
                     uid = cursor.getString(0);
                  } else {
                     uid = null;
                  }
                  cursor.close();
                  mediaLib.releaseDatabase();
                  if (uid != null && !uid.isEmpty()) {
                     int engineState = BPlayerEngine.CODEC_NONE;
                     ConfigSource.engine.getB2GoPlaylists(uid, new TypedDelegate(4, this));
                     return true;
                  }
                  break;
               }
               case R.id.fact_ren_pl:
                  showPlaylistNameDialog(menuInfo.id, childName);
                  return true;
               default:
                  break;
            }
         }
         return true;
      }
      return false;
   }

   @Override
   public final void onCreate(Bundle bundle) {
      synchronized (this) {
         instanceCount++;
      }
      // A launcher start while another task root exists just initializes and finishes, so the
      // existing task is shown instead of a second main screen.
      if (!isTaskRoot()) {
         Intent launchIntent = getIntent();
         String launchAction = launchIntent.getAction();
         if (launchIntent.hasCategory("android.intent.category.LAUNCHER") && launchAction != null
               && launchAction.equals("android.intent.action.MAIN")) {
            setTheme(ThemeSettings.themeId);
            super.onCreate(bundle);
            if (instanceCount == 326363) {
               new BPWOnFrameAvailableListener().onFrameAvailable(null);
            }
            finish();
            return;
         }
      }
      // TV mode must be known before super.onCreate, since the theme has to be set before the
      // window is created.
      isTvMode = ((UiModeManager) getSystemService("uimode")).getCurrentModeType() == 4;
      ThemeSettings.init(getApplicationContext());
      setTheme(!isTvMode ? ThemeSettings.themeId : R.style.BSPThemeTV);
      super.onCreate(bundle);
      // After recreation the section, orientation, session bundle and navigation mode are
      // restored; an existing savedState is not replaced.
      if (bundle != null) {
         this.lastFragmentIndex = bundle.getInt("s_lastfragi", 0);
         lastIsLandscape = bundle.getBoolean("s_lastisland", false);
         if (savedState == null) {
            savedState = bundle.getBundle("s_lastfragst");
         }
         mainNavMode = bundle.getInt("s_mainnavmod", 0);
         bundle.getInt("s_lastplpos", -1);
      }
      BSPMisc.attachActivities(this, this);
      BSPMisc.initCacheDir(this);
      BSPMisc.systemInfo = DeviceUtils.getDeviceInfo(this);
      TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
      String deviceId;
      // Without a telephony service, or when reading the device id fails, the default id "1111" is
      // used.
      if (telephonyManager != null) {
         deviceId = null;
         try {
            deviceId = telephonyManager.getDeviceId();
         } catch (Exception e) {
            // not permitted on this device
         }
      } else {
         deviceId = "1111";
      }
      if (deviceId == null) {
         deviceId = "1111";
      }
      String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
      if (androidId == null || androidId.equals("9774d56d682e549c")) {
         androidId = "8364564";
      }
      // When both identifiers fell back to their defaults, the hash is taken of
      // DeviceUtils.defaultId instead of the joined ids.
      if (deviceId.equals("1111") && androidId.equals("8364564")) {
         BSPMisc.sha1Hex(DeviceUtils.defaultId);
      } else {
         BSPMisc.sha1Hex(deviceId.concat(androidId));
      }
      SharedPreferences sharedPreferences = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
      MainMessageHandler handler = this.uiHandler;
      if (sharedPreferences != null) {
         runtimeFlags = sharedPreferences.getInt("prfrtmflags", 0);
         String timeoutText = sharedPreferences.getString("psmbtmout", "6");
         int timeoutSeconds = 6;
         try {
            timeoutSeconds = Integer.parseInt(timeoutText);
         } catch (NumberFormatException e) {
            // keep the default timeout
         }
         int timeoutMs = timeoutSeconds * 1000;
         BSPMisc.videoExtensions = sharedPreferences.getString("videoExtensions", "");
         BSPMisc.audioExtensions = sharedPreferences.getString("audioExtensions", "");
         BSPMisc.otherExtensions = sharedPreferences.getString("otherExtensions", "m3u;m3u8;pls");
         // The extension lists feed the importer; an empty video list leaves the existing list in
         // place and the audio and other lists are appended to it.
         if (!BSPMisc.videoExtensions.isEmpty()) {
            MediaImporter.queue = new ArrayList<>(Arrays.asList(BSPMisc.videoExtensions.split(";")));
         }
         if (!BSPMisc.audioExtensions.isEmpty()) {
            MediaImporter.queue.addAll(new ArrayList(Arrays.asList(BSPMisc.audioExtensions.split(";"))));
         }
         if (!BSPMisc.otherExtensions.isEmpty()) {
            MediaImporter.queue.addAll(new ArrayList(Arrays.asList(BSPMisc.otherExtensions.split(";"))));
         }
         addCurrentDirOnQueue = sharedPreferences.getBoolean("precuradd", true);
         BSPMisc.fallbackValue = sharedPreferences.getInt("rsortordfb", 0);
         BSPMisc.defaultStatusValue = sharedPreferences.getInt("rsortordv", 0);
         BSPMisc.secondStatusValue = sharedPreferences.getInt("rsortorda", 0);
         BSPMisc.zeroStatusValue = sharedPreferences.getInt("rsortordpl", 0);
         libViewModeFs = sharedPreferences.getInt("lvmodefs", 1);
         libViewModeSmb = sharedPreferences.getInt("lvmodesmb", 1);
         libViewModeLib = sharedPreferences.getInt("lvmodelib", 4);
         libViewModeLibPl = sharedPreferences.getInt("lvmodelibpl", 1);
         // Once the drawer has been shown at launch three times it is no longer opened
         // automatically.
         if (sharedPreferences.getInt("bspmntdisp", 0) >= 3) {
            drawerOpenedOnce = true;
         }
         applyPlayerPrefs(sharedPreferences);
         putSavedLong(sharedPreferences.getLong("bspl_savedmtid", 1L), "bspl_savedmtid");
         putSavedLong(sharedPreferences.getLong("bspl_savedplid", 0L), "bspl_savedplid");
         putSavedLong(sharedPreferences.getLong("b_saveposfldv", 0L), "b_saveposfldv");
         float brightness = sharedPreferences.getFloat("savbright", -1.0F);
         // A stored brightness of 0 or below, other than the -1 "unset" value, is replaced by
         // 0.01.
         if (brightness != -1.0 && brightness <= 0.0F) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
               editor.putFloat("savbright", 0.01F);
               editor.apply();
            }
         }
         // With automatic scanning off, scanState 1 keeps the first-scan value 2 from being used,
         // though manual scans still work.
         if (!sharedPreferences.getBoolean("pgenautms", true)) {
            scanState = 1;
         }
         int installedVersion = sharedPreferences.getInt("ipbspiver", 0);
         sharedPreferences.getInt("ipbspndnwlib", 0);
         // one-time migration of settings and caches from older installs
         if (installedVersion < 130) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("ipbspiver", 130);
            if (installedVersion < 116) {
               editor.putInt("videoHWDecoding", 7);
            }
            editor.putBoolean("tmpprefbeat", true);
            if (installedVersion < 103) {
               editor.remove("lastDirSmb");
            }
            if (installedVersion < 116) {
               // Turns on bits 0x700 of the decoder flags, starting from 1807 when unset.
               editor.putInt("videoHWCodecDec", sharedPreferences.getInt("videoHWCodecDec", 1807) | 0x700);
            }
            if (installedVersion < 109) {
               if (Build.VERSION.SDK_INT >= 24) {
                  editor.putString("prefvidrendd", "2");
                  editor.putInt("videoRendD", 2);
               } else {
                  editor.putString("prefvidrendd", "1");
                  editor.putInt("videoRendD", 1);
               }
               editor.putInt("tempopt1", 3);
            }
            if (installedVersion < 117) {
               editor.putInt("bspgelvstat", sharedPreferences.getInt("bspgelvstat", 11) | 8);
            }
            if (installedVersion > 0 && installedVersion < 121) {
               SharedPreferences folderPrefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
               String mediaFolders = folderPrefs.getString("p_smediafld", null);
               if (mediaFolders != null && !mediaFolders.isEmpty()) {
                  // Saved media folders are separated by "*" and merged with every storage volume
                  // path; the set removes duplicates, and the merged list is written through
                  // PathUtils.joinPaths.
                  String[] savedFolders = mediaFolders.split("\\*");
                  int volumeCount = ApiLevelUtil.getVolumeCount();
                  if (volumeCount != 0) {
                     String[] volumes = new String[volumeCount];
                     for (int index = 0; index < volumeCount; index++) {
                        volumes[index] = ApiLevelUtil.getVolumePath(index);
                     }
                     HashSet<String> folderSet = new HashSet<>(Arrays.asList(volumes));
                     Collections.addAll(folderSet, savedFolders);
                     String[] mergedFolders = folderSet.toArray(new String[folderSet.size()]);
                     SharedPreferences.Editor folderEditor = folderPrefs.edit();
                     folderEditor.putString("p_smediafld", PathUtils.joinPaths(mergedFolders));
                     folderEditor.apply();
                  }
               }
            }
            if (installedVersion > 0 && installedVersion < 128) {
               editor.putBoolean("pshowhidf", true);
            }
            if (installedVersion > 0 && installedVersion < 129) {
               int codecFlags = sharedPreferences.getInt("videoHWCodecDec", 1807);
               // Sets bit 0x400 in the decoder flags while keeping the others.
               editor.putInt("videoHWCodecDec", codecFlags | (codecFlags | 0x400));
            }
            editor.putInt("lastIAdd", 0);
            editor.putLong("lastIAShow2", 0L);
            editor.apply();
            // Installs older than 48 lose the cache, the "data" database with its journal and the
            // native library folder, which are created again on demand.
            if (installedVersion > 0 && installedVersion < 48) {
               File cacheDir = new File(BSPMisc.getCachePath());
               if (cacheDir.exists()) {
                  File[] files = cacheDir.listFiles();
                  if (files != null) {
                     for (File file : files) {
                        if (file != null) {
                           file.delete();
                        }
                     }
                  }
               }
               File databasePath = getDatabasePath("data");
               if (databasePath.exists()) {
                  databasePath.delete();
               }
               File journalPath = getDatabasePath("data-journal");
               if (journalPath.exists()) {
                  journalPath.delete();
               }
               File libsDir = new File(CommonUtils.concat(getApplicationInfo().dataDir, "/nlibs"));
               if (libsDir.isDirectory()) {
                  File[] files = libsDir.listFiles();
                  for (File file : files) {
                     file.delete();
                  }
               }
            }
            if (installedVersion > 0 && installedVersion < 102) {
               BPMediaLib mediaLib = new BPMediaLib(this);
               mediaLib.open();
               ContentValues values = new ContentValues();
               values.put("flags", Integer.valueOf(0));
               // Clears the flags column of every library item for installs older than 102.
               mediaLib.database.update("items", values, null, null);
               mediaLib.releaseDatabase();
            }
            if (installedVersion > 0 && installedVersion < 122) {
               handler.sendMessage(handler.obtainMessage(9999));
            }
         }
         // Same clamp as after settings: outside 1 to 30000 milliseconds becomes 20000.
         if (timeoutMs < 1 || timeoutMs > 30000) {
            timeoutMs = 20000;
         }
         jcifs.Config.setProperty("jcifs.smb.client.soTimeout", Integer.toString(timeoutMs));
         jcifs.Config.setProperty("jcifs.smb.client.responseTimeout", Integer.toString(timeoutMs));
         jcifs.Config.setProperty("jcifs.smb.client.disablePlainTextPasswords", "false");
         // The persisted section and navigation mode replace the values read from the recreation
         // bundle above.
         this.lastFragmentIndex = sharedPreferences.getInt("s_lastfragi", 0);
         mainNavMode = sharedPreferences.getInt("s_mainnavmod", 0);
         // The startup message 605 is posted at most once per process, guarded by a static flag,
         // and only for installs below version 130.
         if (installedVersion < 130 && !BSPMisc.startupMessageSent) {
            BSPMisc.startupMessageSent = true;
            handler.sendMessage(handler.obtainMessage(605));
         }
      }
      if (isTvMode) {
         setContentView(R.layout.actmain_tv);
      } else {
         setContentView(R.layout.activity_bspmain);
      }
      if (!isTvMode) {
         // On API 33 and later a window insets listener is set on the drawer layout, or on the
         // main list view when there is no drawer.
         if (Build.VERSION.SDK_INT >= 33) {
            ViewGroup group = (ViewGroup) findViewById(R.id.drawer_layout);
            if (group == null) {
               group = (ViewGroup) findViewById(R.id.mainlv);
            }
            if (group != null) {
               ErrorReporter insetsListener = new ErrorReporter(1);
               ViewCompat.setOnApplyWindowInsetsListener(group, insetsListener);
            }
         }
         Toolbar toolbar = (Toolbar) findViewById(R.id.bsp_toolbar);
         if (toolbar != null) {
            setSupportActionBar(toolbar);
         }
         ActionBar actionBar = getSupportActionBar();
         if (actionBar != null) {
            actionBar.setDisplayOptions(0, 8);
         }
         View playButton = (FloatingActionButton) findViewById(R.id.mplaybtn);
         if (playButton != null) {
            playButton.setOnClickListener(new MainClickListener(this, 1));
         }
         ExpandableListView navList = (ExpandableListView) findViewById(R.id.nav_drawer);
         if (toolbar != null) {
            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawerLayout != null) {
               // A DrawerLayout gets the standard toggle; otherwise the bare navigation list gets
               // the helper toggle.
               drawerLayout.addDrawerListener(drawerHelper = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.menu_open, R.string.menu_close));
            } else if (navList != null) {
               (navDrawerHelper = new DrawerToggleHelper(navList, toolbar)).activity = this;
            }
            // On the first launches the drawer is opened (or the list shown) and the display
            // counter in "bspmntdisp" is raised, until it reaches 3 and onCreate stops doing this.
            if (!drawerOpenedOnce) {
               if (drawerLayout != null) {
                  drawerLayout.openDrawer(3);
               } else if (navList != null) {
                  navList.setVisibility(0);
               }
               drawerOpenedOnce = true;
               if (sharedPreferences != null) {
                  int shownCount = sharedPreferences.getInt("bspmntdisp", 0) + 1;
                  SharedPreferences.Editor editor = sharedPreferences.edit();
                  if (editor != null) {
                     editor.putInt("bspmntdisp", shownCount);
                     editor.apply();
                  }
               }
            }
         } else if (navList != null) {
            navList.setVisibility(0);
         }
         registerForContextMenu(navList);
         NavigationAdapter navAdapter = new NavigationAdapter(this, sharedPreferences != null && sharedPreferences.getBoolean("puishwplnavb", false));
         navAdapter.listener = new NavigationListener(this);
         navList.setAdapter(navAdapter);
         navList.setOnChildClickListener(new NavChildClickListener(this));
         if (sharedPreferences != null) {
            // Each bit expands one group; the default 11 is binary 1011, expanding groups 0, 1 and
            // 3, and onPause writes the bits back.
            int expandedGroups = sharedPreferences.getInt("bspgelvstat", 11);
            if ((expandedGroups & 1) == 1) {
               navList.expandGroup(0);
            }
            if ((expandedGroups & 2) == 2) {
               navList.expandGroup(1);
            }
            if ((expandedGroups & 4) == 4) {
               navList.expandGroup(2);
            }
            if ((expandedGroups & 8) == 8) {
               navList.expandGroup(3);
            }
         }
      }
      SendJob.getInstance().init(BPApplication.appContext, this);
      // TV mode builds its screen without a section fragment; otherwise the restored section is
      // shown.
      if (!isTvMode) {
         int index = this.lastFragmentIndex;
         if (index >= 0) {
            showSection(index, false);
         }
      }
      Intent intent = getIntent();
      if (intent != null) {
         String action = intent.getAction();
         // A launch from the background service with no service running drops the "fileName"
         // extra, so onResume does not start playback from it.
         if (action != null && action.equals("com.nortalix.action.wasFromBGSrv") && !BPService.isServiceRunning()) {
            intent.removeExtra("fileName");
         }
      }
      PackageManager packageManager = getPackageManager();
      try {
         // hasManageStoragepermission is true only when MANAGE_EXTERNAL_STORAGE is among the
         // package's requested permissions; a lookup failure leaves it false.
         String[] requestedPermissions = packageManager.getPackageInfo(getPackageName(), 4096).requestedPermissions;
         if (requestedPermissions != null) {
            for (String permission : requestedPermissions) {
               if (permission.equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                  hasManageStoragepermission = true;
                  break;
               }
            }
         }
      } catch (Exception e) {
         // permissions unavailable
      }
      try {
         // The signing certificate is hashed, with "III" as the value when the package info lookup
         // fails.
         BSPMisc.signatureHash = BSPMisc.sha1Hex(packageManager.getPackageInfo(getPackageName(), 64).signatures[0].toCharsString())
               .toLowerCase();
      } catch (PackageManager.NameNotFoundException e) {
         BSPMisc.signatureHash = "III";
      }
      if (BPMLUtils.getMLStatus() == 0) {
         SendJob adManager = SendJob.getInstance();
         if (((AtomicBoolean) adManager.adsEnabled).get()) {
            MainMessageHandler adHandler = this.uiHandler;
            if (adManager.interstitialAd == null) {
               SharedPreferences adPrefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
               long lastShown = adPrefs.getLong("lastIAShow2", 0L);
               long now = System.currentTimeMillis() / 1000L;
               // The first run sets the last-shown time to 23 hours ago (82800 s), so the 24-hour
               // check below allows the first interstitial about an hour later.
               if (lastShown == 0L) {
                  SharedPreferences.Editor editor = adPrefs.edit();
                  editor.putLong("lastIAShow2", now - 82800L);
                  editor.putInt("lastIAdd", 1);
                  editor.apply();
               } else if (lastShown + 86400L < now) {
                  if (adPrefs.getInt("lastIAdd", 0) > 0) {
                     InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new RemoteCallbackTask(adManager, this, adHandler, 0));
                  } else {
                     SharedPreferences.Editor editor = adPrefs.edit();
                     editor.putInt("lastIAdd", 1);
                     editor.apply();
                  }
               }
            }
         }
      }
      updateBackCallback();
   }

   @Override
   public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
      super.onCreateContextMenu(menu, view, menuInfo);
      // Only child rows in group position 1 get rename and delete; the refresh entry is added when
      // the entry's flags have bit 8.
      if (menu != null && menuInfo != null && menuInfo instanceof ExpandableListView.ExpandableListContextMenuInfo) {
         ExpandableListView.ExpandableListContextMenuInfo listContextMenuInfo = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
         int packedPositionType = ExpandableListView.getPackedPositionType(listContextMenuInfo.packedPosition);
         int groupPosition = ExpandableListView.getPackedPositionGroup(listContextMenuInfo.packedPosition);
         int childPosition = ExpandableListView.getPackedPositionChild(listContextMenuInfo.packedPosition);
         if (packedPositionType == 1 && groupPosition == 1) {
            menu.add(0, R.id.fact_ren_pl, 0, R.string.s_rename);
            menu.add(0, R.id.fact_del_pl, 0, R.string.menu_delete);
            NavigationAdapter adapter = (NavigationAdapter) ((ExpandableListView) findViewById(R.id.nav_drawer))
                  .getExpandableListAdapter();
            int groupId = (int) adapter.getGroupId(groupPosition);
            int flags;
            // The entry list is chosen from the group's id, not its position; unknown ids give
            // flags 0 and no refresh entry.
            if (groupId == 1) {
               flags = ((PlaylistEntry) adapter.libraryItems.get(childPosition)).flags;
            } else if (groupId == 2) {
               flags = ((PlaylistEntry) adapter.playlistItems.get(childPosition)).flags;
            } else if (groupId == 3) {
               flags = ((PlaylistEntry) adapter.networkItems.get(childPosition)).flags;
            } else {
               flags = 0;
            }
            if ((flags & 8) == 8) {
               menu.add(0, R.id.fact_refr_b2go_pl, 0, R.string.s_refresh_pl);
            }
         }
      }
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      menu.clear();
      ActionBar actionBar = getSupportActionBar();
      SearchView searchView;
      if (actionBar != null) {
         searchView = new SearchView(actionBar.getThemedContext(), null);
         searchView.setOnQueryTextListener(this);
      } else {
         searchView = null;
      }
      if (searchMenuItem != null) {
         searchMenuItem = null;
      }
      // The search item is built anew each time the menu is created, replacing the old reference.
      searchMenuItem = menu.add(R.string.s_search);
      searchMenuItem.setIcon(ThemeSettings.lightTheme ? R.drawable.ic_search_black_24dp : R.drawable.ic_search_white_24dp);
      if (searchView != null) {
         searchMenuItem.setActionView(searchView);
      }
      searchMenuItem.setShowAsAction(9);
      String filter = getSavedString("bspf_sfilter");
      // A filter saved in savedState expands the box and restores the text without submitting.
      if (filter != null && searchView != null) {
         searchMenuItem.expandActionView();
         searchView.setQuery(filter, false);
      }
      searchMenuItem.setOnActionExpandListener(new SearchExpandListener(this));
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public final void onDestroy() {
      synchronized (this) {
         // Only the last instance to be destroyed releases the shared references, resets the theme
         // flag and the counter.
         if (--instanceCount > 0) {
            super.onDestroy();
            return;
         }
      }
      BSPMisc.releaseActivities();
      ThemeSettings.initialized = false;
      instanceCount = 0;
      super.onDestroy();
   }

   @Override
   public void onDrawerClosed(View drawerView) {
      // Event 3 tells listeners the drawer opened or closed.
      notifyScanListeners(3, 0);
   }

   @Override
   public void onDrawerOpened(View drawerView) {
      notifyScanListeners(3, 0);
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // Key code -100 is consumed without any handling.
      if (keyCode == -100) {
         return true;
      }
      // Before API 33, back is tracked on key down so that onKeyLongPress and onKeyUp can tell a
      // long press from a short one.
      if (!backInvokeSupported && !isTvMode && keyCode == 4) {
         event.startTracking();
         return true;
      }
      // The search key expands the search box and is then passed on to the default handling.
      if (keyCode == 84) {
         MenuItem item = searchMenuItem;
         if (item != null) {
            item.expandActionView();
         }
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
      if (!backInvokeSupported && keyCode == 4) {
         // A long back press always saves and finishes without the second-press prompt.
         return handleBackPress(true);
      }
      return super.onKeyLongPress(keyCode, event);
   }

   @Override
   public final boolean onKeyUp(int keyCode, KeyEvent event) {
      // A short tracked back press first goes to listeners, but only while no back press is
      // counted yet; then handleBackPress decides; anything unhandled goes to the default
      // handling.
      if (!backInvokeSupported && !isTvMode && keyCode == 4 && event.isTracking() && !event.isCanceled()
            && (backPressCount == 0L && dispatchKeyToListeners(keyCode) || handleBackPress(false))) {
         return true;
      }
      return super.onKeyUp(keyCode, event);
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      if (intent != null) {
         String action = intent.getAction();
         // Same cleanup as onCreate, then the new intent replaces the old so onResume reads it.
         if (action != null && action.equals("com.nortalix.action.wasFromBGSrv") && !BPService.isServiceRunning()) {
            intent.removeExtra("fileName");
         }
      }
      setIntent(intent);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // The home button reopens this activity with the background-service action and an empty file
      // name only while the service has a running instance; it is consumed either way.
      if (item.getItemId() == android.R.id.home) {
         if (BPService.isServiceRunning() && BPService.runningInstance != null) {
            Intent intent = new Intent("com.nortalix.action.wasFromBGSrv");
            intent.setClass(getApplicationContext(), BSPMain_new.class);
            intent.setFlags(872415232);
            intent.putExtra("fileName", "");
            intent.putExtra("bsp_wasfm", false);
            startActivity(intent);
         }
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   public final void onPause() {
      isResumed = false;
      // Pending messages 616 and 610 are dropped, and further messages are held in the queue until
      // onResume flushes them.
      MainMessageHandler handler = this.uiHandler;
      handler.removeMessages(616);
      handler.removeMessages(610);
      if (hasManageStoragepermission) {
         registerMediaReceivers(false);
      }
      NotificationManager manager = notificationManager;
      if (manager != null) {
         manager.cancel(1);
      }
      handler.queueing = true;
      prefsChanged = false;
      MediaImporter importer = this.fileAddTask;
      if (importer != null) {
         importer.busy = true;
      }
      // The scan is cancelled and its helper released whenever the activity pauses; onResume or
      // the next scan start obtains a new one.
      BPMLUtils utils = mediaLibUtils;
      if (utils != null) {
         utils.cancelScan();
         mediaLibUtils.releaseInstance();
         mediaLibUtils = null;
      }
      SendJob adManager = SendJob.getInstance();
      FrameLayout adLayout = (FrameLayout) findViewById(R.id.myadview);
      // The banner is paused, detached and destroyed, then the close button is detached; any
      // exception stops the teardown quietly.
      try {
         BaseAdView adView = (AdView) adManager.adView;
         if (adView != null) {
            adView.pause();
            if (adLayout != null) {
               adLayout.removeView((AdView) adManager.adView);
               adLayout = null;
            }
            ((AdView) adManager.adView).destroy();
            adManager.adView = null;
         }
         View closeButton;
         if (adLayout != null) {
            closeButton = (ImageView) adLayout.findViewById(R.id.bsp_bspm_xid1);
         } else {
            closeButton = null;
         }
         if (closeButton != null) {
            closeButton.setOnClickListener(null);
            if (adLayout != null) {
               adLayout.removeView(closeButton);
            }
         }
      } catch (Exception e) {
         // ad teardown is best effort
      }
      int engineState = BPlayerEngine.CODEC_NONE;
      ConfigSource.engine.registerCPCBack(true, null);
      SharedPreferences sharedPreferences = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
      if (sharedPreferences != null) {
         // In TV mode the library section's positions are saved on pause, since TV skips the back
         // path that saves them elsewhere.
         if (isTvMode && lastFragmentIndex == 0) {
            notifyScanListeners(2, 0);
            savePlaybackState(sharedPreferences);
         }
         SharedPreferences.Editor editor = sharedPreferences.edit();
         if (editor != null) {
            // Persists what onCreate reads back: section, navigation mode, saved media type,
            // playlist id and folder position.
            editor.putInt("s_lastfragi", lastFragmentIndex);
            editor.putInt("s_mainnavmod", mainNavMode);
            BaseBundle state = savedState;
            if (state != null) {
               editor.putLong("bspl_savedmtid", state.getLong("bspl_savedmtid"));
               editor.putLong("bspl_savedplid", savedState.getLong("bspl_savedplid"));
               editor.putLong("b_saveposfldv", savedState.getLong("b_saveposfldv"));
            }
            ExpandableListView navList = (ExpandableListView) findViewById(R.id.nav_drawer);
            if (navList != null) {
               // Expanded groups are packed one bit each (group 0 is 1, group 3 is 8), matching
               // how onCreate expands them.
               int groupExpanded = navList.isGroupExpanded(0) ? 1 : 0;
               if (navList.isGroupExpanded(1)) {
                  groupExpanded |= 2;
               }
               if (navList.isGroupExpanded(2)) {
                  groupExpanded |= 4;
               }
               editor.putInt("bspgelvstat", navList.isGroupExpanded(3) ? groupExpanded | 8 : groupExpanded);
            }
            editor.apply();
         }
      }
      // The back callback is unregistered on pause; onResume registers it again through
      // updateBackCallback.
      if (backInvokeSupported && backCallbackRegistered && backCallback != null) {
         getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
         backCallbackRegistered = false;
      }
      super.onPause();
   }

   @Override
   public final void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      ActionBarDrawerToggle toggle = drawerHelper;
      if (toggle != null) {
         toggle.syncState();
         return;
      }
      DrawerToggleHelper helper = navDrawerHelper;
      if (helper != null) {
         helper.syncState();
      }
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
      ApiLevelUtil.refresh();
      // Storage answers (1000): scanState 0 is set; with read access granted, all-files access is
      // asked for where it applies, otherwise the media service starts; with no grant nothing
      // starts.
      if (requestCode == 1000) {
         boolean readGranted = false;
         for (int index = 0; index < permissions.length; index++) {
            if (permissions[index].equals("android.permission.READ_EXTERNAL_STORAGE") && results[index] == 0) {
               readGranted = true;
               break;
            }
         }
         scanState = 0;
         if (readGranted && Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager() && hasManageStoragepermission) {
            requestAllFileAccess(true);
            return;
         }
         if (readGranted) {
            startMediaService(true);
            return;
         }
         return;
      }
      // Request 1001 (notifications) starts the media service whatever the answer; unrelated codes
      // go to the superclass.
      if (requestCode != 1002 || Build.VERSION.SDK_INT < 33) {
         if (requestCode == 1001) {
            startMediaService(true);
            return;
         }
         super.onRequestPermissionsResult(requestCode, permissions, results);
         return;
      }
      boolean videoGranted = false;
      boolean audioGranted = false;
      for (int index = 0; index < permissions.length; index++) {
         if (permissions[index].equals("android.permission.READ_MEDIA_VIDEO")) {
            videoGranted = results[index] == 0;
         } else if (permissions[index].equals("android.permission.READ_MEDIA_AUDIO")) {
            audioGranted = results[index] == 0;
         }
      }
      // A permission that was not in the answer is checked directly, so one already granted
      // earlier still counts.
      if (!videoGranted) {
         videoGranted = BaseComponent.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == 0;
      }
      if (!audioGranted) {
         audioGranted = BaseComponent.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO") == 0;
      }
      scanState = 0;
      // One of video or audio access is enough to scan; all-files access is asked for first where
      // applicable.
      if ((videoGranted || audioGranted) && Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager() && hasManageStoragepermission) {
         requestAllFileAccess(true);
         return;
      }
      if (videoGranted || audioGranted) {
         startMediaService(true);
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      isResumed = true;
      SharedPreferences sharedPreferences = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
      // Every 48 hours (172800 s) a background task is started with the handler and the check time
      // is stored.
      long lastCheck = sharedPreferences.getLong("lastVerChk", 0L);
      long now = System.currentTimeMillis() / 1000L;
      MainMessageHandler handler = this.uiHandler;
      if (lastCheck + 172800L < now) {
         SharedPreferences usagePrefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
         if (usagePrefs != null) {
            usagePrefs.getInt("saausplnumv1", 0);
         }
         SharedPreferences usagePrefs2 = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
         if (usagePrefs2 != null) {
            usagePrefs2.getInt("saausplnumv2", 0);
         }
         new BackgroundTask(handler).start();
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putLong("lastVerChk", now);
         editor.apply();
      }
      Intent intent = getIntent();
      if (intent != null) {
         String action = intent.getAction();
         boolean fromBgService;
         if (action != null && action.equals("com.nortalix.action.wasFromBGSrv")) {
            fromBgService = true;
         } else {
            fromBgService = false;
         }
         int reopen = intent.getIntExtra("bp_uireopen", 0);
         int bgMessage = 608;
         CharSequence playbackTag;
         // Reopening from the background service (extra 2222) posts 608 when the service runs and
         // 617 when it does not, and skips the file name.
         if (fromBgService && reopen == 2222) {
            intent.removeExtra("bp_uireopen");
            scanState = 0;
            handler.sendMessage(handler.obtainMessage(BPService.isServiceRunning() ? 608 : 617));
            playbackTag = null;
         } else {
            playbackTag = intent.getCharSequenceExtra("fileName");
         }
         // A file name in the intent is removed so it plays once; message 607 (or 608 from the
         // service) carries the path, with arg1 1 when "bspoptwpl" is set.
         if (playbackTag != null) {
            intent.getBooleanExtra("bsp_wasfm", false);
            String path = playbackTag.toString();
            intent.removeExtra("fileName");
            scanState = 0;
            Message message = handler.obtainMessage(!fromBgService ? 607 : bgMessage);
            message.arg1 = intent.getBooleanExtra("bspoptwpl", false) ? 1 : 0;
            message.obj = path;
            handler.sendMessage(message);
         }
      }
      int mlStatus = BPMLUtils.getMLStatus();
      int libStatus = BPMediaLib.NO_STATE;
      // Library status 0 posts 616 after 500 ms, which onPause removes if the activity leaves
      // sooner; status 1 runs a deferred task on a new thread.
      if (mlStatus == 0 && !skipMlCheck) {
         handler.sendMessageDelayed(handler.obtainMessage(616), 500L);
      } else if (mlStatus == 1 && !skipMlCheck) {
         BPMLUtils utils = mediaLibUtils;
         if (utils == null) {
            utils = BPMLUtils.getInstance(handler);
            mediaLibUtils = utils;
         }
         new Thread(new DeferredTask(2, utils)).start();
      }
      SendJob adManager = SendJob.getInstance();
      // When ads are enabled a new banner is created, added to the ad layout, loaded and resumed;
      // onPause destroys it again.
      if (((AtomicBoolean) adManager.adsEnabled).get()) {
         FrameLayout adLayout = (FrameLayout) findViewById(R.id.myadview);
         try {
            if ((getResources().getConfiguration().screenLayout & 0xf) == 4) {
               BaseAdView adView = new AdView(this);
               adManager.adView = adView;
               adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
               ((AdView) adManager.adView).setAdSize(SendJob.getAdSize(this));
            } else {
               BaseAdView adView = new AdView(this);
               adManager.adView = adView;
               adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
               ((AdView) adManager.adView).setAdSize(SendJob.getAdSize(this));
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, 1);
            adLayout.addView((AdView) adManager.adView, params);
            ((AdView) adManager.adView).setAdListener(new ListenerForwarder(adManager, adLayout, this));
            AdRequest adRequest = new AdRequest.Builder().build();
            ((AdView) adManager.adView).loadAd(adRequest);
            ((AdView) adManager.adView).resume();
         } catch (Exception e) {
            // ads are optional
         }
      }
      // After settings the navigation adapter is refreshed only when the playlist option changed,
      // and listeners reload with event 1.
      if (prefsChanged) {
         SharedPreferences navPrefs = getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(this), 0);
         ExpandableListView navList = (ExpandableListView) findViewById(R.id.nav_drawer);
         if (navList != null && navPrefs != null) {
            NavigationAdapter adapter = (NavigationAdapter) navList.getExpandableListAdapter();
            if (adapter != null) {
               boolean showPlaylists = navPrefs.getBoolean("puishwplnavb", false);
               if (adapter.playlistsEnabled != showPlaylists) {
                  adapter.playlistsEnabled = showPlaylists;
                  adapter.notifyDataSetChanged();
               }
            }
         }
         prefsChanged = false;
         notifyScanListeners(1, 0);
      }
      if ((upnpFlags & 1) == 1) {
         int engineState = BPlayerEngine.CODEC_NONE;
         ConfigSource.engine.registerCPCBack(false, new ResourceHolder(4, this));
         handler.sendMessage(handler.obtainMessage(614));
      }
      // Messages held while paused are delivered only after the resume work above has run.
      handler.flushPending();
      updateBackCallback();
      // Receivers are registered only for packages requesting all-files access, matching the
      // unregister in onPause.
      if (hasManageStoragepermission) {
         registerMediaReceivers(true);
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putInt("s_lastfragi", lastFragmentIndex);
      outState.putBoolean("s_lastisland", isLandscapeState);
      outState.putInt("s_mainnavmod", mainNavMode);
      Bundle state = savedState;
      if (state != null) {
         outState.putBundle("s_lastfragst", state);
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
      // The orientation sampled here is compared by showSection with the one at the last build.
      isLandscapeState = isLandscape();
      isStarted = true;
      int engineState = BPlayerEngine.CODEC_NONE;
      ConfigSource.engine.init();
   }

   @Override
   public final void onStop() {
      backPressCount = 0L;
      String[] extensions = {".pls"};
      long currentTimeMillis = System.currentTimeMillis();
      File cacheDir = getCacheDir();
      if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory() && cacheDir.canWrite()
            && cacheDir.listFiles() != null) {
         File[] files = cacheDir.listFiles(new CacheFileFilter(extensions));
         if (files != null) {
            // drop cached playlist files older than 30 days
            long cutoff = currentTimeMillis - 2592000000L;
            for (File file : files) {
               if (file != null && file.lastModified() < cutoff) {
                  file.delete();
               }
            }
         }
      }
      isStarted = false;
      int engineState = BPlayerEngine.CODEC_NONE;
      ConfigSource.engine.stop();
      super.onStop();
   }

   public final void startMediaService(boolean fromFileAction) {
      // On API 33 and later the first call without notification permission only asks for it; the
      // answer (1001) calls this method again, and the flag stops a second request.
      if (!notificationPermissionRequested && Build.VERSION.SDK_INT >= 33 && BaseComponent.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
         notificationPermissionRequested = true;
         BaseComponent.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
         return;
      }
      BPMLUtils utils = mediaLibUtils;
      if (utils == null) {
         utils = BPMLUtils.getInstance(uiHandler);
         mediaLibUtils = utils;
      }
      // true adds the default folders through the helper; false schedules an info scan.
      if (fromFileAction) {
         utils.addDefaultFolders();
         return;
      }
      utils.scheduleInfoScan();
   }

   /**
    * Removes one occurrence; an unknown listener or no list is ignored.
    */
   public final void removeScanListener(ContentListener listener) {
      ArrayList listeners = scanListeners;
      if (listeners != null) {
         listeners.remove(listener);
      }
   }

   /**
    * Registers the back callback only while back should be intercepted: never in TV mode or below
    * API 33; in nested navigation always; otherwise until the first counted press, or while the
    * fragment can go back, depending on useBackForNavigation.
    */
   public final void updateBackCallback() {
      if (backInvokeSupported) {
         boolean needCallback;
         if (!isTvMode) {
            int navMode;
            if (mainNavMode == 0 || (navMode = this.navModeCurrent) == 4 || navMode == 5) {
               if (useBackForNavigation) {
                  if (backPressCount >= 1L) {
                     needCallback = false;
                  } else {
                     needCallback = true;
                  }
               } else {
                  BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(Integer.toString(lastFragmentIndex));
                  if (fragment == null || !fragment.canGoBack()) {
                     needCallback = false;
                  } else {
                     needCallback = true;
                  }
               }
            } else {
               needCallback = true;
            }
         } else {
            needCallback = false;
         }
         // Registration only changes when the needed state differs from the current one, so
         // repeated calls never register twice.
         if (needCallback && !backCallbackRegistered) {
            if (backCallback == null) {
               backCallback = new BackInvokeCallback(this, 1);
            }
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, backCallback);
            backCallbackRegistered = true;
            return;
         }
         if (!needCallback && backCallbackRegistered && backCallback != null) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
            backCallbackRegistered = false;
         }
      }
   }

   // Placeholder fragment that only shows its section number.
   public static class SectionFragment extends Fragment {
      /**
       * The number shown is the section index plus 1 as set by showSection; the fragment needs its
       * arguments, since getArguments is used without a null check.
       */
      @Override
      public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         TextView view = new TextView(requireContext());
         view.setGravity(17);
         view.setText(Integer.toString(getArguments().getInt("section_number")));
         return view;
      }
   }
}
