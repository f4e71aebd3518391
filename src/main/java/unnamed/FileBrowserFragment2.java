/*
 * Shows one local folder at a time in a recycler list backed by a LocalFileList adapter, and
 * forwards plays, file actions and menu commands to the host activity, cast to BSPMain_new. The
 * start folder comes from the instance bundle, else the activity's saved string, else default
 * preferences, else the external storage path, and is written back under pstartdir2 on pause.
 * Entering a folder pushes the first visible position onto dirHistory, and the back key pops it
 * after moving to the parent. Copy and cut fill selectedPaths and pendingAction and reveal the
 * operation bar, whose cancel and paste buttons are wired when the activity is created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMLUtils;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;
import com.nortalix.bsplayeran.widgets.BSPRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class FileBrowserFragment2 extends BaseFragment implements ActivityCallbacks, MenuCallbacks, ContentListener, ViewTreeObserver.OnGlobalLayoutListener, ContextMenuListener {
    /**
     * Created in onCreateView for the current view mode and set back to null in onDestroyView.
     */
    public LocalFileList adapter = null;
    /**
     * The host activity, set in onAttach; calls cast it to BSPMain_new, so the host must be that
     * class as well as implement ActivityComm.
     */
    public ActivityComm activityComm = null;
    /**
     * Folder the adapter opens in onCreateView; onPause overwrites it with the folder being shown.
     */
    public String startDir = null;
    /**
     * True when argument a_navmode is 0 or absent; the back key and events 1 and 3 act only when
     * it is set.
     */
    public boolean useBackNav = false;
    /**
     * Obtained on first use in toggleThumbScan from the activity's uiHandler and released in
     * onPause.
     */
    public BPMLUtils thumbScanner;
    /**
     * True from onResume until onPause; only in that span does event 1015 refresh a row.
     */
    public boolean paused = false;
    /**
     * Stack of first visible positions: onItemClick pushes one per folder entered, and
     * onKeyPressed removes one per successful move to the parent.
     */
    public ArrayList dirHistory = null;
    /**
     * Position scrolled to after a back move; it is 0 after entering a folder and -1 until either
     * happens.
     */
    public long lastPosition = -1L;
    /**
     * Item hashes chosen for copy or cut, cleared and refilled by each collectSelection call.
     */
    public ArrayList selectedPaths = null;
    /**
     * Menu id, m_copy or m_cut, that the paths in selectedPaths were collected for.
     */
    public int pendingAction;
    /**
     * Inflated layout, null before onCreateView and after onDestroyView; setHeaderText does
     * nothing while it is null.
     */
    public View rootView = null;

    public FileBrowserFragment2() {
        new DispatchHandler(1, this);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The cancel and paste buttons belong to the activity layout, so they are found through
        // getActivity; OperationClickListener receives 0 for cancel and 1 for paste.
        View findViewById = ((ImageButton) getActivity().findViewById(R.id.abtn_cancel));
        findViewById.setClickable(true);
        findViewById.setOnClickListener(new OperationClickListener(this, 0));
        View findViewById2 = ((ImageButton) getActivity().findViewById(R.id.abtn_paste));
        findViewById2.setClickable(true);
        findViewById2.setOnClickListener(new OperationClickListener(this, 1));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement ActivityComm throws here; the failure is reported and
            // activityComm stays null.
            this.activityComm = (ActivityComm) context;
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Without arguments, viewMode keeps its inherited value and useBackNav stays
                // false; with arguments, a missing a_viewmode gives 1 and a missing a_navmode
                // turns back navigation on.
                this.viewMode = bundle.getInt("a_viewmode", 1);
                this.useBackNav = bundle.getInt("a_navmode", 0) == 0;
                bundle.getInt("a_navmode", 0);
            }
        } catch (ClassCastException e) {
            DialogUtils.reportCastFailure(context, " must implement IActivityComm");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A recreated fragment reads the folder saved by onSaveInstanceState; a fresh one asks the
        // activity for the string onPause stored.
        if (bundle != null) {
            this.startDir = bundle.getString("pstartdir2");
        } else {
            this.startDir = ((BSPMain_new) this.activityComm).getSavedString("pstartdir2");
        }
        SharedPreferences b = PrefsHelper.getDefaultSharedPreferences(getActivity());
        String str = this.startDir;
        String string;
        // With no folder yet, default preferences decide: with more than one storage volume the
        // fallback is the literal /##s##, otherwise an empty string. An empty or null result falls
        // back to the external storage path.
        if (str == null || str.equals("")) {
            if (ApiLevelUtil.getVolumeCount() > 1) {
                string = b.getString("pstartdir2", "/##s##");
                this.startDir = string;
            } else {
                string = b.getString("pstartdir2", "");
                this.startDir = string;
            }
            if (string == null || string.equals("")) {
                this.startDir = BSPMisc.getExternalStoragePath();
            }
        }
        ((BSPMain_new) this.activityComm).getSavedLong(-1L, "b_saveposfs");
        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Ids 5, 6 and 12 are plain numbers, handled in the inner switch of onOptionsItemSelected.
     * They must stay distinct from the resource ids used in the outer switch.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The open-storage entry is offered only from API level 23.
        if (Build.VERSION.SDK_INT >= 23) {
            menu.add(0, R.id.fact_open_file, 0, R.string.s_open_storage);
        }
        // Show-as-action value 1 places play all, open URL and sort on the action bar when there
        // is room.
        menu.add(0, 5, 0, R.string.menu_play_all).setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_play_arrow_black_24dp, getActivity())).setShowAsAction(1);
        menu.add(0, 6, 0, R.string.menu_enqueue_all).setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_add_to_queue_black_24dp, getActivity()));
        menu.add(0, R.id.fact_menu_rep_mode, 0, R.string.menu_repmode).setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_repeat_black_24dp, getActivity()));
        menu.add(0, R.id.fact_open_url, 0, R.string.s_openurl).setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_gui_streams_black, getActivity())).setShowAsAction(1);
        menu.add(0, R.id.fact_sort_mode, 0, R.string.s_sort).setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_sort_black_24dp, getActivity())).setShowAsAction(1);
        menu.add(0, R.id.fact_disp_mode, 0, R.string.menu_display_mode);
        menu.add(0, R.id.fact_show_pref, 0, R.string.s_preferences).setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_settings_black_24dp, getActivity()));
        // Thumbnail generation is offered only in view modes above 0, the same condition
        // toggleThumbScan checks before starting a scan.
        if (this.viewMode > 0) {
            menu.add(0, R.id.fact_menu_gen_thumb, 0, R.string.menu_gen_thumb);
        }
        menu.add(0, 12, 0, R.string.s_scan_media);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The adapter is given the start folder through indexOfName, the same call onItemClick
        // uses to enter a folder, before any view exists.
        LocalFileList localFileList = new LocalFileList(getActivity(), this.viewMode, this);
        this.adapter = localFileList;
        localFileList.indexOfName(this.startDir);
        this.rootView = layoutInflater.inflate(R.layout.bpitemview, viewGroup, false);
        BSPRecyclerView bSPRecyclerView = (BSPRecyclerView) this.rootView.findViewById(R.id.bspcontent);
        // The empty-state swipe layout is registered as the list's empty view and set up together
        // with the main refresh layout.
        bSPRecyclerView.setEmptyView(this.rootView.findViewById(R.id.bspswrefempty));
        BSPRecyclerView.setupRefreshLayouts((SwipeRefreshLayout) this.rootView.findViewById(R.id.bspswrefresh), (SwipeRefreshLayout) this.rootView.findViewById(R.id.bspswrefempty), null);
        this.adapter.setupRecyclerView(bSPRecyclerView);
        bSPRecyclerView.setAdapter(this.adapter);
        // Selection setup and the header follow attaching the adapter, so the header shows the
        // folder loaded above.
        this.adapter.initSelection();
        setHeaderText(this.adapter.getCurrentPath());
        this.adapter.notifyDataSetChanged();
        // Pull-to-refresh on the list's layout is turned off after the shared setup.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.bspswrefresh);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Clearing both lets setHeaderText, onGlobalLayout and onSearch return early once the view
        // is gone.
        this.rootView = null;
        if (this.adapter != null) {
            this.adapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onItemUpdated(long j) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.fact_disp_mode:
                // The activity receives the display-mode action with the current view mode as
                // g_gen_par1.
                Bundle bundle = new Bundle();
                bundle.putInt("f_action", R.id.fact_disp_mode);
                bundle.putInt("g_gen_par1", this.viewMode);
                ((BSPMain_new) this.activityComm).handleDialogAction(bundle);
                return true;
            case R.id.fact_menu_gen_thumb:
                toggleThumbScan(true);
                return true;
            case R.id.fact_menu_rep_mode:
                BSPMisc.showPlaybackModeDialog(getActivity());
                return true;
            case R.id.fact_open_file:
                dispatchSimpleAction(R.id.fact_open_file);
                return true;
            case R.id.fact_open_url:
                dispatchSimpleAction(R.id.fact_open_url);
                return true;
            case R.id.fact_show_pref:
                ((BSPMain_new) this.activityComm).openPreferences();
                return true;
            case R.id.fact_sort_mode:
                dispatchSimpleAction(R.id.fact_sort_mode);
                return true;
            default:
                switch (menuItem.getItemId()) {
                    case 5:
                        // Play all passes -1, so dispatchAction sends no item and uses the current
                        // folder path for both strings.
                        dispatchAction(R.id.m_play, -1, this.adapter.getCurrentPath(), this.adapter.getCurrentPath());
                        return true;
                    case 6:
                        // Enqueue all passes position 0, so dispatchAction looks up the first item
                        // and dispatches only if it is not null, still passing the folder path for
                        // both strings.
                        dispatchAction(R.id.m_enqueue, 0, this.adapter.getCurrentPath(), this.adapter.getCurrentPath());
                        return true;
                    case 12:
                        dispatchSimpleAction(R.id.fact_scan_media);
                        return true;
                    default:
                        return false;
                }
        }
    }

    @Override
    public final void onPause() {
        // Hiding the operation bar brings the play button back, since setOperationBarVisible sets
        // the two to opposite visibilities.
        setOperationBarVisible(false);
        LocalFileList localFileList = this.adapter;
        // An active action mode is ended through runPendingAction, as the back key does.
        if (localFileList != null && localFileList.actionModeActive) {
            localFileList.runPendingAction();
        }
        // The scan is stopped before the scanner is released; onStart later gets a new instance
        // through toggleThumbScan.
        toggleThumbScan(false);
        BPMLUtils bPMLUtils = this.thumbScanner;
        if (bPMLUtils != null) {
            bPMLUtils.releaseInstance();
            this.thumbScanner = null;
        }
        // From here on, event 1015 no longer refreshes rows.
        this.paused = false;
        // The folder shown now becomes startDir and is stored under pstartdir2, the key onCreate
        // reads; the first visible position is stored under b_saveposfs.
        String u = this.adapter.getCurrentPath();
        this.startDir = u;
        ((BSPMain_new) this.activityComm).putSavedString("pstartdir2", u);
        ActivityComm activityComm = this.activityComm;
        long firstVisiblePosition = this.adapter.getFirstVisiblePosition();
        ((BSPMain_new) activityComm).putSavedLong(firstVisiblePosition, "b_saveposfs");
        super.onPause();
    }

    @Override
    public final void onEvent(int i, int i2) {
        // Event 1015 refreshes the single row at i2, but only between onResume and onPause.
        if (i == 1015) {
            if (this.paused) {
                this.adapter.notifyItemRangeChanged(i2, 1, null);
                return;
            }
            return;
        }
        // Event 2 stores the current folder under pstartdir2 without touching startDir.
        if (i == 2 && this.adapter != null) {
            ActivityComm activityComm = this.activityComm;
            String u = this.adapter.getCurrentPath();
            ((BSPMain_new) activityComm).putSavedString("pstartdir2", u);
            return;
        }
        // Events 1 and 3 act only with back navigation on. Event 1 with an adapter ends action
        // mode, reloads preferences and reopens the current folder, with a null path becoming
        // empty. Event 3 reaches onGlobalLayout below for a full redraw. For example, event 3 with
        // useBackNav false, or event 1 with no adapter, returns without effect.
        if (i != 1 || !this.useBackNav || this.adapter == null) {
            if (i != 3 || !this.useBackNav) {
                return;
            }
        } else {
            this.adapter.runPendingAction();
            this.adapter.loadPreferences();
            LocalFileList localFileList = this.adapter;
            String str = localFileList.currentPath;
            if (str == null) {
                str = "";
            }
            localFileList.indexOfName(str);
            return;
        }
        onGlobalLayout();
    }

    @Override
    public final void onResume() {
        this.paused = true;
        super.onResume();
        ((BSPMain_new) this.activityComm).collapseSearch(false);
    }

    /**
     * Saved under the same key onCreate reads first, so the folder survives recreation. Nothing is saved
     * when there is no adapter or no path.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        LocalFileList localFileList = this.adapter;
        if (localFileList != null) {
            String u = localFileList.getCurrentPath();
            if (u != null) {
                bundle.putString("pstartdir2", u);
            }
        }
    }

    /**
     * Registers for scan events, paired with the removal in onStop. Thumbnail scanning restarts only
     * in view modes above 0.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ((BSPMain_new) getActivity()).addScanListener(this);
        if (this.viewMode > 0) {
            toggleThumbScan(true);
        }
    }

    @Override
    public final void onCreateContextMenu(ActionMode actionCallback, Menu menu, int i) {
        // Items of type 2 get no context menu at all.
        if (this.adapter.getItemType(i) == 2) {
            return;
        }
        LocalFileList localFileList = this.adapter;
        // several items selected at once
        boolean z = localFileList != null && localFileList.actionModeActive && localFileList.sortMode > 1;
        getActivity().getMenuInflater().inflate(R.menu.c_menu, menu);
        // Files and folders get different entries; the file branch returns before the folder
        // setup.
        if (!((DirList) this.adapter.getItem(i)).isDir()) {
            MenuItem findItem = menu.findItem(R.id.m_playmode);
            // A videoHWDecoding value above 0 labels the entry with s_swmode; 0 or a missing value
            // labels it with s_hwmode.
            int i2 = PrefsHelper.getDefaultSharedPreferences(getActivity()).getInt("videoHWDecoding", 0);
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.s_play));
            sb.append(" (");
            sb.append(getString(i2 > 0 ? R.string.s_swmode : R.string.s_hwmode));
            sb.append(")");
            findItem.setTitle(sb.toString());
            // With several items selected, play mode and file properties are hidden for files.
            boolean z1 = !z;
            findItem.setVisible(z1);
            if (BSPMisc.disabled) {
                MenuItem findItem4 = menu.findItem(R.id.m_playb);
                if (findItem4 != null) {
                    findItem4.setVisible(false);
                }
                MenuItem findItem5 = menu.findItem(R.id.m_playl);
                if (findItem5 != null) {
                    findItem5.setVisible(false);
                }
            } else {
                MenuItem findItem6 = menu.findItem(R.id.m_playb);
                if (findItem6 != null) {
                    findItem6.setVisible(false);
                }
                MenuItem findItem7 = menu.findItem(R.id.m_playl);
                if (findItem7 != null) {
                    findItem7.setVisible(false);
                }
            }
            // findItem returns null when the inflated menu lacks an id, so these optional entries
            // are checked before use; audio play and the mark and clear entries appear only for
            // files.
            MenuItem findItem8 = menu.findItem(R.id.fact_play_aud);
            if (findItem8 != null) {
                findItem8.setVisible(true);
            }
            MenuItem findItem9 = menu.findItem(R.id.fact_mark_p);
            if (findItem9 != null) {
                findItem9.setVisible(true);
            }
            MenuItem findItem10 = menu.findItem(R.id.fact_clear_p);
            if (findItem10 != null) {
                findItem10.setVisible(true);
            }
            menu.findItem(R.id.m_fileprop).setVisible(z1);
            return;
        }
        // Folders hide file properties, play mode and the file-only entries; resync stays visible
        // only when a single item is involved.
        menu.findItem(R.id.m_fileprop).setVisible(false);
        menu.findItem(R.id.m_resyncpl).setVisible(!z);
        menu.findItem(R.id.m_playmode).setVisible(false);
        MenuItem findItem11 = menu.findItem(R.id.m_playb);
        if (findItem11 != null) {
            findItem11.setVisible(false);
        }
        MenuItem findItem12 = menu.findItem(R.id.m_playl);
        if (findItem12 != null) {
            findItem12.setVisible(false);
        }
        MenuItem findItem13 = menu.findItem(R.id.fact_play_aud);
        if (findItem13 != null) {
            findItem13.setVisible(false);
        }
        MenuItem findItem14 = menu.findItem(R.id.fact_mark_p);
        if (findItem14 != null) {
            findItem14.setVisible(false);
        }
        MenuItem findItem15 = menu.findItem(R.id.fact_clear_p);
        if (findItem15 != null) {
            findItem15.setVisible(false);
        }
        // Folders get an extra entry with id 3. onContextItemSelected handles it by storing this
        // folder as the start directory.
        String format = String.format(getString(R.string.menu_set_folder), this.adapter.getItemText(i));
        if (!z) {
            menu.add(0, 3, 0, format);
        }
    }

    @Override
    public final void onStop() {
        ((BSPMain_new) getActivity()).removeScanListener(this);
        super.onStop();
    }

    @Override
    public final void onGlobalLayout() {
        LocalFileList localFileList = this.adapter;
        if (localFileList != null) {
            localFileList.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onKeyPressed(int i) {
        // 4 is the back key
        if (!this.useBackNav || this.adapter == null || i != 4) {
            return false;
        }
        // In action mode the back key ends the mode instead of leaving the folder, and reports the
        // key as handled.
        if (this.adapter.actionModeActive) {
            this.adapter.runPendingAction();
            ((BSPMain_new) this.activityComm).collapseSearch(false);
            return true;
        }
        // Any thumbnail scan of the current folder stops before the folder changes.
        toggleThumbScan(false);
        // canGoBack calls the same method with true; here false is passed, and the header is
        // updated whether or not the move happened.
        boolean z = this.adapter.goToParent(false);
        setHeaderText(this.adapter.getCurrentPath());
        // After a move, lastPosition is read from the end of dirHistory and the last entry is
        // removed, undoing the push made when the folder was entered; with an empty history the
        // current lastPosition is reused.
        if (z) {
            ArrayList arrayList = this.dirHistory;
            if (arrayList != null && arrayList.size() > 0) {
                this.lastPosition = ((Long) ListUtils.getFromEnd(1, this.dirHistory)).longValue();
                this.dirHistory.remove(this.dirHistory.size() - 1);
            }
            this.adapter.scrollToPosition((int) this.lastPosition);
        }
        ((BSPMain_new) this.activityComm).collapseSearch(false);
        return z;
    }

    @Override
    public final boolean onContextItemSelected(MenuItem menuItem, int i, long j, long j2) {
        // Acts only while the fragment is visible to the user. Returning false lets other handlers
        // see the item.
        if (getUserVisibleHint()) {
            int itemId = menuItem.getItemId();
            // Id 3 is the set-folder entry; every other id goes through the switches below.
            if (itemId != 3) {
                switch (itemId) {
                    case R.id.fact_clear_p:
                    // These three file entries leave the switch and are dispatched with their own
                    // id after it.
                    case R.id.fact_mark_p:
                    case R.id.fact_play_aud:
                        break;
                    default:
                        switch (itemId) {
                            case R.id.m_addpl:
                                dispatchAction(R.id.m_addpl, i, null, null);
                                return true;
                            case R.id.m_copy:
                                // Copy and cut only collect paths and show the operation bar;
                                // nothing is sent to the activity here.
                                collectSelection(R.id.m_copy, i);
                                return true;
                            case R.id.m_cut:
                                collectSelection(R.id.m_cut, i);
                                return true;
                            case R.id.m_delete:
                                dispatchAction(R.id.m_delete, i, null, null);
                                return true;
                            case R.id.m_enqueue:
                                dispatchAction(R.id.m_enqueue, i, null, null);
                                return true;
                            case R.id.m_fileprop:
                                dispatchAction(R.id.m_fileprop, i, null, null);
                                return true;
                            case R.id.m_play:
                                dispatchAction(R.id.m_play, i, null, null);
                                return true;
                            case R.id.m_playb:
                                dispatchAction(R.id.m_playb, i, null, null);
                                return true;
                            case R.id.m_playl:
                                dispatchAction(R.id.m_playb, i, null, null);
                                return true;
                            case R.id.m_playmode:
                                dispatchAction(R.id.m_playmode, i, null, null);
                                return true;
                            case R.id.m_resyncpl:
                                Toast.makeText(getActivity(), "Not implemented.", 0).show();
                                return true;
                            default:
                                return false;
                        }
                }
                dispatchAction(menuItem.getItemId(), i, null, null);
                return true;
            }
            // Returns true even when the preferences or the editor are null, so the entry counts
            // as handled without anything being saved.
            SharedPreferences b = PrefsHelper.getDefaultSharedPreferences(getActivity());
            if (b == null) {
                return true;
            }
            SharedPreferences.Editor edit = b.edit();
            if (edit != null) {
                // Writes the key onCreate reads as the default start folder. commit writes synchronously
                // before the toast.
                edit.putString("pstartdir2", this.adapter.getItemHash(i));
                edit.commit();
                String itemText = this.adapter.getItemText(i);
                Toast.makeText(getActivity(), String.format(getString(R.string.menu_set_folder), itemText), 0).show();
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Any data change triggers the same full redraw as a layout change.
     */
    public final void onDataChanged() {
        onGlobalLayout();
    }

    @Override
    public final boolean canGoBack() {
        // Back can be used while action mode is active, or when goToParent(true) returns true;
        // without an adapter it cannot.
        LocalFileList localFileList = this.adapter;
        return localFileList != null && (localFileList.actionModeActive || localFileList.goToParent(true));
    }

    @Override
    public final void playAll() {
        // Same request as menu id 5: position -1 with the current folder for both paths.
        dispatchAction(R.id.m_play, -1, this.adapter.getCurrentPath(), this.adapter.getCurrentPath());
    }

    public final void onSearch(String str, boolean z) {
        LocalFileList localFileList = this.adapter;
        if (localFileList != null) {
            // A null query restores the unfiltered items and any other query filters them; z asks
            // for an immediate redraw.
            if (str == null) {
                localFileList.restoreItems();
            } else {
                localFileList.filter(str);
            }
            if (z) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onItemClick(int i, long j, long j2) {
        // Any running thumbnail scan stops before navigating or playing.
        toggleThumbScan(false);
        try {
            Integer.parseInt(AppUtils.decryptWithFixedKey(BSPMisc.versionTag));
        } catch (Exception e) {
        }
        LocalFileList localFileList = this.adapter;
        // A missing adapter, an out-of-range position or a null item only collapses the search.
        if (localFileList == null || i < 0 || i >= localFileList.getItemCount()) {
            ((BSPMain_new) this.activityComm).collapseSearch(false);
            return;
        }
        DirList dirList = (DirList) this.adapter.getItem(i);
        if (dirList == null) {
            ((BSPMain_new) this.activityComm).collapseSearch(false);
            return;
        }
        boolean dir = dirList.isDir();
        LocalFileList localFileList2 = this.adapter;
        if (dir) {
            // A folder with a null hash is not entered, but search still collapses with true.
            String itemHash = localFileList2.getItemHash(i);
            if (itemHash != null) {
                // The first visible row is pushed before indexOfName changes folders, so
                // onKeyPressed can restore it; the activity is then told with fact_folder_changed,
                // and the list starts at the top.
                long firstVisiblePosition = this.adapter.getFirstVisiblePosition();
                ArrayList arrayList = this.dirHistory;
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    this.dirHistory = arrayList;
                }
                arrayList.add(Long.valueOf(firstVisiblePosition));
                this.adapter.indexOfName(itemHash);
                setHeaderText(this.adapter.getCurrentPath());
                dispatchAction(R.id.fact_folder_changed, -1, itemHash, itemHash);
                this.lastPosition = 0L;
                this.adapter.scrollToPosition(0);
            }
            dir = true;
        } else {
            // A file is played at its position, with its hash and the containing folder path.
            dispatchAction(R.id.m_play, i, localFileList2.getItemHash(i), this.adapter.getCurrentPath());
        }
        ((BSPMain_new) this.activityComm).collapseSearch(dir);
    }

    public final void collectSelection(int i, int i2) {
        // Reusing the list clears the previous selection, so each copy or cut starts empty.
        ArrayList arrayList = this.selectedPaths;
        if (arrayList == null) {
            this.selectedPaths = new ArrayList();
        } else {
            arrayList.clear();
        }
        LocalFileList localFileList = this.adapter;
        // With several items selected, the hash of each selected position from the iterator is
        // collected; otherwise only item i2. A null hash for that item returns here, leaving the
        // list empty and pendingAction and the bar as they were.
        boolean z = localFileList != null && localFileList.actionModeActive && localFileList.sortMode > 1;
        if (z) {
            Iterator selectionIterator = this.adapter.getSelectionIterator();
            while (selectionIterator.hasNext()) {
                this.selectedPaths.add(this.adapter.getItemHash(((Long) selectionIterator.next()).intValue()));
            }
        } else {
            String z2 = this.adapter.getItemHash(i2);
            if (z2 == null) {
                return;
            }
            this.selectedPaths.add(z2);
        }
        // pendingAction is set only after paths exist; action mode is then ended and the bar
        // shown.
        this.pendingAction = i;
        LocalFileList localFileList2 = this.adapter;
        if (localFileList2 != null && localFileList2.actionModeActive) {
            localFileList2.runPendingAction();
        }
        setOperationBarVisible(true);
    }

    public final void dispatchAction(int i, int i2, String str, String str2) {
        BSPMain_new bSPMain_new;
        // A negative position means no single item, and the activity gets a null DirList; for
        // example, play all passes -1.
        if (i2 < 0) {
            ActivityComm activityComm = this.activityComm;
            LocalFileList localFileList = this.adapter;
            bSPMain_new = (BSPMain_new) activityComm;
            bSPMain_new.handleFileAction(i, localFileList, null, i2, str, str2);
        } else {
            DirList dirList = (DirList) this.adapter.getItem(i2);
            // A position with no item returns before dispatching and before ending action mode.
            if (dirList == null) {
                return;
            }
            ActivityComm activityComm2 = this.activityComm;
            LocalFileList localFileList2 = this.adapter;
            bSPMain_new = (BSPMain_new) activityComm2;
            bSPMain_new.handleFileAction(i, localFileList2, dirList, i2, str, str2);
        }
        // After any dispatch, an active action mode is ended.
        LocalFileList localFileList3 = this.adapter;
        if (localFileList3 == null || !localFileList3.actionModeActive) {
            return;
        }
        localFileList3.runPendingAction();
    }

    public final void dispatchSimpleAction(int i) {
        ((BSPMain_new) this.activityComm).handleMenuAction(i, this.adapter, 0, 0L, 0L, null);
    }

    public final void setHeaderText(String str) {
        TextView textView;
        View view = this.rootView;
        // Does nothing without a view or header; a null path shows a dash.
        if (view == null || (textView = (TextView) view.findViewById(R.id.bHeader)) == null) {
            return;
        }
        if (str == null) {
            str = "-";
        }
        textView.setText(str);
    }

    public final void setOperationBarVisible(boolean z) {
        Activity B = getActivity();
        if (B != null) {
            LinearLayout linearLayout = (LinearLayout) B.findViewById(R.id.foperation);
            if (linearLayout != null) {
                // The operation bar and the play button are set to opposite visibilities: 0 is
                // VISIBLE and 8 is GONE.
                linearLayout.setVisibility(z ? 0 : 8);
            }
            View findViewById = getActivity().findViewById(R.id.mplaybtn);
            if (findViewById != null) {
                findViewById.setVisibility(z ? 8 : 0);
            }
        }
    }

    public final void toggleThumbScan(boolean z) {
        // Starting needs a view mode above 0, at least one item and a non-null current path; in
        // view mode 0 a start request falls to the check below and returns.
        if (z && this.viewMode > 0) {
            if (this.adapter.items.size() <= 0) {
                return;
            }
            // The scanner is fetched once from the activity's uiHandler and kept until onPause
            // releases it.
            if (this.thumbScanner == null) {
                this.thumbScanner = BPMLUtils.getInstance(((BSPMain_new) this.activityComm).uiHandler);
            }
            String u = this.adapter.getCurrentPath();
            if (u != null) {
                this.thumbScanner.startThumbScan(true, u, this.adapter.items);
                return;
            }
            return;
        }
        // Stopping sends false with no folder or items, and only when a scanner exists.
        if (z || this.thumbScanner == null) {
            return;
        }
        this.thumbScanner.startThumbScan(false, null, null);
    }
}
