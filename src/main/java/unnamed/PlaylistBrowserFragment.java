/*
 * Shows the list of playlists in a recycler view and routes most actions to the host's
 * handleMenuAction, passing the adapter, the position and the chosen playlist's ids. The adapter
 * is built in onCreateView and dropped in onDestroyView, so callbacks that may run outside that
 * span check it for null. The scroll position is saved to the host in onPause and restored through
 * onCreate and onStart. Scan events, received from onResume to onStop, reload the list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.BSPPreferences;
import com.nortalix.bsplayeran.DirList;
import com.nortalix.bsplayeran.widgets.BSPRecyclerView;

public class PlaylistBrowserFragment extends BaseFragment
		implements ActivityCallbacks, MenuCallbacks, ContentListener,
		ViewTreeObserver.OnGlobalLayoutListener, ContextMenuListener {
	/**
	 * Created in onCreateView and set back to null in onDestroyView, so null means no view exists.
	 */
	public PlaylistAdapter adapter;
	public ActivityComm activityComm;
	/**
	 * First visible position restored from the host; -1 means none, and onStart scrolls only when
	 * it is 0 or more.
	 */
	public int savedPosition;
	/**
	 * Selects view type 5 instead of 4, turns on checkboxes and opens a media library for the
	 * adapter.
	 */
	public boolean useMediaLib;
	public View rootView;

	public PlaylistBrowserFragment() {
		super();

		this.adapter = null;
		this.activityComm = null;
		this.savedPosition = -1;
		this.useMediaLib = false;
		this.rootView = null;
		this.navMode = 4;
	}

	public final boolean isInSelectionMode() {
		FileListAdapter adp = this.adapter;
		return adp != null && adp.actionModeActive;
	}

	@Override
	public final void onItemUpdated(long position) {
	}

	@Override
	public final void playAll() {
		// Plays starting from row 0, using that row's key as the id.
		long m = this.adapter.getItemKey(0);
		((BSPMain_new) this.activityComm).handleMenuAction(R.id.fact_play_last2,
				this.adapter, 0, m, 0, null);
	}

	/**
	 * Forwards action to the host with the row's playlistId, its mediaType as the second id and,
	 * when a title exists, a bundle holding it. A missing adapter, a null row or an out-of-range
	 * position only collapses the search instead; in a 3-item list, position 3 is rejected because
	 * valid positions are 0 to 2.
	 */
	public final void playListItem(int action, int position) {
		FileListAdapter adp = this.adapter;
		if (adp != null && position >= 0 && position < adp.getItemCount()) {
			DirList dl = (DirList) this.adapter.getItem(position);
			if (dl == null) {
				((BSPMain_new) this.activityComm).collapseSearch(false);
				return;
			} else {
				Bundle extras = null;
				long fileId = dl.mediaType;
				long plId = dl.playlistId;
				String plTitle = dl.title;
				if (plTitle != null) {
					extras = new Bundle();
					extras.putString("bpdbcdbtitle", plTitle);
				}
				((BSPMain_new) this.activityComm).handleMenuAction(action,
						this.adapter, position, plId, fileId, extras);
			}
		} else {
			((BSPMain_new) this.activityComm).collapseSearch(false);
			return;
		}
	}

	@Override
	public final void onAttach(Context ctx) {
		super.onAttach(ctx);
		try {
			// The host must implement ActivityComm; if it doesn't, the failure is reported and
			// activityComm stays null.
			this.activityComm = (ActivityComm) ctx;
		} catch (ClassCastException e) {
			DialogUtils.reportCastFailure(ctx, " must implement IActivityComm");
			return;
		}
	}

	@Override
	public final void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		// Reads the position that onPause saved under the same key, or -1 when none is stored,
		// narrowing the long to int.
		this.savedPosition = (int) ((BSPMain_new) this.activityComm)
				.getSavedLong(-1L, "b_saveposfldv");
		this.setHasOptionsMenu(true);
		// onCreateView reads viewMode when it builds the adapter, so it has to be set here first.
		this.viewMode = 1;
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		android.graphics.drawable.Drawable d = BSPMisc
				.getTintedDrawable(R.drawable.ic_m_addpl, this.getHostActivity());
		// Show-as-action value 1 puts the item in the app bar when there is room.
		menu.add(0, R.id.nav_newpl, 0, R.string.s_new_playlist).setIcon(d)
				.setShowAsAction(1);
		// Opening storage is offered only on API 23 and newer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			menu.add(0, R.id.fact_open_file, 0, R.string.s_open_storage);
		}
		d = BSPMisc.getTintedDrawable(R.drawable.ic_gui_streams_black,
				this.getHostActivity());
		menu.add(0, R.id.fact_open_url, 0, R.string.s_openurl).setIcon(d)
				.setShowAsAction(1);
		d = BSPMisc.getTintedDrawable(R.drawable.ic_repeat_black_24dp,
				this.getHostActivity());
		menu.add(1, R.id.fact_rep_mode, 0, R.string.menu_repmode).setIcon(d);
		d = BSPMisc.getTintedDrawable(R.drawable.ic_settings_black_24dp,
				this.getHostActivity());
		// Plain id 1 marks the preferences item, which onOptionsItemSelected matches with case 1.
		menu.add(0, 1, 0, R.string.s_preferences)
				.setIcon(d);
		return;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedState) {
		HostActivity host = (HostActivity) this.getHostActivity();
		int v = this.viewMode;
		boolean lib = this.useMediaLib;
		// Filter mode, view type and checkbox use are fixed from useMediaLib before any items
		// load.
		PlaylistAdapter adp = new PlaylistAdapter(host, v, ((PlaylistBrowserFragment) this));
		adp.filterMode = 0;
		adp.viewType = lib ? 5 : 4;
		adp.useMediaLib = lib;
		adp.showCheckboxes = lib;
		if (lib) {
			adp.mediaLib = new BPMediaLib(host);
			adp.mediaLib.open();
		}

		this.adapter = adp;
		this.adapter.loadItems(0, 0);
		this.rootView = inflater.inflate(R.layout.bpitemview, container, false);
		BSPRecyclerView rv = this.rootView.findViewById(R.id.bspcontent);
		rv.setEmptyView(this.rootView.findViewById(R.id.bspswrefempty));
		this.adapter.setupRecyclerView(rv);
		rv.setAdapter(this.adapter);
		this.adapter.initSelection();
		// The header shows the adapter's current path, or an empty string when there is none.
		String path = this.adapter.getCurrentPath();
		View rv2 = rootView;
		if (rv2 != null) {
			TextView tv = (TextView) rv2.findViewById(R.id.bHeader);
			if (tv != null) {
				tv.setText((path == null ? "" : path));
			}
		}

		this.adapter.notifyDataSetChanged();
		SwipeRefreshLayout srfm = this.rootView.findViewById(R.id.bspswrefresh),
				srfe = this.rootView.findViewById(R.id.bspswrefempty);
		BSPRecyclerView.setupRefreshLayouts(srfm, srfe, null);
		return this.rootView;
	}

	@Override
	public final void onDestroyView() {
		// Clearing rootView and adapter lets onKeyPressed, onGlobalLayout and onEvent tell that no
		// view is present.
		this.rootView = null;
		if (this.adapter != null) {
			this.adapter.reload();
			this.adapter = null;
		}
		super.onDestroyView();
		return;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		// Handled items return true to mark the event consumed; unknown ids return false so other
		// handlers can take them.
		switch (item.getItemId()) {
		case R.id.nav_newpl:
			((BSPMain_new) this.activityComm).handleMenuAction(R.id.fact_add_pl2,
					this.adapter, -1, 0, 0, null);
			ret = true;
			break;
		case R.id.fact_rep_mode:
			((BSPMain_new) this.activityComm).handleMenuAction(
					R.id.fact_rep_mode, this.adapter, -1, 0, 0, null);
			ret = true;
			break;
		case R.id.fact_open_file:
			((BSPMain_new) this.activityComm).handleMenuAction(
					R.id.fact_open_file, null, 0, 0, 0, null);
			ret = true;
			break;
		case R.id.fact_open_url:
			((BSPMain_new) this.activityComm).handleMenuAction(
					R.id.fact_open_url, null, 0, 0, 0, null);
			ret = true;
			break;
		case 1:
			this.getHostActivity().startActivityForResult(new Intent(this.getHostActivity(),
					BSPPreferences.class), 8000);
			ret = true;
			break;
		default:
			break;
		}
		return ret;
	}

	@Override
	public final void onPause() {
		FileListAdapter adp = this.adapter;
		// Runs any pending multi-select action before the fragment leaves the foreground.
		if (adp != null && adp.actionModeActive) {
			this.adapter.runPendingAction();
		}

		((BSPMain_new) this.activityComm).putSavedLong(this.adapter.getFirstVisiblePosition(), "b_saveposfldv");
		super.onPause();
		return;
	}

	@Override
	public final void onEvent(int eventId, int result) {
		// Events 1 and 6 run the pending action, reload all items and redraw; event 2, any other
		// event, or any event with no adapter does nothing.
		if (eventId != 2
				|| this.adapter == null) {
			if (eventId == 1
					&& this.adapter != null) {
				adapter.runPendingAction();
				adapter.loadItems(0, 0);
				adapter.notifyDataSetChanged();
			} else if (eventId == 6
					&& this.adapter != null) {
				adapter.runPendingAction();
				adapter.loadItems(0, 0);
				adapter.notifyDataSetChanged();
			}
		}

		return;
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (savedPosition >= 0) {
			adapter.scrollToPosition(savedPosition);
		}

		((BSPMain_new) activityComm).collapseSearch(false);
		return;
	}

	@Override
	public final void onResume() {
		super.onResume();
		((BSPMain_new) this.getHostActivity()).addScanListener(this);
		return;
	}

	@Override
	public final void onCreateContextMenu(ActionMode x, Menu menu, int v) {
		// Rename is offered unless multi-select is active with a sort mode above 1; delete is
		// always offered.
		if (this.adapter == null || !adapter.actionModeActive || adapter.sortMode <= 1) {
			Drawable d = BSPMisc.getTintedDrawable(R.drawable.ic_edit,
					this.getHostActivity());
			menu.add(0, R.id.fact_ren_pl_fnav, 0, R.string.s_rename).setIcon(d);
		}

		Drawable d = BSPMisc.getTintedDrawable(R.drawable.ic_delete_black_24dp,
				this.getHostActivity());
		menu.add(0, R.id.fact_del_pl_fnav, 0, R.string.menu_delete).setIcon(d);
		return;
	}

	@Override
	public final void onStop() {
		BSPMain_new host = (BSPMain_new) this.getHostActivity();
		host.removeScanListener(this);
		super.onStop();
		return;
	}

	@Override
	public final void onGlobalLayout() {
		// Redraws every row when the view tree's layout changes, provided an adapter exists.
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}

		return;
	}

	@Override
	public final boolean onKeyPressed(int keyCode) {
		PlaylistAdapter adp = this.adapter;
		// Back during multi-select runs the pending action and consumes the key; otherwise the
		// header is refreshed from the current path, and returning false lets the back press
		// continue.
		if (adp != null && keyCode == KeyEvent.KEYCODE_BACK) {
			if (adapter.actionModeActive) {
				adapter.runPendingAction();
				return true;
			} else {
				String path = adapter.getCurrentPath();
				View rv = rootView;
				if (rv != null) {
					TextView tv = (TextView) rv.findViewById(R.id.bHeader);
					if (tv != null) {
						tv.setText((path == null ? "" : path));
					}
				}
			}
		}
		return false;
	}

	@Override
	public final boolean onContextItemSelected(MenuItem item, int position, long arg1, long arg2) {
		int action = item.getItemId();
		switch (action) {
		// Delete and rename act on the touched row through playListItem, then run the pending
		// action if multi-select is active.
		case R.id.fact_del_pl_fnav:
			playListItem(R.id.fact_del_pl_fnav, position);
			FileListAdapter fla = adapter;
			if (fla != null && adapter.actionModeActive) {
				fla.runPendingAction();
			}

			return true;
		case R.id.fact_ren_pl_fnav:
			playListItem(R.id.fact_ren_pl_fnav, position);
			fla = adapter;
			if (fla != null && adapter.actionModeActive) {
				fla.runPendingAction();
			}

			return true;
		default:
			return false;
		}
	}

	public final void refreshLayout() {
		onGlobalLayout();
	}

	@Override
	public final void onItemClick(int index, long plId, long vh) {
		// Tapping a row opens it through the navigation-select action.
		playListItem(R.id.fact_bbrowsnavsel, index);
	}
	
}
