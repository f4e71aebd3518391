/*
 * Builds the leanback browse screen: navigation groups become section headers followed by content
 * rows or page rows, then fixed Open and Settings rows of action cards. Content rows are reloaded
 * on resume after a pause. The playlist section is rebuilt in place when event 1 arrives while
 * resumed, so its fixed slots (header at 9, divider at 10, playlists from 11) must match the order
 * onActivityCreated adds rows. The host activity is cast to BSPMain_new to register for scan
 * events from onResume to onStop. The nested grid fragment shows one content row in four columns.
 */
package com.nortalix.bsplayeran.tv;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DividerRow;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.SectionRow;
import androidx.leanback.widget.VerticalGridPresenter;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMain_new;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.ActionItem;
import unnamed.BrowserFragmentBase;
import unnamed.Checks;
import unnamed.DialogUtils;
import unnamed.ClickDispatcher2;
import unnamed.ContentItem;
import unnamed.ContentPresenter;
import unnamed.ContentRow;
import unnamed.ContentListener;
import unnamed.HeaderPresenter;
import unnamed.IconCardPresenter;
import unnamed.MediaListCursor;
import unnamed.MetadataBuilder;
import unnamed.NavigationAdapter;
import unnamed.ObjectPair;
import unnamed.PlaylistEntry;
import unnamed.TypedDelegate;
import unnamed.ActivityComm;
import unnamed.BaseComponent;

public class BSPTvUi extends BrowseSupportFragment implements ContentListener {
	public final Handler handler = new Handler();
	// the selected item's background image and the timer that shows it (MetadataBuilder kind 5)
	public Timer backgroundTimer;
	public String backgroundImagePath;
	public Drawable logoDrawable;
	public ActivityComm activityComm = null;
	public DisplayMetrics metrics;

	public BackgroundManager presenterHelper;

	public ArrayObjectAdapter rowsAdapter;

	/**
	 * Set in onPause and consumed by onResume, so content rows are reloaded only after the
	 * fragment has been paused.
	 */
	public boolean needsRefresh;

	/**
	 * With onlyPlaylists, it first syncs the playlist section with the media library. In both
	 * modes it then reloads every ContentItem's cursor, and only the playlist mode notifies the
	 * adapter.
	 */
	public final void refreshRows(boolean onlyPlaylists) {
		final ArrayObjectAdapter adapter = rowsAdapter;

		if (onlyPlaylists) {
			// The database is opened only long enough to read the playlists, and it is released
			// before the adapter is touched.
			BPMediaLib mediaLib = new BPMediaLib(requireContext());
			mediaLib.open();
			ArrayList<PlaylistEntry> playlists = mediaLib.getPlaylists();
			mediaLib.releaseDatabase();

			int numItems = adapter.size();
			int numPlaylists = playlists.size();

			boolean playlistsExist = false;

			// Detects the playlist section by a SectionRow whose header id is 2, wherever it sits.
			for (int i = 0; i < numItems; i++) {
				Row item = (Row) adapter.get(i);

				if (adapter.get(i) instanceof SectionRow &&
					item.getId() == 2) {
					playlistsExist = true;
					break;
				}
			}

			// With nine or fewer rows, slot 9 does not exist and the section is left unchanged.
			if (numItems > 9) {
				// Only a change in presence triggers an update: playlists exist but the section is
				// missing, or the section exists but the library now has none. When both exist,
				// the rows stay as they are apart from the reload below.
				boolean updateRequired = (playlistsExist == false && numPlaylists > 0) ||
						(playlistsExist == true && numPlaylists <= 0);

				if (updateRequired) {
					// Removal branch. Example: 14 rows with header at 9, divider at 10, playlists
					// at 11 and 12, and the next SectionRow at 13. The loop counts 2, no playlists
					// adds 2, and rows 9 to 12 are removed.
					if (((Row)adapter.get(9)).getHeaderItem().getId() == 2 ||
						numPlaylists <= 0) {
						int remStart = 9;
						int remCount = 0;
						for (int i = 11; i < numItems; i++) {
							if (adapter.get(i) instanceof SectionRow) {
								break;
							}
							remCount++;
						}

						// Without playlists the section header and its spacer go as well
						if (numPlaylists < 1) remCount += 2;
						else remStart = 11;

						if (remCount > 0) {
							// Clamps the count so removeItems never runs past the end of the
							// adapter.
							remCount = Math.min(remCount, adapter.size() - remStart);
							if (remCount > 0) {
								adapter.removeItems(remStart, remCount);
							}
						}
					} else {
						// Insertion branch: the header and divider take slots 9 and 10, so the
						// playlists start at 11.
						adapter.add(9, new SectionRow(new HeaderItem(2, getString(R.string.s_playlists))));
						adapter.add(10, new DividerRow());
					}

					// Each playlist becomes a ContentItem with header id 2, media type 0 and the
					// -900 tag that onActivityCreated also gives playlist rows. With no playlists,
					// this loop adds nothing.
					int insertStart = 11;
					for (PlaylistEntry plstItem : playlists) {
						ContentRow plstRow = new ContentRow(new ContentPresenter());
						plstRow.setup(getActivity(), 0, plstItem.id, false);

						HeaderItem plstBrRec = new HeaderItem(2, plstItem.name);
						adapter.add(insertStart, new ContentItem(plstBrRec, plstRow, -900));

						insertStart++;
					}
				}
			}
		}

		List<Row> groups = adapter.unmodifiableList();

		for (Row item : groups) {
			if (item instanceof ContentItem) {
				ContentRow plstRow = ((ContentItem)item).row;
				// Setting the cursor to its own media type and playlist id reloads it, and
				// hasItems is then recomputed from the new count.
				plstRow.cursor.setMediaAndId(plstRow.cursor.mediaType, plstRow.cursor.playlistId);
				plstRow.hasItems = plstRow.cursor.getItemCount() > 0;
				plstRow.refresh();
			}
		}

		if (onlyPlaylists) {
			// Notifying the full range makes the list rebind after any insertions or removals.
			adapter.notifyArrayItemRangeChanged(0, adapter.size());
		}
	}

	/**
	 * Appends one action card to destAdapter. id becomes the card's action code, and the label is
	 * resolved from labelRes when the method is called.
	 */
	public final void addMenuItem(ArrayObjectAdapter destAdapter, int id, int labelRes, int iconRes) {
		ActionItem itemData = new ActionItem();
		itemData.title = "";
		itemData.action = id;
		itemData.title = getResources().getString(labelRes);
		itemData.iconRes = iconRes;
		destAdapter.add(itemData);
	}

	/**
	 * Builds the whole row list once, when the activity's background manager is not yet attached.
	 * Rows are added in a fixed order that refreshRows relies on.
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Cleared here so the first onResume does not reload rows that were just built.
		needsRefresh = false;
		FragmentActivity activity = getActivity();

		// The activity's background manager is reused when present; otherwise a new one is
		// created.
		BackgroundManager helper = BackgroundManager.getInstance(activity);
		presenterHelper = helper;

		if (!helper.isAttached()) {
			// The background is shown in the window's decor view.
			helper.attach(activity.getWindow());

			logoDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.tv_logo_bsp);

			metrics = new DisplayMetrics();
			//noinspection deprecation
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

			ArrayList groups;
			String bookmarkName;
			ArrayObjectAdapter listRowAdapter;

			TvFragmentFactory factory = new TvFragmentFactory(this, presenterHelper);
			// PageRow headers are turned into page fragments by TvFragmentFactory, which also
			// receives the background manager.
			getMainFragmentRegistry().registerFragment(PageRow.class, factory);

			String appName = getString(R.string.app_name);
			setTitle(appName);

			setHeadersState(HEADERS_ENABLED);
			setHeadersTransitionOnBackEnabled(true);

			// The brand colour is also pushed to the headers once they exist.
			int primaryColor = BaseComponent.getColor(getActivity(), R.color.bpColorPrimaryDarkL);
			setBrandColor(primaryColor);

			int searchColor = BaseComponent.getColor(getActivity(), R.color.tvsearch_opaque);
			SearchOrbView.Colors colorScheme = new SearchOrbView.Colors(searchColor, searchColor, 0);
			setSearchAffordanceColors(colorScheme);

			HeaderPresenter headerPresenter = new HeaderPresenter();

			setHeaderPresenterSelector(headerPresenter);
			rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

			ContentPresenter leftRowsPresenter = new ContentPresenter();
			NavigationAdapter navAdapter = new NavigationAdapter(getActivity(), true);

			// Each group is an ObjectPair of a Long id and a String name. A group with no children
			// gets no section at all.
			groups = navAdapter.groupItems;
			int groupCount = groups.size();

			for (int i = 0; i < groupCount; i++) {
				ObjectPair group = (ObjectPair) groups.get(i);
				long groupId = (Long) group.first;

				if (groupId == 3) continue;

				int childCount = navAdapter.getChildrenCount(i);

				if (childCount > 0) {
					String groupName = (String) group.second;
					rowsAdapter.add(new SectionRow(new HeaderItem(groupId, groupName)));
					rowsAdapter.add(new DividerRow());

					for (int rowIndex = 0; rowIndex < childCount; rowIndex++) {
						String rowName = (String) navAdapter.getChild(i, rowIndex);

						// Groups 1 and 2 become content rows. In group 1 the child id is the media
						// type and the playlist id stays 0. In group 2 the child id is the
						// playlist id and the media type stays 0.
						if (groupId == 1 || groupId == 2) {

							ContentRow bookmarkRow = new ContentRow(leftRowsPresenter);
							long playlistId = 0;
							int mediaType = 0;
							if (groupId == 2) {
								playlistId = navAdapter.getChildId(i, rowIndex);
							} else {
								mediaType = (int) navAdapter.getChildId(i, rowIndex);
							}

							bookmarkRow.setup(getActivity(), mediaType, playlistId, false);
							HeaderItem bookmarkItem = new HeaderItem(groupId, rowName);
							// The last argument is the media type, or -900 when it is 0, so every
							// playlist row carries -900.
							ContentItem contentItem = new ContentItem(bookmarkItem, bookmarkRow, mediaType != 0 ? mediaType : -900);
							rowsAdapter.add(contentItem);

						} else if (groupId == 4 && rowIndex < 2) {
							// Group 4 contributes only its first two children, as page rows whose
							// header id is the child id.
							HeaderItem item = new HeaderItem(navAdapter.getChildId(i, rowIndex), rowName);
							rowsAdapter.add(new PageRow(item));
						}
					}
				}
			}

			ArrayObjectAdapter gridRowAdapter = new ArrayObjectAdapter(new IconCardPresenter(requireContext()));
			// The Open row holds action 12 and 11 cards under header id 101 and is followed by a
			// divider. The Settings row, with actions 1 to 3 under header id 100, comes last.
			addMenuItem(gridRowAdapter, 12, R.string.s_openurl, R.drawable.ic_tv_open_url);
			addMenuItem(gridRowAdapter, 11, R.string.s_open_storage, R.drawable.ic_tv_open_sd);
			listRowAdapter = gridRowAdapter;
			bookmarkName = getResources().getString(R.string.s_open);
			HeaderItem bookmark = new HeaderItem(101, bookmarkName);
			rowsAdapter.add(new ListRow(bookmark, listRowAdapter));
			rowsAdapter.add(new DividerRow());
			bookmarkName = getResources().getString(R.string.s_settings);
			bookmark = new HeaderItem(100, bookmarkName);
			gridRowAdapter = new ArrayObjectAdapter(new IconCardPresenter(requireContext()));
			addMenuItem(gridRowAdapter, 1, R.string.s_refresh, R.drawable.ic_tv_refresh);
			addMenuItem(gridRowAdapter, 2, R.string.s_preferences, R.drawable.ic_tv_settings);
			addMenuItem(gridRowAdapter, 3, R.string.s_about, R.drawable.ic_tv_info);
			listRowAdapter = gridRowAdapter;
			rowsAdapter.add(new ListRow(bookmark, listRowAdapter));
			// Rows that are not drawn as row views (sections, dividers, pages) get an empty
			// presenter when the adapter is set.
			setAdapter(rowsAdapter);

			// Search clicks, item clicks and item selection each go to a helper created with this
			// fragment and a code: 13, 5 and 5.
			ClickDispatcher2 clickDispatcher = new ClickDispatcher2(13, this);
			setOnSearchClickedListener(clickDispatcher);

			TypedDelegate selectionListener = new TypedDelegate(5, this);
			setOnItemViewClickedListener(selectionListener);

			setOnItemViewSelectedListener(new MetadataBuilder(5, this));
			return;
		}

		// Reached only when the helper was already attached.
		Checks.checkNotAttached(helper, "Already attached to ");
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);

		// activityComm is set only when the context is an Activity that implements ActivityComm.
		// Otherwise it stays null and the failure is reported through DialogUtils.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			try {
				activityComm = (ActivityComm) activity;
			} catch (ClassCastException ignored) {
				DialogUtils.reportCastFailure(activity, " must implement IActivityComm");
			}
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		activityComm = null;
	}

	@Override
	public final boolean onKeyPressed(int button) {
		return false;
	}

	@Override
	public final void onItemUpdated(long itemId) {
	}

	@Override
	public final void onPause() {
		super.onPause();
		needsRefresh = true;
	}

	@Override
	public final void onEvent(int event, int value) {
		// Only event 1, and only while resumed, triggers a playlist rebuild.
		if (event == 1 && isResumed()) {
			refreshRows(true);
		}
	}

	/**
	 * Registers for scan events before the optional reload, and reloads before calling super. The
	 * cast requires the host activity to be a BSPMain_new.
	 */
	@Override
	public final void onResume() {
		((BSPMain_new)getActivity()).addScanListener(this);

		if (needsRefresh) {
			needsRefresh = false;
			// A full reload only refreshes content rows; the playlist section is not rebuilt on
			// this path.
			refreshRows(false);
		}
		super.onResume();
	}

	/**
	 * Scan events end at onStop, matching the registration in onResume.
	 */
	@Override
	public final void onStop() {
		((BSPMain_new)getActivity()).removeScanListener(this);
		super.onStop();
	}

	/**
	 * Shows a single content row for media type 1 with no playlist, as a four-column vertical
	 * grid.
	 */
	public static class ContentRowsFragment extends BrowserFragmentBase {
		public ContentRow rowHelper;

		@Override
		public final void onCreate(Bundle bundle) {
			super.onCreate(bundle);

			VerticalGridPresenter gridPres = new VerticalGridPresenter();
			gridPres.setNumberOfColumns(4);
			// The grid also gets the click listener already set on this fragment.
			setGridPresenter(gridPres);

			ContentPresenter presenter = new ContentPresenter();

			ContentRow helper = new ContentRow(presenter);
			helper.setup(getActivity(), 1, 0L, false);
			rowHelper = helper;

			// Binds once the grid exists, and restores its selection.
			setAdapter(rowHelper);

			// The selection listener is set after binding.
			EmptyItemBinder itemSelect = new EmptyItemBinder();
			setOnItemViewSelectedListener(itemSelect);

			// The browse screen is told that this page's data is ready.
			getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
		}

		/**
		 * The null checks mean the cursor is closed at most once, and a second call after
		 * rowHelper is cleared does nothing.
		 */
		@Override
		public final void onDestroy() {
			ContentRow helper = rowHelper;
			if (helper != null) {
				MediaListCursor cursor = helper.cursor;
				if (cursor != null) {
					cursor.closeCursor();
					helper.cursor = null;
				}
				helper.hasItems = false;
				rowHelper = null;
			}
			super.onDestroy();
		}
	}

}
