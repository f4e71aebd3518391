package com.nortalix.bsplayeran.tv;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.SearchBar;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;

import java.util.Timer;

import unnamed.ItemClickListener;
import unnamed.ItemPresenter;
import unnamed.ItemViewHolder;
import unnamed.LifecycleRecord;
import unnamed.LoaderOptions;
import unnamed.ResourceCache;
import unnamed.ResultRow;
import unnamed.RowBinding;
import unnamed.RowsAdapter;
import unnamed.SearchFragmentBase;
import unnamed.SearchResultsLoader;
import unnamed.ViewWrapper;

public class BSPTVSearchFrag extends SearchFragmentBase implements ItemClickListener {

	public final Handler uiHandler= new Handler();

	public SearchResultsLoader searchLoader;

	public String searchQuery;

	public RowsAdapter rowsAdapter;

	@Override
	public final void onItemClicked(ViewWrapper wrapper, Object tag, ItemViewHolder itemViewHolder, Object row) {
		ResultRow r = (ResultRow) row;
		// Only DirList tags start playback; other clicked items are ignored.
		if (tag instanceof DirList) {
			DirList  d = (DirList) tag;
			
			// The loader is created in onActivityCreated; clicks before that do nothing.
			if (searchLoader!=null) {
				BPMediaLib mediaLib = searchLoader.host.mediaLib;
				mediaLib.removeFromQueue(0);
				String purl = d.path;
				BSPMisc.startPlaybackQueueItem( mediaLib.enqueueItem(purl, 1));
			}
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// search badge
		Resources res = getActivity().getResources();
		Resources.Theme theme = getActivity().getTheme();
		// The badge is kept in badgeDrawable as well as applied, since the search bar may not
		// exist yet.
		Drawable d = badgeDrawable = ResourceCache.get(res, R.drawable.ic_search_black_24dp,theme);
		SearchBar bar = searchBar;
		if (bar != null) {
			bar.setBadgeDrawable(d);
		}
		// create loader
		 LoaderOptions lo = new LoaderOptions();
		 searchLoader = new SearchResultsLoader(lo);
		 searchLoader.initialize(getActivity(), 0, 0, true);
		 // search results row
		 rowsAdapter = new RowsAdapter(new ItemPresenter());
		 LifecycleRecord rowLf = new LifecycleRecord(1, getString(R.string.s_search_res));
		 RowBinding srslr_rb = new RowBinding(rowLf, this.searchLoader);
		 rowsAdapter.add(srslr_rb);
		 // register as result provider
		 if (resultProvider != this) {
			 resultProvider = this;
			 handler.removeCallbacks(providerRunnable);
			 handler.post(providerRunnable);
		 }
		 // register as item click listener
		 if (this != itemClickListener) {
			 itemClickListener = this;
			 // Before the rows fragment exists only the field is set; the listener is then
			 // attached to the rows fragment only when it is present.
			 if (rowsFragment != null) {
				 rowsFragment.setOnItemClickListener(this);
			 }
		 }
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
		// The timer's thread keeps running unless cancelled, so it is stopped before the view is
		// torn down.
		if (searchTimer != null) {
			searchTimer.cancel();
		}
		super.onDestroyView();
	}

	public final void updateNoResultView() {
		// A missing loader counts as no results, so the empty view shows until the loader exists
		// and has items.
		if (this.searchLoader==null || this.searchLoader.host.getItemCount()<=0) {
			this.getActivity().findViewById(R.id.no_search_result).setVisibility(View.VISIBLE);
		} else {
			this.getActivity().findViewById(R.id.no_search_result).setVisibility(View.GONE);
		}			
	}

	public Timer searchTimer;
}
