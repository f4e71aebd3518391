/*
 * Searches the media library from a TV search screen and plays the chosen result. Typed text is
 * debounced: each change restarts a 300 ms Timer whose task hands search() to the main thread
 * through uiHandler, while a submit cancels the timer and searches at once. search() filters the
 * cursor of one ContentRow, which backs the only row in rowsAdapter, the adapter getResultsAdapter
 * gives to the search UI, and then shows or hides the no-results view. searchLoader and
 * rowsAdapter are built in onActivityCreated, and search() and onItemClicked do nothing while
 * searchLoader is still null.
 */
package com.nortalix.bsplayeran.tv;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ContentPresenter;
import unnamed.ContentRow;

public class BSPTVSearchFrag extends SearchSupportFragment implements OnItemViewClickedListener, SearchSupportFragment.SearchResultProvider {

	/**
	 * Bound to the looper of the thread that constructs the fragment; timer tasks post through it
	 * so search() never runs on the Timer's own thread.
	 */
	public final Handler uiHandler= new Handler();

	/**
	 * Adapter of the one result row; its cursor holds the library used both for filtering and for
	 * queueing a clicked item.
	 */
	public ContentRow searchLoader;

	/**
	 * Last text passed to onQueryTextChange or onQueryTextSubmit; search() reads it when it runs,
	 * so a delayed search always uses the latest text.
	 */
	public String searchQuery;

	public ArrayObjectAdapter rowsAdapter;

	@Override
	public final void onItemClicked(Presenter.ViewHolder wrapper, Object tag, RowPresenter.ViewHolder itemViewHolder, Row row) {
		Row r = row;
		// Only DirList items start playback; clicks on any other item are ignored.
		if (tag instanceof DirList) {
			DirList  d = (DirList) tag;
			
			if (searchLoader!=null) {
				// Calls removeFromQueue(0), looks up the item id by the entry's path, enqueues
				// that id with 1 and starts playback from whatever enqueueItem returns.
				BPMediaLib mediaLib = searchLoader.cursor.mediaLib;
				mediaLib.removeFromQueue(0);
				String purl = d.path;
				BSPMisc.startPlaybackQueueItem( mediaLib.enqueueItem(mediaLib.getItemIdByUrl(purl), 1));
			}
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// search badge
		Resources res = getActivity().getResources();
		Resources.Theme theme = getActivity().getTheme();
		Drawable d = ResourcesCompat.getDrawable(res, R.drawable.ic_search_black_24dp,theme);
		setBadgeDrawable(d);
		// create loader
		 ContentPresenter lo = new ContentPresenter();
		 searchLoader = new ContentRow(lo);
		 searchLoader.setup(getActivity(), 0, 0, true);
		 // search results row
		 rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
		 HeaderItem rowLf = new HeaderItem(1, getString(R.string.s_search_res));
		 // The row takes its items straight from searchLoader, so refreshing searchLoader changes
		 // what the search UI shows without touching rowsAdapter.
		 ListRow srslr_rb = new ListRow(rowLf, this.searchLoader);
		 rowsAdapter.add(srslr_rb);
		 // register as result provider
		 setSearchResultProvider(this);
		 // register as item click listener
		 setOnItemViewClickedListener(this);
		 // voice input comes back to BSPTVSearchAct.onActivityResult as request 1
		 setSpeechRecognitionCallback(() -> getActivity().startActivityForResult(getRecognizerIntent(), 1));
	}

	@Override
	public final ObjectAdapter getResultsAdapter() {
		return rowsAdapter;
	}

	/*
	 * The library is searched 300 ms after the last change of the text.
	 */
	@Override
	public final boolean onQueryTextChange(String newQuery) {
		searchQuery = newQuery;
		// Cancelling the previous timer drops its pending search; typing "a" and then "ab" within
		// 300 ms leaves only the search for "ab".
		if (searchTimer != null) {
			searchTimer.cancel();
		}
		// A new Timer is needed each time because a cancelled Timer accepts no further tasks.
		searchTimer = new Timer();
		searchTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				uiHandler.post(() -> search());
			}
		}, 300L);
		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		// Stops a pending delayed search so it does not run again after this immediate one.
		if (searchTimer != null) {
			searchTimer.cancel();
		}
		searchQuery = query;
		search();
		return true;
	}

	// the results row shows the library items whose titles match searchQuery
	public final void search() {
		// Before onActivityCreated, or once the fragment has no activity, there is nothing to
		// filter or show.
		if (searchLoader == null || getActivity() == null) {
			return;
		}
		searchLoader.cursor.filter(searchQuery);
		// hasItems follows the filtered size, so a query matching nothing leaves it false.
		searchLoader.hasItems = searchLoader.size() > 0;
		searchLoader.refresh();
		updateNoResultView();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		v.setBackgroundResource(R.drawable.tv_logo_bsp);
		return v;
	}

	@Override
	public final void onDestroyView() {
		// Cancels a pending search so it is not posted after the view is gone.
		if (searchTimer != null) {
			searchTimer.cancel();
		}
		super.onDestroyView();
	}

	public final void updateNoResultView() {
		// Shows the activity's no-result view when there is no loader or the cursor has no items,
		// and hides it otherwise.
		if (this.searchLoader==null || this.searchLoader.cursor.getItemCount()<=0) {
			this.getActivity().findViewById(R.id.no_search_result).setVisibility(View.VISIBLE);
		} else {
			this.getActivity().findViewById(R.id.no_search_result).setVisibility(View.GONE);
		}			
	}

	public Timer searchTimer;
}
