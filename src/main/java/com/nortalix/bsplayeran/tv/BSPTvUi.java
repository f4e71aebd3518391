package com.nortalix.bsplayeran.tv;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMain_new;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import unnamed.BaseBrowseFragment;
import unnamed.BaseRowsFragment;
import unnamed.BrowseSupport;
import unnamed.CardData;
import unnamed.CardItem;
import unnamed.CardPresenter;
import unnamed.Checks;
import unnamed.ClassPresenterSelector;
import unnamed.ClickDispatcher2;
import unnamed.ContentItem;
import unnamed.ContentPresenter;
import unnamed.ContentRow;
import unnamed.ContentListener;
import unnamed.EmptyPresenter;
import unnamed.ExtendedSelector;
import unnamed.FragmentHost;
import unnamed.GridItemViewHolder;
import unnamed.HeaderItem;
import unnamed.HeaderPresenter;
import unnamed.HostActivity;
import unnamed.HostFragment;
import unnamed.IconCardPresenter;
import unnamed.ItemRangeNotifier;
import unnamed.ItemSelectionHost;
import unnamed.LifecycleRecord;
import unnamed.ListItem;
import unnamed.MediaListCursor;
import unnamed.MetadataBuilder;
import unnamed.NavigationAdapter;
import unnamed.ObjectAdapter;
import unnamed.ObjectPair;
import unnamed.PendingRequest;
import unnamed.PlaylistInfo;
import unnamed.PresenterSet;
import unnamed.RequestHolder;
import unnamed.SearchColorScheme;
import unnamed.SpacerItem;
import unnamed.SubMenuItem;
import unnamed.TypedDelegate;
import unnamed.VerticalGridPresenter;
import unnamed.ActivityComm;
import unnamed.BaseComponent;
import unnamed.ResourceUtils;

/**
 * TV browse screen. Rows come from the navigation groups (media types, playlists and cards),
 * followed by fixed Open and Settings submenus. Library changes rebuild the playlist section.
 */
public class BSPTvUi extends BaseBrowseFragment implements ContentListener {
	public final Handler handler = new Handler();
	public String bspPlayerThInfo;
	public Timer trialTimer;
	public Drawable logoDrawable;
	public ActivityComm activityComm = null;
	public DisplayMetrics metrics;

	public FragmentHost presenterHelper;

	public boolean needsRefresh;

	/**
	 * With onlyPlaylists, playlists are re-read and the playlist section is added or removed to
	 * match. In every case each content row's cursor is re-applied and its hasItems recomputed.
	 */
	public final void refreshRows(boolean onlyPlaylists) {
		final ObjectAdapter adapter = rowsAdapter;

		if (onlyPlaylists) {
			BPMediaLib mediaLib = new BPMediaLib(D());
			mediaLib.open();
			ArrayList<PlaylistInfo> playlists = mediaLib.getPlaylists();
			mediaLib.releaseDatabase();

			List<ListItem> items = adapter.items;
			ItemRangeNotifier notifier = adapter.notifier;

			int numItems = items.size();
			int numPlaylists = playlists.size();

			boolean playlistsExist = false;

			// Header id 2 marks the playlist section. Its presence is compared with the library's
			// playlist count below.
			for (int i = 0; i < numItems; i++) {
				ListItem item = items.get(i);

				if (items.get(i) instanceof HeaderItem &&
					item.getId() == 2) {
					playlistsExist = true;
					break;
				}
			}

			// The playlist header is expected at index 9, its spacer at 10 and playlist rows from
			// 11. Lists of 9 or fewer entries are left unchanged.
			if (numItems > 9) {
				// Rows change only when the section's presence disagrees with the count, e.g. a
				// header is present but there are 0 playlists.
				boolean updateRequired = (playlistsExist == false && numPlaylists > 0) ||
						(playlistsExist == true && numPlaylists <= 0);

				if (updateRequired) {
					if (((ListItem)items.get(9)).header.id == 2 ||
						numPlaylists <= 0) {
						// Rows are counted from index 11 up to the next header.
						int remStart = 9;
						int remCount = 0;
						for (int i = 11; i < numItems; i++) {
							if (items.get(i) instanceof HeaderItem) {
								break;
							}
							remCount++;
						}

						// Without playlists the section header and its spacer go as well
						if (numPlaylists < 1) remCount += 2;
						else remStart = 11;

						if (remCount > 0) {
							// The removal count is clamped to the entries left after remStart.
							remCount = Math.min(remCount, items.size() - remStart);
							if (remCount > 0) {
								for (int i = 0; i < remCount; i++) items.remove(remStart);
								adapter.removeItems(remStart, remCount);
							}
						}
					} else {
						// Header and spacer go in at 9 and 10, so the playlist rows start at 11.
						items.add(9, new HeaderItem(2, H(R.string.s_playlists)));
						notifier.notifyInserted(9, 1);
						items.add(10, new SpacerItem());
						notifier.notifyInserted(10, 1);
					}

					// Playlist rows are inserted in the order the library returned them. With no
					// playlists nothing is added.
					int insertStart = 11;
					for (PlaylistInfo plstItem : playlists) {
						ContentRow plstRow = new ContentRow(new ContentPresenter());
						plstRow.setup(B(), 0, plstItem.id, false);

						LifecycleRecord plstBrRec = new LifecycleRecord(2, plstItem.name);
						// Playlist rows carry -900 in place of a media type, as in Q when a row
						// has media type 0.
						items.add(insertStart, new ContentItem(plstBrRec, plstRow, -900));
						notifier.notifyInserted(insertStart, 1);

						insertStart++;
					}
				}
			}
		}

		// Created once as a read-only view of items, so later inserts and removals in items show
		// through it.
		List<ListItem> groups = adapter.groups;
		if (groups == null) {
			groups = Collections.unmodifiableList(adapter.items);
			adapter.groups = groups;
		}

		for (ListItem item : groups) {
			if (item instanceof ContentItem) {
				ContentRow plstRow = ((ContentItem)item).row;
				// The row's own media type and playlist id are re-applied, then hasItems follows
				// the cursor's current count.
				plstRow.cursor.setMediaAndId(plstRow.cursor.mediaType, plstRow.cursor.playlistId);
				plstRow.hasItems = plstRow.cursor.getCount() > 0;
				plstRow.refresh();
			}
		}

		// A full-range change is signalled only after the playlist rebuild, since indices may have
		// shifted.
		if (onlyPlaylists) {
			adapter.notifyRangeChanged(0, adapter.items.size());
		}
	}

	/**
	 * Appends one icon card holding the id, localized label and icon to destAdapter.
	 */
	public final void addMenuItem(ObjectAdapter destAdapter, int id, int labelRes, int iconRes) {
		CardData itemData = new CardData();
		itemData.title = "";
		itemData.id = id;
		itemData.title = G().getString(labelRes);
		itemData.iconRes = iconRes;
		destAdapter.add(itemData);
	}

	@SuppressWarnings("ResultOfMethodCallIgnored")
	@Override
	public final void Q(Bundle savedInstanceState) {
		B0 = true;
		needsRefresh = false;
		HostActivity activity = B();

		// The host kept by the fragment tagged "al" is reused when present; otherwise a new one is
		// created.
		HostFragment hostFragment = (HostFragment) activity.getFragmentManager().findFragmentByTag("al");
		FragmentHost helper = (hostFragment != null && hostFragment.host != null) ? hostFragment.host : new FragmentHost(activity);
		presenterHelper = helper;

		View rootView = activity.getWindow().getDecorView();

		if (!helper.initialized) {
			helper.rootView = rootView;
			helper.initialized = true;

			Drawable background;

			// Throws NullPointerException here if source is null.
			helper.source.getClass();

			if (helper.source.drawable != null) {
				// The copy is made from the constant state and mutated, so changes to it leave the
				// source drawable untouched.
				background = helper.source.drawable.getConstantState().newDrawable().mutate();
			} else {
				background = null;
			}

			helper.background = background;

			helper.setupBackground();

			logoDrawable = ResourceUtils.loadDrawable(B(), R.drawable.tv_logo_bsp);

			metrics = new DisplayMetrics();
			//noinspection deprecation
			B().getWindowManager().getDefaultDisplay().getMetrics(metrics);

			ArrayList<ObjectPair<Long, String>> groups;
			String bookmarkName;
			ObjectAdapter listRowAdapter;

			TvFragmentFactory factory = new TvFragmentFactory(this, presenterHelper);
			((HashMap) fragmentRegistry.factories).put(CardItem.class, factory);

			String appName = H(R.string.app_name);
			titleText = appName;

			if (searchSupport != null) searchSupport.setTitle(appName);

			setHeadersState(1);
			headersEnabled = true;

			// The brand colour is stored and flagged as set. It is pushed to the headers now only
			// if their background view already exists.
			int primaryColor = BaseComponent.getColorCompat(B(), R.color.bpColorPrimaryDarkL);
			brandColor = primaryColor;
			brandColorSet = true;
			BrowseSupport headers = browseSupport;
			if (headers != null) {
				headers.backgroundColor = primaryColor;
				headers.backgroundColorSet = true;
				View headersView = headers.backgroundView;
				if (headersView != null) {
					headersView.setBackgroundColor(primaryColor);
					headers.applyBackgroundColor(headers.backgroundColor);
				}
			}

			int searchColor = BaseComponent.getColorCompat(B(), R.color.tvsearch_opaque);
			SearchColorScheme colorScheme = new SearchColorScheme(searchColor, searchColor, 0);
			searchColors = colorScheme;
			searchColorsSet = true;
			if (searchSupport != null) searchSupport.setColors(colorScheme);

			HeaderPresenter headerPresenter = new HeaderPresenter();

			this.headerPresenter = headerPresenter;
			if (browseSupport != null) {
				if (browseSupport.headerPresenter != headerPresenter) {
					browseSupport.headerPresenter = headerPresenter;
					browseSupport.updatePresenter();
				}
			}
			rowsAdapter = new ObjectAdapter(new ClassPresenterSelector());

			ContentPresenter leftRowsPresenter = new ContentPresenter();
			NavigationAdapter navAdapter = new NavigationAdapter(B(), true);

			groups = navAdapter.groupItems;
			int groupCount = groups.size();

			// Header and spacer are added only for groups that have children. Group 3 is skipped
			// entirely.
			for (int i = 0; i < groupCount; i++) {
				ObjectPair<Long, String> group = groups.get(i);
				long groupId = group.first;

				if (groupId == 3) continue;

				int childCount = navAdapter.getChildrenCount(i);

				if (childCount > 0) {
					String groupName = group.second;
					rowsAdapter.add(new HeaderItem(groupId, groupName));
					rowsAdapter.add(new SpacerItem());

					for (int rowIndex = 0; rowIndex < childCount; rowIndex++) {
						String rowName = (String) navAdapter.getChild(i, rowIndex);

						// For groups 1 and 2, the child id is the playlist id in group 2 and the
						// media type in group 1.
						if (groupId == 1 || groupId == 2) {

							ContentRow bookmarkRow = new ContentRow(leftRowsPresenter);
							long playlistId = 0;
							int mediaType = 0;
							if (groupId == 2) {
								playlistId = navAdapter.getChildId(i, rowIndex);
							} else {
								mediaType = (int) navAdapter.getChildId(i, rowIndex);
							}

							bookmarkRow.setup(B(), mediaType, playlistId, false);
							LifecycleRecord bookmarkItem = new LifecycleRecord(groupId, rowName);
							ContentItem contentItem = new ContentItem(bookmarkItem, bookmarkRow, mediaType != 0 ? mediaType : -900);
							rowsAdapter.add(contentItem);

						} else if (groupId == 4 && rowIndex < 2) {
							LifecycleRecord item = new LifecycleRecord(navAdapter.getChildId(i, rowIndex), rowName);
							rowsAdapter.add(new CardItem(item));
						}
					}
				}
			}

			// Open submenu (101) holds cards 12 and 11; Settings (100) holds cards 1 to 3. A
			// spacer separates the two.
			ObjectAdapter gridRowAdapter = new ObjectAdapter(new IconCardPresenter(D()));
			addMenuItem(gridRowAdapter, 12, R.string.s_openurl, R.drawable.ic_tv_open_url);
			addMenuItem(gridRowAdapter, 11, R.string.s_open_storage, R.drawable.ic_tv_open_sd);
			listRowAdapter = gridRowAdapter;
			bookmarkName = G().getString(R.string.s_open);
			LifecycleRecord bookmark = new LifecycleRecord(101, bookmarkName);
			rowsAdapter.add(new SubMenuItem(bookmark, listRowAdapter));
			rowsAdapter.add(new SpacerItem());
			bookmarkName = G().getString(R.string.s_settings);
			bookmark = new LifecycleRecord(100, bookmarkName);
			gridRowAdapter = new ObjectAdapter(new IconCardPresenter(D()));
			addMenuItem(gridRowAdapter, 1, R.string.s_refresh, R.drawable.ic_tv_refresh);
			addMenuItem(gridRowAdapter, 2, R.string.s_preferences, R.drawable.ic_tv_settings);
			addMenuItem(gridRowAdapter, 3, R.string.s_about, R.drawable.ic_tv_info);
			listRowAdapter = gridRowAdapter;
			rowsAdapter.add(new SubMenuItem(bookmark, listRowAdapter));
			// Returning here leaves the adapter unattached and no listeners set.
			if (rowsAdapter.presenters == null) {
				Checks.fail("Adapter.getPresenterSelector() is null");
				return;
			}

			// Wrapped once per presenter set, with EmptyPresenter appended last. For example, 3
			// presenters give an array of 4 with the empty one at index 3.
			if (rowsAdapter.presenters != lastPresenterSet) {
				PresenterSet presenterSource = rowsAdapter.presenters;
				lastPresenterSet = presenterSource;
				CardPresenter[] presenters = presenterSource.getPresenters();
				EmptyPresenter emptyPresenter = new EmptyPresenter();
				emptyPresenter.tag = null;

				int itemCount = presenters.length;
				CardPresenter[] allPresenters = new CardPresenter[itemCount + 1];
				System.arraycopy(presenters, 0,
					allPresenters, 0,
					presenters.length);
				allPresenters[itemCount] = emptyPresenter;
				rowsAdapter.setPresenters(new ExtendedSelector(presenterSource, emptyPresenter, allPresenters));
			}

			// The selector is refreshed and the adapter handed to browseSupport only when D0 is
			// non-null.
			if (D0 != null) {
				refreshSelector();

				browseSupport.setAdapter(rowsAdapter);
			}

			ClickDispatcher2 clickDispatcher = new ClickDispatcher2(13, this);
			this.clickDispatcher = clickDispatcher;
			if (searchSupport != null) searchSupport.setSearchListener(clickDispatcher);

			TypedDelegate selectionListener = new TypedDelegate(5, this);
			selectedItemListener = selectionListener;

			if (rowHost != null) ((ItemSelectionHost)rowHost.owner).setItemSelectedListener(selectionListener);

			this.rowSelectedListener = new MetadataBuilder(5, this);
			return;
		}

		// Reached only when the helper was already initialized.
		Checks.checkNotAttached(helper.rootView, "Already attached to ");
	}

	@Override
	public final void T(Context context) {
		super.T(context);

		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			try {
				activityComm = (ActivityComm) activity;
			} catch (ClassCastException ignored) {
				Checks.checkImplements(activity, " must implement IActivityComm");
			}
		}
	}

	@Override
	public final void a0() {
		B0 = true;
		activityComm = null;
	}

	@Override
	public final boolean handleBackKey(int button) {
		return false;
	}

	@Override
	public final void onItemSelected(long itemId) {
	}

	@Override
	public final void d0() {
		super.d0();
		needsRefresh = true;
	}

	@Override
	public final void onDataChanged(int event, int value) {
		// Only event 1, and only while P() is true, triggers a playlist rebuild.
		if (event == 1 && P()) {
			refreshRows(true);
		}
	}

	@Override
	public final void h0() {
		((BSPMain_new)B()).addScanListener(this);

		if (needsRefresh) {
			needsRefresh = false;
			refreshRows(false);
		}
		super.h0();
	}

	@Override
	public final void i0() {
		((BSPMain_new)B()).removeScanListener(this);
		super.i0();
	}

	/**
	 * Rows shown as a four-column grid, set up for media type 1 with playlist 0.
	 */
	public static class ContentRowsFragment extends BaseRowsFragment {
		public ContentRow rowHelper;

		@Override
		public final void U(Bundle bundle) {
			super.U(bundle);

			VerticalGridPresenter gridPres = new VerticalGridPresenter();
			gridPres.numColumns = 4;
			mainPresenter = gridPres;

			gridPres.listener = itemListener;

			EmptyItemBinder itemBinder = this.itemBinder;
			if (itemBinder != null) gridPres.selector = itemBinder;

			ContentPresenter presenter = new ContentPresenter();

			ContentRow helper = new ContentRow(presenter);
			helper.setup(B(), 1, 0L, false);
			rowHelper = helper;

			ContentRow r = ((ContentRow)(rowHolder = rowHelper));

			GridItemViewHolder holder = this.gridHolder;

			// Binds only once a view holder exists, and restores the selection unless it is -1.
			if (holder != null) {
				mainPresenter.bind(holder, r);
				int selIdx = selectedIndex;
				if (selIdx != -1) {
					gridHolder.gridView.setSelectedPosition(selIdx);
				}
			}

			// The binder is replaced after binding, and the new one is set on the current
			// presenter.
			EmptyItemBinder itemSelect = new EmptyItemBinder();
			itemBinder = itemSelect;

			gridPres = mainPresenter;
			if (gridPres != null) {
				gridPres.selector = itemSelect;
			}

			RequestHolder requestHolder = (RequestHolder) dataHolder.holder;
			BaseBrowseFragment browse = (BaseBrowseFragment) requestHolder.owner;

			PendingRequest pending = browse.pendingRequest;

			// The pending job is resubmitted only if it belongs to this fragment's request holder
			// and is still marked pending.
			if (pending != null) {
				if ((RequestHolder) pending.holder == requestHolder && browse.requestPending) {
					browse.requestQueue.submit(browse.pendingJob);
				}
			}
		}

		@Override
		public final void Y() {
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
			B0 = true;
		}
	}

}
