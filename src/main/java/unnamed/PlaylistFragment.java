package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;
import com.nortalix.bsplayeran.widgets.BSPRecyclerView;

import java.util.ArrayList;

public class PlaylistFragment extends BaseFragment implements
        ViewTreeObserver.OnGlobalLayoutListener, ContentListener, ActivityCallbacks, MenuCallbacks, ContextMenuListener
{
    /**
     * Created in onCreateView and nulled in onDestroyView, so most callbacks check it for null
     * before use.
     */
    public MediaListCursor listAdapter = null;
    public ActivityComm activityComm = null;

    /**
     * Set from the "a_navmode" argument; stays false when the fragment has no arguments, which
     * turns off the reload paths in onStart, onEvent and onKeyPressed.
     */
    public boolean navModeEnabled = false;
    /**
     * True between onResume and onPause; onItemUpdated ignores updates while it is false.
     */
    public boolean resumed = false;

    /**
     * Type and id of the list being shown; navigateTo replaces them, and onPause persists them as
     * "bspl_savedmtid" and "bspl_savedplid".
     */
    public int savedMediaTypeId = 0;
    public long savedPlaylistId = 0;
    public String headerText = "";
    public boolean lanAvailable = false;
    public NetworkChangeReceiver networkReceiver = null;
    /**
     * First visible row of the list that was left by the last navigateTo; -1 means no position is
     * kept.
     */
    public long savedLibPosition = -1;
    /**
     * Id of the last played item, read from preferences in onStart and handed to the adapter as
     * its selectedId.
     */
    public long lastItemId = -1;
    /**
     * Current text filter, or null when none; dispatchAction sends it with every action.
     */
    public String savedFilter = null;

    public SwipeRefreshHolder swipeRefreshHolder = null;

    public View rootView = null;
    /**
     * Holds refresh work while queueing is true: onPause sets the flag and onResume flushes what
     * was held.
     */
    public final MainMessageHandler refreshHelper = new MainMessageHandler(0, this);

    /**
     * Reads the persisted library position and filter from the host, so activityComm must already
     * be set by onAttach.
     */
    @Override
    public final void onCreate(Bundle saved)
    {
        super.onCreate(saved);
        PrefsHelper.getDefaultSharedPreferences(getActivity());

        ActivityComm ac = activityComm;
        ((BSPMain_new)ac).getSavedLong(-1, "b_saveposlib");
        savedLibPosition = ((BSPMain_new)ac).getSavedLong(-1, "b_saveposlib2");

        savedFilter = ((BSPMain_new)ac).getSavedString("bspf_sfilter");

        // savedMediaTypeId is still 0 here unless it was set before, and in that case the restored
        // library position is dropped back to -1.
        if (savedMediaTypeId == 0)
        {
            if (savedLibPosition != -1) savedLibPosition = -1;
        }

        setHasOptionsMenu(true);
    }

    /**
     * Binds the host activity as activityComm and reads view and nav mode from the arguments.
     * Without arguments, viewMode keeps its inherited value and nav mode stays off.
     */
    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);

        if (!(context instanceof Activity)) return;
        Activity activity = (Activity)context;

        try
        {
            activityComm = (ActivityComm)activity;
        }
        catch (ClassCastException e)
        {
            // On a failed cast the fragment reports it and returns with activityComm unset,
            // skipping the argument reads.
            DialogUtils.reportCastFailure(activity, " must implement IActivityComm");
            return;
        }

        BaseBundle args = getArguments();
        if (args == null) return;
        viewMode = args.getInt("a_viewmode", 1);
        // Nav mode is on when "a_navmode" is 0 or absent; any other value, such as 1, turns it
        // off.
        navModeEnabled = args.getInt("a_navmode", 0) == 0;
        args.getInt("a_navmode", 0);
    }

    /**
     * Builds the options menu from the adapter's current type and id, so onResume calls
     * invalidateOptionsMenu to rebuild it after the list source changes. No menu is built when
     * there is no adapter.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        final MediaListCursor mediaListCursor = listAdapter;
        if (mediaListCursor == null) return;

        final int mediaType = mediaListCursor.mediaType;
        final long playlistId = mediaListCursor.playlistId;

        if (Build.VERSION.SDK_INT >= 23)
            menu.add(1, R.id.fact_open_file, 0, R.string.s_open_storage);

        // Type 0 with a positive playlist id gets add-URL, delete-content and sort. Every other
        // source gets open-URL and delete-content, and sort unless the type is -1, -2 or -500.
        if (mediaType == 0 && playlistId > 0)
        {
            menu.add(1, R.id.fact_addurl_pl, 0, R.string.s_addurl)
                    .setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_add_circle_black_24dp, getActivity()))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

            menu.add(1, R.id.fact_del_cont_pl, 0, R.string.menu_delete_contnent)
                    .setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_delete_black_24dp, getActivity()));
            menu.add(1, R.id.fact_sort_mode, 0, R.string.s_sort)
                    .setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_sort_black_24dp, getActivity()))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        else
        {
            menu.add(1, R.id.fact_open_url, 0, R.string.s_openurl)
                    .setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_gui_streams_black, getActivity()))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

            menu.add(1, R.id.fact_del_cont_pl, 0, R.string.menu_delete_contnent)
                    .setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_delete_black_24dp, getActivity()));

            if (mediaType != -1 && mediaType != -2 && mediaType != -500)
            {
                menu.add(1, R.id.fact_sort_mode, 0, R.string.s_sort)
                        .setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_sort_black_24dp, getActivity()))
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }

        menu.add(1, R.id.fact_rep_mode, 0, R.string.menu_repmode)
                .setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_repeat_black_24dp, getActivity()));
        menu.add(1, R.id.fact_disp_mode, 0, R.string.menu_display_mode);
        menu.add(1, R.id.fact_show_pref, 0, R.string.s_preferences)
                .setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_settings_black_24dp, getActivity()));
        menu.add(1, R.id.fact_scan_media, 0, R.string.s_scan_media);
        // Select-all sits in group 2 so the group divider separates it from the group 1 actions.
        menu.add(2, R.id.menu_sel_all, 0, R.string.menu_sel_all);

        // The AppCompat MenuBuilder supports dividers on all API levels; a framework menu only has
        // the call from API 28 on.
        if (menu instanceof MenuBuilder)
        {
            ((MenuBuilder)menu).setGroupDividerEnabled(true);
        }
        else if (Build.VERSION.SDK_INT >= 28)
        {
            menu.setGroupDividerEnabled(true);
        }
    }

    /**
     * Restores type, id and filter from the saved state bundle when one exists, otherwise from the
     * host's persisted values, then builds the adapter and the views.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved)
    {
        if (saved != null)
        {
            savedMediaTypeId = (int)saved.getInt("bspl_savedmtid", 0);
            // A negative type from the bundle becomes 0. When the source is the host's store, the
            // defaults are type 1 and id 0 instead.
            if (savedMediaTypeId < 0) savedMediaTypeId = 0;
            savedPlaylistId = saved.getLong("bspl_savedplid", 0);
            savedFilter = saved.getString("bspf_sfilter");
        }
        else
        {
            ActivityComm ac = activityComm;
            savedMediaTypeId = (int)((BSPMain_new)ac).getSavedLong(1, "bspl_savedmtid");
            savedPlaylistId = ((BSPMain_new)ac).getSavedLong(0, "bspl_savedplid");
        }

        listAdapter = new MediaListCursor(getActivity(), viewMode, this);
        View view = inflater.inflate(R.layout.bpitemview, container, false);
        rootView = view;
        BSPRecyclerView rv = (BSPRecyclerView)view.findViewById(R.id.bspcontent);
        // The empty view is the second swipe layout, so the list can still be pulled to refresh
        // while it has no rows.
        rv.setEmptyView(rootView.findViewById(R.id.bspswrefempty));

        listAdapter.setupRecyclerView(rv);
        rv.setAdapter(listAdapter);
        // Selection state is set up after the adapter is attached to the recycler view.
        listAdapter.initSelection();

        View v1 = rootView;
        // The same refresh callback serves both the content layout and the empty layout, and
        // onEvent 7 switches the spinner on both.
        swipeRefreshHolder = BSPRecyclerView.setupRefreshLayouts(
                (SwipeRefreshLayout)v1.findViewById(R.id.bspswrefresh),
                (SwipeRefreshLayout)rootView.findViewById(R.id.bspswrefempty),
                new SwipeRefreshCallback(0, this));

        return rootView;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView()
    {
        // Clearing rootView makes setHeaderText do nothing until a new view exists.
        rootView = null;

        MediaListCursor adapter = listAdapter;
        if (adapter != null)
        {
            // The adapter is reloaded before the reference is dropped, and later callbacks treat a
            // null adapter as "no view".
            adapter.reload();
            listAdapter = null;
        }

        super.onDestroyView();
    }

    /**
     * Rebinds the single row whose stable id matches. Rows that are not currently bound, and all
     * updates while the fragment is not resumed, are ignored.
     */
    @Override
    public final void onItemUpdated(long itemId)
    {
        if (!resumed) return;

        MediaListCursor listCursor = listAdapter;
        RecyclerView.ViewHolder holder = listCursor.recyclerView.findViewHolderForItemId(itemId);
        int idx = holder == null ? -1 : holder.getAbsoluteAdapterPosition();
        if (idx == -1) return;

        listCursor.notifyItemRangeChanged(idx, 1, null);
    }

    /**
     * Options handled here return true, except deselect-all, select-all and unknown ids, which
     * return false. Open-file and generate-thumbnail break out to the final return true;
     * generate-thumbnail does nothing else.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case R.id.fact_show_pref:
                ((BSPMain_new)activityComm).openPreferences();
                return true;

            case R.id.fact_disp_mode:
            {
                Bundle b = new Bundle();
                b.putInt("f_action", R.id.fact_disp_mode);
                b.putInt("g_gen_par1", viewMode);
                ((BSPMain_new)activityComm).handleDialogAction(b);
            }
            return true;

            case R.id.fact_sort_mode:
                dispatchAction(R.id.fact_sort_mode, -1, 0, 0);
                return true;

            case R.id.fact_clean_pl:
                dispatchAction(R.id.fact_clean_pl, -1, 0, 0);
                return true;

            case R.id.fact_del_cont_pl:
                dispatchAction(R.id.fact_del_cont_pl, -1, 0, 0);
                return true;

            case R.id.fact_scan_media:
                dispatchAction(R.id.fact_scan_media, -1, 0, 0);
                return true;

            case R.id.fact_open_url:
                ((BSPMain_new)activityComm).handleMenuAction(R.id.fact_open_url, null, 0, 0, 0, null);
                return true;

            case R.id.fact_open_file:
                ((BSPMain_new)activityComm).handleMenuAction(R.id.fact_open_file, null, 0, 0, 0, null);
                break;

            case R.id.fact_play_last:
            {
                ((BSPMain_new)activityComm).handleMenuAction(R.id.fact_play_last, null, 0, 0, 0, null);
            }
            return true;

            case R.id.fact_rep_mode:
                dispatchAction(R.id.fact_rep_mode, -1, 0, 0);
                return true;

            case R.id.fact_addurl_pl:
                dispatchAction(R.id.fact_addurl_pl, -1, 0, 0);
                return true;

            case R.id.fact_add_pl2:
                dispatchAction(R.id.fact_add_pl2, -1, 0, 0);
                return true;

            case R.id.menu_desel_all:
                // Deselect-all runs the adapter's pending action, as onPause does to leave action
                // mode.
                listAdapter.runPendingAction();
                return false;

            case R.id.fact_menu_gen_thumb:
                break;

            case R.id.menu_sel_all:
            {
                MediaListCursor selAdapter = listAdapter;
                ArrayList<Long> keys = new ArrayList<>();
                // Gathers the id of every row in adapter order; for example, 3 rows give the ids
                // of rows 0, 1 and 2, and all of them are marked selected.
                for (int i = 0; i < selAdapter.getItemCount(); i++) keys.add(selAdapter.getItemId(i));

                selAdapter.selection.setItemsSelected(keys, true);
                return false;
            }

            default:
                return false;
        }

        return true;
    }

    /**
     * Leaves action mode, pauses the refresh helper, drops the network receiver and writes list
     * state to the host. The adapter is read here without a null check.
     */
    @Override
    public final void onPause()
    {
        MediaListCursor adapter = listAdapter;
        if (adapter != null && adapter.actionModeActive)
        {
            adapter.runPendingAction();
        }

        // Stops the refresh helper; onResume starts it again.
        refreshHelper.queueing = true;
        resumed = false;

        if (networkReceiver != null)
        {
            getActivity().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }

        ((BSPMain_new)activityComm).putSavedLong(savedMediaTypeId, "bspl_savedmtid");
        ((BSPMain_new)activityComm).putSavedLong(savedPlaylistId, "bspl_savedplid");
        ((BSPMain_new)activityComm).putSavedLong(listAdapter.getFirstVisiblePosition(), "b_saveposlib");
        ((BSPMain_new)activityComm).putSavedLong(savedLibPosition, "b_saveposlib2");
        ((BSPMain_new)activityComm).putSavedString("bspf_sfilter", savedFilter);

        super.onPause();
    }

    /**
     * Event codes: 1 reloads the current source, 5 leaves action mode, and 3 rebinds the list;
     * these three need nav mode. Event 7 sets the refresh spinner in any mode, shown when arg is
     * nonzero and hidden when arg is 0.
     */
    @Override
    public final void onEvent(int what, int arg)
    {
        if (what == 1 && navModeEnabled)
        {
            MediaListCursor adapter = listAdapter;
            if (adapter == null) return;

            // Ends any action mode and empties the items before setMediaAndId loads the same type
            // and id again.
            adapter.runPendingAction();
            listAdapter.clearItems();

            MediaListCursor lc = listAdapter;
            lc.setMediaAndId(lc.mediaType, lc.playlistId);
            listAdapter.selectedId = lastItemId;

            if (savedFilter != null)
            {
                applyFilter(savedFilter, true);
            }

            // The header uses the saved type and id, not the adapter's own. A null name leaves the
            // header text unchanged, and a count is added only to a non-empty name, for example
            // "Music (12)".
            String headerStr = listAdapter.getTypeName(savedMediaTypeId, savedPlaylistId);
            if (headerStr == null) headerStr = "";
            headerText = headerStr;

            if (headerStr.length() > 0)
            {
                setHeaderText(headerText + " (" + listAdapter.getItemCount() + ")");
            }
        }
        else if (what == 5 && navModeEnabled)
        {
            MediaListCursor adapter = listAdapter;
            if (adapter != null && adapter.actionModeActive)
            {
                adapter.runPendingAction();
            }
        }
        else if (what == 3 && navModeEnabled)
        {
            onGlobalLayout();
        }
        else if (what == 7)
        {
            SwipeRefreshHolder holder = swipeRefreshHolder;
            if (holder == null) return;

            SwipeRefreshLayout layout1 = (SwipeRefreshLayout)holder.refreshLayout;
            if (layout1 != null)
            {
                layout1.setRefreshing(arg != 0);
            }

            SwipeRefreshLayout layout2 = (SwipeRefreshLayout)holder.emptyRefreshLayout;
            if (layout2 != null)
            {
                layout2.setRefreshing(arg != 0);
            }
        }
    }

    /**
     * Takes a fresh network reading, then listens for Wi-Fi and connectivity changes so
     * lanAvailable stays current while the fragment is resumed.
     */
    @Override
    public final void onResume()
    {
        super.onResume();
        resumed = true;

        lanAvailable = hasNetwork();
        networkReceiver = new NetworkChangeReceiver(4, this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        // Registered here and unregistered in onPause.
        BaseComponent.registerReceiver(getActivity(), networkReceiver, intentFilter, 2);

        // The options menu is rebuilt here, after the adapter's type may have changed while
        // paused.
        getActivity().invalidateOptionsMenu();
        refreshHelper.flushPending();
        ((BSPMain_new)activityComm).collapseSearch(false);
    }

    @Override
    public final void onSaveInstanceState(Bundle out)
    {
        // Stores the adapter's current type and id, not the saved fields, and onCreateView reads
        // them back.
        // Nothing is stored when the adapter is gone.
        MediaListCursor adapter = listAdapter;
        if (adapter != null)
        {
            out.putInt("bspl_savedmtid", adapter.mediaType);
            out.putLong("bspl_savedplid", listAdapter.playlistId);
        }
    }

    /**
     * Loads the last played item id from default preferences (0 when none) and subscribes to scan
     * events; onStop unsubscribes.
     */
    @Override
    public final void onStart()
    {
        super.onStart();

        long savedId = PrefsHelper.getDefaultSharedPreferences(getActivity()).getLong("rtprflastitid", 0);
        lastItemId = savedId;

        ((BSPMain_new)getActivity()).addScanListener(this);

        if (navModeEnabled)
        {
            MediaListCursor adapter = listAdapter;
            if (adapter == null) return;

            // In nav mode the saved source is loaded, the saved filter is reapplied, and the
            // header is set with the row count.
            adapter.setMediaAndId(savedMediaTypeId, savedPlaylistId);
            listAdapter.selectedId = lastItemId;
            if (savedFilter != null)
            {
                applyFilter(savedFilter, true);
            }

            String headerStr = listAdapter.getTypeName(savedMediaTypeId, savedPlaylistId);
            if (headerStr == null) headerStr = "";
            headerText = headerStr;

            if (headerStr.length() > 0)
            {
                setHeaderText(headerText + " (" + listAdapter.getItemCount() + ")");
            }
        }
    }

    /**
     * Builds the item action menu for one row or a selection. In multi-select, meaning action mode
     * with sortMode above 1, the play-mode, play-position and properties entries are left out.
     */
    @Override
    public final void onCreateContextMenu(ActionMode actionMode, Menu menu, int position)
    {
        if (menu == null) return;

        int hwDecoding = PrefsHelper.getDefaultSharedPreferences(getActivity()).getInt("videoHWDecoding", 0);
        MediaListCursor adapter = listAdapter;
        // The adapter is read here before the null test on the next line.
        final int mediaType = adapter.mediaType;
        final long playlistId = adapter.playlistId;

        boolean multiSelect = adapter != null && adapter.actionModeActive && adapter.sortMode > 1;

        menu.add(0, R.id.m_play, 0, R.string.s_play)
                .setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_m_play, getActivity()))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Type -500 gets no add-to-queue or send-to-queue entries, and types -1 and -2 get no
        // delete entry.
        if (mediaType != -500)
        {
            menu.add(0, R.id.fact_add_pq, 0, R.string.s_addtopq)
                    .setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_m_addq, getActivity()))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        menu.add(0, R.id.fact_add_pl, 0, R.string.addpl)
                .setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_m_addpl, getActivity()))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add(0, R.id.fact_play_aud, 0, getString(R.string.s_play_as_aud));

        if (!multiSelect)
        {
            // The label uses s_swmode when the "videoHWDecoding" preference is above 0, and
            // s_hwmode otherwise.
            int modeStr = hwDecoding > 0 ? R.string.s_swmode : R.string.s_hwmode;
            menu.add(0, R.id.m_playmode, 0, getString(R.string.s_play) + " (" + getString(modeStr) + ")");
        }

        if (!multiSelect)
        {
            // BSPMisc.disabled chooses between the play-last and play-from-beginning entries;
            // onContextItemSelected maps both to the same action id.
            int resId = BSPMisc.disabled ? R.id.m_playl : R.id.m_playb;
            int textId = BSPMisc.disabled ? R.string.menu_play_last : R.string.menu_play_begin;
            menu.add(0, resId, 0, textId);
        }

        if (mediaType != -500)
        {
            menu.add(0, R.id.fact_send_pq, 0, R.string.s_sendtopq);
        }

        if (mediaType != -1 && mediaType != -2)
        {
            menu.add(0, R.id.fact_del_pl, 0, R.string.menu_delete)
                    .setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_delete_black_24dp, getActivity()))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        // Move-to-playlist is offered only for type 0 with a positive playlist id, the same test
        // the options menu uses.
        if (mediaType == 0 && playlistId > 0)
        {
            menu.add(0, R.id.fact_move_pl, 0, R.string.movepl);
        }

        menu.add(0, R.id.fact_mark_p, 0, getString(R.string.s_mark_play));
        menu.add(0, R.id.fact_clear_p, 0, getString(R.string.s_clear_play));

        if (!multiSelect)
        {
            menu.add(0, R.id.m_fileprop, 0, R.string.menu_media_prop)
                    .setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_info_black_24dp, getActivity()))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public final void onStop()
    {
        ((BSPMain_new)getActivity()).removeScanListener(this);
        super.onStop();
    }

    /**
     * Rebinds every row; refreshList and event 3 use this too.
     */
    @Override
    public final void onGlobalLayout()
    {
        RecyclerView.Adapter adapter = listAdapter;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Consumes back (key code 4) only in nav mode with action mode active, leaving action mode;
     * any other key returns false.
     */
    @Override
    public final boolean onKeyPressed(int keyCode)
    {
        if (!navModeEnabled) return false;

        MediaListCursor adapter = listAdapter;
        if (adapter == null) return false;

        if (keyCode == 4 && adapter.actionModeActive)
        {
            adapter.runPendingAction();
            return true;
        }
        return false;
    }

    /**
     * Only the fragment the user can see handles context items. After an action, action mode ends
     * unless sortMode is above 1, so a multi-selection survives an action.
     */
    @Override
    public final boolean onContextItemSelected(MenuItem menuItem, int position, long filePosition, long fileId)
    {
        if (!getUserVisibleHint()) return false;

        switch (menuItem.getItemId())
        {
            case R.id.m_play:
            case R.id.m_playb:
            case R.id.fact_play_aud:
            case R.id.fact_add_pl:
            case R.id.fact_send_pq:
            case R.id.fact_add_pq:
            case R.id.fact_mark_p:
            case R.id.fact_clear_p:
            case R.id.fact_move_pl:
            case R.id.m_playmode:
            case R.id.fact_del_pl:
                dispatchAction(menuItem.getItemId(), position, filePosition, fileId);
                break;

            case R.id.m_playl:
                // Play-last is sent as m_playb, so the host gets one id for both play-position
                // entries.
                dispatchAction(R.id.m_playb, position, filePosition, fileId);
                break;

            case R.id.m_fileprop:
                dispatchAction(R.id.m_fileprop, position, filePosition, fileId);
                break;

            default:
                return false;
        }

        MediaListCursor adapter = listAdapter;
        if (adapter != null && adapter.actionModeActive)
        {
            if (adapter == null || !adapter.actionModeActive || adapter.sortMode <= 1)
            {
                adapter.runPendingAction();
            }
        }

        return true;
    }

    /**
     * Passes the adapter, row and ids to the host. When a filter is set, it goes along in a Bundle
     * under "bspf_sfilter"; otherwise the extras are null.
     */
    public final void dispatchAction(int actionId, int position, long pos, long id)
    {
        Bundle extras = null;
        if (savedFilter != null)
        {
            Bundle b = new Bundle();
            b.putString("bspf_sfilter", savedFilter);
            extras = b;
        }

        ((BSPMain_new)activityComm).handleMenuAction(actionId, listAdapter, position, pos, id, extras);
    }

    /**
     * Mode 1 is returned unchanged; any other mode becomes 0 when the saved type is 0. For
     * example, mode 2 gives 0 for type 0 and 2 for type 3.
     */
    @Override
    public final int resolveViewMode(int mode)
    {
        if (mode == 1) return mode;
        return savedMediaTypeId != 0 ? mode : 0;
    }

    public final void refreshList()
    {
        onGlobalLayout();
    }

    public final boolean isSelectionMode()
    {
        return listAdapter != null && listAdapter.actionModeActive;
    }

    @Override
    public final void onItemClick(int position, long filePosition, long fileId)
    {
        try
        {
            String key = AppUtils.decryptWithFixedKey(BSPMisc.versionTag);
            Integer.parseInt(key);
        }
        catch (Exception e)
        {
        }

        DirList item = (DirList)listAdapter.getItem(position);
        if (item == null)
        {
            ((BSPMain_new)activityComm).collapseSearch(false);
            return;
        }

        if (item.isDir()) return;

        String itemName = listAdapter.getItemName(position);
        if (itemName != null && !lanAvailable && itemName.startsWith("smb://"))
        {
            Toast.makeText(getActivity(), "LAN connection is not available.", Toast.LENGTH_SHORT).show();
            return;
        }

        dispatchAction(R.id.m_play, position, filePosition, fileId);
        ((BSPMain_new)activityComm).collapseSearch(false);
    }

    /**
     * Switches the list to the type and id in the arguments. Both default to -1 when missing, and
     * the type is narrowed to int.
     */
    @Override
    public final void navigateTo(Bundle args)
    {
        long mediaTypeId = args.getLong("bpdbcmtid", -1L);
        long dbId = args.getLong("bpdbcdbid", -1L);
        String title = args.getString("bpdbcdbtitle", "");

        MediaListCursor adapter = listAdapter;
        if (adapter == null) return;

        // The scroll position of the list being left is kept before the source switches, and
        // onPause stores it.
        long position = adapter.getFirstVisiblePosition();
        savedLibPosition = position;

        savedPlaylistId = dbId;
        // A new source starts without a filter, so the old filter is not applied to it.
        savedFilter = null;
        savedMediaTypeId = (int)mediaTypeId;
        headerText = title;

        int mTypeId = savedMediaTypeId;
        listAdapter.setMediaAndId(mTypeId, dbId);
        listAdapter.selectedId = lastItemId;

        headerText = title;
        if (title == null) headerText = "";

        listAdapter.notifyDataSetChanged();

        if (headerText.length() > 0)
        {
            int mt = savedMediaTypeId;
            String text = headerText;
            // The count is added only for non-zero types; for example, title "Rock" with type 2
            // and 15 rows gives "Rock (15)", while type 0 gives "Rock".
            if (mt != 0)
            {
                text = headerText + " (" + listAdapter.getItemCount() + ")";
            }
            setHeaderText(text);
        }

        // The options menu depends on the new type and id, so it is rebuilt.
        getActivity().invalidateOptionsMenu();
        ((BSPMain_new)activityComm).collapseSearch(true);
    }

    /**
     * A null filter clears the saved one and restores the full item list, and does nothing when no
     * filter was set. When refresh is true, the list is rebound and the header count is recomputed
     * from the filtered rows.
     */
    public final void applyFilter(String filter, boolean refresh)
    {
        MediaListCursor adapter = listAdapter;
        if (adapter == null) return;

        if (filter == null)
        {
            if (savedFilter == null) return;
            savedFilter = null;
            adapter.restoreItems();
        }
        else
        {
            adapter.filter(filter);
            savedFilter = filter;
        }

        if (refresh)
        {
            listAdapter.notifyDataSetChanged();
            if (headerText.length() > 0)
            {
                String text = headerText;
                if (savedMediaTypeId != 0)
                {
                    text = headerText + " (" + listAdapter.getItemCount() + ")";
                }
                setHeaderText(text);
            }
        }
    }

    @Override
    public final int getViewMode()
    {
        return viewMode;
    }

    /**
     * Plays from the first row with the play-last action; the adapter is used without a null
     * check.
     */
    @Override
    public final void playAll()
    {
        MediaListCursor adapter = listAdapter;
        long filePos = adapter.getItemId(0);
        long fileId = adapter.getFileId(0);
        dispatchAction(R.id.fact_play_last, 0, filePos, fileId);
    }

    /**
     * Reports whether Wi-Fi is connected, and if not, whether Ethernet is. It is false without an
     * activity or connectivity service, and true when the query throws.
     */
    public final boolean hasNetwork()
    {
        Context ctx = getActivity();
        if (ctx != null)
        {
            Object svc = ctx.getSystemService("connectivity");
            if (svc != null)
            {
                ConnectivityManager cm = (ConnectivityManager)svc;
                try
                {
                    boolean connected = false;
                    android.net.NetworkInfo info = cm.getNetworkInfo(1); // TYPE_WIFI
                    connected = info != null && info.isConnected();

                    if (connected) return true;

                    info = cm.getNetworkInfo(9); // TYPE_ETHERNET
                    if (info != null) return info.isConnected();
                }
                catch (Exception exception)
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Does nothing when the view is gone or has no header; null text is shown as "-".
     */
    public final void setHeaderText(String text)
    {
        View view = rootView;
        if (view != null)
        {
            TextView h = (TextView)view.findViewById(R.id.bHeader);
            if (h != null)
            {
                h.setText(text == null ? "-" : text);
            }
        }
    }
}
