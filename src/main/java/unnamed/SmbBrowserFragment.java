/*
 * Shows a list of saved SMB hosts and, once one is opened, the folders and files on it, and
 * forwards play, queue and file actions to the host activity. Hosts are kept as two parallel lists
 * of URIs and display names. They are loaded in onCreate from HostListStore and edited through the
 * add-server dialog or the context menu. After each edit saveHostList writes them back and
 * loadHostList rebuilds the rows. Folder listing runs on a background thread that startFileList
 * launches behind a cancellable spinner, and only while the fragment is marked resumed; onPause
 * stops that thread and records the current folder and scroll position. updateThumbScan starts and
 * stops thumbnail scanning, and it skips a second scan of the folder it last scanned.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMLUtils;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;
import com.nortalix.bsplayeran.widgets.BSPRecyclerView;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * activityComm is cast to BSPMain_new throughout, so the attaching activity must be that class and
 * not just any ActivityComm, or those casts throw ClassCastException.
 */
public class SmbBrowserFragment extends BaseFragment implements ActivityCallbacks, MenuCallbacks, ContentListener,
		SmbServerListener, ViewTreeObserver.OnGlobalLayoutListener, ContextMenuListener {
	public BPMLUtils thumbUtils;
	public FileListAdapter adapter = null;
	public ActivityComm activityComm = null;
	/**
	 * Parallel lists: index i of each describes the same host, and loadHostList puts host i at row
	 * i. The edits below change both at the same index so that a row position maps back to its
	 * host.
	 */
	public List hostUris = null, hostNames = null;
	/**
	 * lastDir is the folder to reopen on resume and is null while the host list is shown. savedDir
	 * is the start folder decoded from preferences, used when no other folder was saved.
	 */
	public String lastDir = null, savedDir = null;
	/**
	 * resumed gates startFileList. inHostList is set by loadHostList and decides which options
	 * menu is built.
	 */
	public boolean navTreeMode = false, inHostList = false, resumed = false;
	public ArrayList spareList = null;
	/**
	 * First visible row, reloaded from the saved long "b_savepossmb"; -1 when none was saved.
	 */
	public long savedPosition = -1;
	public boolean lanOnly = true;
	/**
	 * Folder the last thumbnail scan was started for. updateThumbScan compares against it to skip
	 * a repeat scan, and event 1014 clears it.
	 */
	public String lastSearchUrl = null;
	/**
	 * While true, onEvent ignores per-row thumbnail updates (event 1015).
	 */
	public boolean thumbScanStopped = true;
	public View rootView = null;
	public ProgressDialog fileListDialog = null;
	public Thread fileListThread = null;
	/**
	 * Passed to NetScanner as the target for scan results. onPause sets its queueing flag and
	 * onStart calls flushPending once resumed is true again.
	 */
	public final MainMessageHandler pendingTask = new MainMessageHandler(2, this);
	public ProgressDialog scanDialog = null;

	@Override
	public boolean canGoBack() {
		// Back is consumed while an action mode is open, while the adapter reports more items, or
		// while a folder rather than the host list is showing. With no adapter there is nothing to
		// go back from.
		return adapter != null && (adapter.actionModeActive || adapter.hasMoreItems() || !inHostList);
	}

	@Override
	public void playAll() {
		// Uses row 0 with the current folder as both directory and mount root, so dispatchAction
		// looks up row 0 as the target.
		dispatchAction(R.id.m_play, 0, adapter.getCurrentPath(), adapter.getCurrentPath());
	}

	@Override
	public void onSearch(String mDir, boolean scroll) {
		if (adapter != null) {
			// A null filter restores the full list; otherwise the adapter filters by the given
			// text. A full redraw is requested only when scroll is set.
			if (mDir == null) {
				adapter.restoreItems();
			} else {
				adapter.filter(mDir);
			}
			if (scroll) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void saveHostList() {
		HostListStore.save(requireActivity(), hostNames, hostUris);
	}

	/**
	 * A negative position means the action targets no row, so null is passed as the file.
	 * Otherwise the row's DirList is looked up, and the action is dropped when that row is empty.
	 * Either way, runPendingAction is called afterwards if an action mode is active.
	 */
	public void dispatchAction(int item, int position, String currentDir, String mountRoot) {
		if (position < 0) {
			((BSPMain_new)activityComm).handleFileAction(item, adapter, null, position, currentDir, mountRoot);
			if (adapter != null && adapter.actionModeActive) {
				adapter.runPendingAction();
			}
			return;
		}

		// Relies on a non-null adapter; only the check after the call guards against null.
		DirList currentFile = (DirList)adapter.getItem(position);
		if (currentFile != null) {
			((BSPMain_new)activityComm).handleFileAction(item, adapter, currentFile, position, currentDir, mountRoot);
			if (adapter != null && adapter.actionModeActive) {
				adapter.runPendingAction();
			}
		}
	}

	/**
	 * Rebuilds the rows from the host lists and returns true only when at least one host exists.
	 * Each host row has type 1 and carries its URI in path. With no hosts, a single type 2 row
	 * prompts the user, and onItemClick answers a click on it with a network scan. Example: with
	 * two URIs and one name, row 0 is named from hostNames and row 1 from the host part of its
	 * URI.
	 */
	public boolean loadHostList() {
		if (adapter != null) {
			TextView bHeader;
			// Clearing lastDir marks that no folder is open, so onPause falls back to it when the
			// adapter has no current path.
			lastDir = null;
			inHostList = true;
			adapter.clearItems();
			// rootView is null between onDestroyView and the next onCreateView, so the header is
			// only cleared while a view exists.
			if (rootView != null && (bHeader = (TextView) rootView.findViewById(R.id.bHeader)) != null) {
				bHeader.setText("");
			}

			// A null list returns false here, because the size check at the end would fail on it.
			if (hostUris == null) {
				final DirList item = new DirList(0L, getString(R.string.s_click_add_host), true);
				item.type = 2;
				adapter.addItem(item);
				adapter.notifyDataSetChanged();
				// Makes onCreateOptionsMenu run again, now building the host-list menu because
				// inHostList is true.
				requireActivity().invalidateOptionsMenu();
				((BSPMain_new)activityComm).collapseSearch(false);
				return false;
			} else if (hostUris.size() > 0) {
				for (int ix = 0; ix < hostUris.size(); ix++) {
					final DirList item = new DirList(0L, ix < hostNames.size() ? (String)hostNames.get(ix) : BSPMisc.getHostFromUrl((String)hostUris.get(ix)), true);
					item.path = (String)hostUris.get(ix);
					item.type = 1;
					adapter.addItem(item);
				}
			} else {
				final DirList item = new DirList(0L, getString(R.string.s_click_add_host), true);
				item.type = 2;
				adapter.addItem(item);
			}
			adapter.notifyDataSetChanged();
			requireActivity().invalidateOptionsMenu();
			((BSPMain_new)activityComm).collapseSearch(false);
			return hostUris.size() > 0;
		}
		return false;
	}

	/**
	 * hostPos -1, or any index outside the list, opens the dialog blank for a new server. A valid
	 * index pre-fills host, name and credentials parsed from the stored URI. onSmbResult reads
	 * hostpos back from its result bundle to choose between replacing and appending.
	 */
	public void showSmbDialog(int hostPos) {
		Bundle addBundle = new Bundle();
		addBundle.putInt("hostpos", hostPos);
		if (hostPos >= 0 && hostPos < hostUris.size()) {
			try {
				String urlStr = ((String)hostUris.get(hostPos));
				String smbName = ((String)hostNames.get(hostPos));
				// Spaces are percent-encoded because java.net.URI rejects a literal space with
				// URISyntaxException.
				urlStr = urlStr.replaceAll(" ", "%20");
				URI connectionUri = new URI(urlStr);
				String smbUri = connectionUri.getHost();
				String username = null, password = null, userInfo;
				if (smbUri != null) {
					addBundle.putString("smb_uri", smbUri);
				}
				if (smbName != null) {
					addBundle.putString("smb_name", smbName);
				}
				// The raw user info keeps its percent escapes. The split must give exactly two
				// parts: "user:pass" fills both fields, while "user", "user:" or "user:pa:ss"
				// fills neither.
				userInfo = connectionUri.getRawUserInfo();
				if (userInfo != null) {
					String[] info = userInfo.split(":");
					if (info != null && info.length == 2) {
						if (info[1] != null && info[0] != null) {
							username = info[0];
							password = info[1];
							addBundle.putString("username", username);
							addBundle.putString("password", password);
						}
					}
				}
			} catch (URISyntaxException e) {
			}

		}

		// Also reached after a parse failure, in which case the dialog receives only hostpos.
		SmbAddServerDialog smbAddServerDialog = new SmbAddServerDialog();
		smbAddServerDialog.setArguments(addBundle);
		smbAddServerDialog.show(getParentFragmentManager(), "smbeddlg");
	}

	public void scanNetwork() {
		((WifiManager) requireActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
		ArrayList<String> scanList = new ArrayList<String>();

		ConnectivityManager connMgr = (ConnectivityManager)requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr != null) {
			NetworkInfo ni = connMgr.getActiveNetworkInfo();
			if (ni != null) {
				int niType = ni.getType();
				// Scan only on connected, non-mobile networks.
				if (	niType != ConnectivityManager.TYPE_MOBILE &&
						niType != ConnectivityManager.TYPE_MOBILE_DUN &&
						niType != ConnectivityManager.TYPE_MOBILE_HIPRI &&
						niType != ConnectivityManager.TYPE_MOBILE_MMS &&
						niType != ConnectivityManager.TYPE_MOBILE_SUPL &&
						ni.isConnected()) {
					Enumeration<NetworkInterface> nis;
					try {
						nis = NetworkInterface.getNetworkInterfaces();
					} catch (SocketException e) {
						return;
					}
					while (nis.hasMoreElements()) {
						NetworkInterface nif = nis.nextElement();
						// An interface whose state cannot be read is skipped, the same as one that
						// is down.
						try {
							if (!nif.isUp()) continue;
						} catch (SocketException exp) {continue;}
						for (InterfaceAddress ifAddr : nif.getInterfaceAddresses()) {
							InetAddress addr = ifAddr.getAddress();
							short cidr = ifAddr.getNetworkPrefixLength();

							// IPv6 and loopback addresses are left out, so a device with only
							// those starts a scan with an empty list.
							if (!addr.isLoopbackAddress() && !(addr instanceof Inet6Address)) {
								scanList.add(addr.getHostAddress() + "/" + (int) cidr);
							}
						}
					}

					scanDialog = new ProgressDialog(requireActivity());
					scanDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					scanDialog.setMessage(getString(R.string.s_smb_scanning));
					scanDialog.setCancelable(true);
					// The scan dialog uses mode 1 and the file-list dialog mode 0, so one listener
					// class handles cancelling both.
					scanDialog.setOnCancelListener(new ScanCancelListener(this, 1));
					scanDialog.show();

					NetScanner.scan(pendingTask, scanList);
				}
			}
		}
	}

	/**
	 * Callers pass -1 with an empty root to refresh, -1 with lastDir to reopen on resume, -1 with
	 * null and hostFilter set to go up from a folder with a header, or a row index with its path
	 * to open that row. Being synchronized with stopFileListThread keeps the thread field from
	 * changing while it is being interrupted.
	 */
	public synchronized void startFileList(final int dirMode, final String mountRoot, final boolean hostFilter, final boolean setDir, final boolean scroll) {
		if (!resumed) {
			return;
		}

		// The thread is created first but started last, so fileListDialog already refers to this
		// listing's dialog when the task runs.
		fileListThread = new Thread(new MessageTask2(this, scroll, hostFilter, mountRoot, setDir, dirMode, 0));
		fileListDialog = new ProgressDialog(requireActivity());
		fileListDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		fileListDialog.setMessage(getString(R.string.s_getfilelist));
		fileListDialog.setCancelable(true);
		fileListDialog.setOnCancelListener(new ScanCancelListener(this, 0));
		fileListDialog.show();
		fileListThread.start();
	}

	/**
	 * With start set and a view mode above 0, this scans the current folder unless it equals
	 * lastSearchUrl or has no items. With start cleared it always stops. lastSearchUrl is recorded
	 * even for an empty folder, so a second call for that folder is skipped too. Example: opening
	 * /a and then refreshing /a scans once, until event 1014 with arg 1 clears lastSearchUrl.
	 */
	public void updateThumbScan(final boolean start) {
		if (start && viewMode > 0) {
			String curDir = adapter.getCurrentPath();
			boolean dirChanged = true;

			if (curDir != null && lastSearchUrl != null && curDir.equals(lastSearchUrl)) {
				dirChanged = false;
			}
			lastSearchUrl = curDir;

			if (dirChanged && adapter.items.size() > 0) {
				thumbScanStopped = false;
				if (thumbUtils == null) {
					// Obtained lazily on the activity's uiHandler and released in onPause.
					thumbUtils = BPMLUtils.getInstance(((BSPMain_new)activityComm).uiHandler);
				}

				curDir = adapter.getCurrentPath();
				if (curDir != null) {
					thumbUtils.startThumbScan(true, curDir, adapter.items);
				}
			}
		} else if (!start) {
			thumbScanStopped = true;
			if (thumbUtils != null) {
				thumbUtils.startThumbScan(false, null, null);
			}
		}
	}

	/**
	 * interrupt only asks the thread to stop, and the field is cleared whether or not the thread
	 * has finished.
	 */
	public synchronized void stopFileListThread() {
		if (fileListThread == null) {
			return;
		}
		fileListThread.interrupt();
		fileListThread = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Folder priority: saved instance state, then the activity's saved string, then the start
		// folder from preferences.
		HostListStore hostsStore = new HostListStore(5, false);
		hostsStore.load(requireActivity());
		// Missing lists are replaced by empty ones, which are also stored back, so loadHostList
		// shows the add-host row instead of returning early.
		hostNames = (ArrayList) (hostsStore.hostNames == null ? hostsStore.hostNames = new ArrayList() : hostsStore.hostNames);
		hostUris = (List) (hostsStore.hostUris == null ? hostsStore.hostUris = new ArrayList() : hostsStore.hostUris);
		if (savedInstanceState != null) {
			lastDir = savedInstanceState.getString("lastDirSmb");
		} else {
			lastDir = ((BSPMain_new)activityComm).getSavedString("lastDirSmb");
		}
		// When SMB2 is off, the jcifs SMB1 client is set to allow plain-text passwords.
		// onCreateView picks the adapter by the same flag.
		if (!BSPMisc.smb2Enabled) {
			jcifs.Config.setProperty("jcifs.smb.client.disablePlainTextPasswords", "false");
		}
		SharedPreferences sp = PrefsHelper.getDefaultSharedPreferences(requireActivity());

		if (sp != null) {
			// Context action 3 writes this value through encryptSmbUrl, so it is decoded here.
			savedDir = BSPMisc.decodeSmbUrl(sp.getString("lastDirSmb", ""));
			lanOnly = sp.getBoolean("pthmblan", true);
		}
		if (lastDir == null) {
			lastDir = savedDir;
		}
		// Defaults to -1 when nothing was saved.
		savedPosition = ((BSPMain_new)activityComm).getSavedLong(-1L, "b_savepossmb");
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);

		// If the context does not implement ActivityComm, the failure is reported and the
		// arguments are never read.
		try {
			activityComm = (ActivityComm)context;
		} catch (ClassCastException e) {
			DialogUtils.reportCastFailure(context, " must implement IActivityComm");
			return;
		}

		Bundle args = getArguments();

		if (args != null) {
			// viewMode defaults to 1. navTreeMode is true when a_navmode is 0 or absent, and most
			// callbacks below act only in that mode.
			viewMode = args.getInt("a_viewmode", 1);
			navTreeMode = args.getInt("a_navmode", 0) == 0;
			args.getInt("a_navmode", 0);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The folder view gets playback, sort, refresh and, for viewMode above 0, thumbnail
		// generation. The host list gets open-URL and an add-server submenu with the plain ids 8
		// and 13 that onOptionsItemSelected handles. Both end with display mode and preferences.
		if (!inHostList) {
			MenuItem psItem = menu.add(0, R.id.m_play, 0, R.string.menu_play_all);
			psItem.setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_play_arrow_black_24dp, requireActivity()));
			psItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			MenuItem enqueueItem = menu.add(0, R.id.m_enqueue, 0, R.string.menu_enqueue_all);
			enqueueItem.setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_add_to_queue_black_24dp, requireActivity()));
			MenuItem rmItem = menu.add(0, R.id.fact_menu_rep_mode, 0, R.string.menu_repmode);
			rmItem.setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_repeat_black_24dp, requireActivity()));
			MenuItem httpItem = menu.add(0, R.id.fact_open_url, 0, R.string.s_openurl);
			httpItem.setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_gui_streams_black, requireActivity()));
			httpItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			MenuItem smItem = menu.add(0, R.id.fact_sort_mode, 0, R.string.s_sort);
			smItem.setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_sort_black_24dp, requireActivity()));
			smItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			MenuItem rfItem = menu.add(0, R.id.fact_menu_refresh, 0, R.string.s_refresh);
			rfItem.setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_refresh, requireActivity()));
			if (viewMode > 0) {
				menu.add(0, R.id.fact_menu_gen_thumb, 0, R.string.menu_gen_thumb);
			}
		} else if (inHostList) {
			MenuItem httpItem = menu.add(0, R.id.fact_open_url, 0, R.string.s_openurl);
			httpItem.setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_gui_streams_black, requireActivity()));
			httpItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			SubMenu subMenu = menu.addSubMenu(R.string.s_add_server);
			subMenu.add(0, 8, 0, R.string.s_add_server);
			subMenu.add(0, 13, 0, R.string.s_scan_smb);
		}
		menu.add(0, R.id.fact_disp_mode, 0, R.string.menu_display_mode);
		MenuItem spItem = menu.add(0, R.id.fact_show_pref, 0, R.string.s_preferences);
		spItem.setIcon(BSPMisc.getTintedDrawable(R.drawable.ic_settings_black_24dp, requireActivity()));
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The adapter class follows smb2Enabled, the same flag that decides the jcifs setting in
		// onCreate.
		adapter = BSPMisc.smb2Enabled ? new SmbDirList(requireActivity(), viewMode, this) : new SmbFileBrowser(requireActivity(), viewMode, this);
		adapter.showItems = false;
		View view = inflater.inflate(R.layout.bpitemview, container, false);
		rootView = view;
		BSPRecyclerView rv = view.findViewById(R.id.bspcontent);
		rv.setEmptyView(rootView.findViewById(R.id.bspswrefempty));
		adapter.setupRecyclerView(rv);
		rv.setAdapter(adapter);
		adapter.initSelection();
		SwipeRefreshLayout swrefresh = rootView.findViewById(R.id.bspswrefresh);
		SwipeRefreshLayout swrempty = rootView.findViewById(R.id.bspswrefempty);
		BSPRecyclerView.setupRefreshLayouts(swrefresh, swrempty, null);
		return view;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// Clearing rootView stops loadHostList writing to a header that no longer exists. Nulling
		// the adapter makes the callbacks guarded by adapter != null do nothing until onCreateView
		// builds a new one.
		rootView = null;
		if (adapter != null) {
			adapter.reload();
			adapter = null;
		}
		super.onDestroyView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.m_play: {
				// Play and enqueue act on row 0 with the current folder as directory and mount
				// root.
				dispatchAction(item.getItemId(), 0, adapter.getCurrentPath(), adapter.getCurrentPath());
				return true;
			}
			case R.id.m_enqueue: {
				dispatchAction(item.getItemId(), 0, adapter.getCurrentPath(), adapter.getCurrentPath());
				return true;
			}

			case R.id.fact_sort_mode: {
				((BSPMain_new)activityComm).handleMenuAction(R.id.fact_sort_mode, adapter, 0, 0L, 0L, null);
				return true;
			}

			case R.id.fact_disp_mode: {
				Bundle ddArgs = new Bundle();
				ddArgs.putInt("f_action", R.id.fact_disp_mode);
				ddArgs.putInt("g_gen_par1", viewMode);
				((BSPMain_new)activityComm).handleDialogAction(ddArgs);
				return true;
			}

			case R.id.fact_menu_refresh: {
				// The thumbnail scan is stopped before the reload so that it does not keep working
				// on the old rows.
				updateThumbScan(false);
				startFileList(-1, "", false, false, true);
				return true;
			}

			case R.id.fact_show_pref: {
				((BSPMain_new)activityComm).openPreferences();
				return true;
			}

			case R.id.fact_open_url: {
				((BSPMain_new)activityComm).handleMenuAction(R.id.fact_open_url, adapter, 0, 0L, 0L, null);
				return true;
			}

			case R.id.fact_menu_rep_mode:
				BSPMisc.showPlaybackModeDialog(requireActivity());
				return true;

			case R.id.fact_menu_gen_thumb:
				updateThumbScan(true);
				return true;

			// Ids 13 and 8 come from the host-list submenu built in onCreateOptionsMenu.
			case 13: {
				scanNetwork();
				return true;
			}

			case 8: {
				showSmbDialog(-1);
				return true;
			}

			default:
				return false;
		}
	}

	@Override
	public void onPause() {
		// Order: stop and release thumbnails, run any pending action, start queueing on
		// pendingTask, clear resumed so no new listing can start, dismiss the dialog and interrupt
		// the thread, then store the folder and first visible row for onResume and onCreate.
		updateThumbScan(false);
		if (thumbUtils != null) {
			thumbUtils.releaseInstance();
			thumbUtils = null;
		}

		if (adapter != null && adapter.actionModeActive) {
			adapter.runPendingAction();
		}
		pendingTask.queueing = true;
		resumed = false;
		if (fileListDialog != null && fileListDialog.isShowing()) {
			fileListDialog.dismiss();
		}
		stopFileListThread();
		// The host list is written when a network scan is still running at pause.
		if (NetScanner.isScanning()) {
			saveHostList();
		}
		// Relies on a non-null adapter. With no current path, the stored folder falls back to
		// lastDir, which is null after loadHostList.
		String rootDir = adapter.getCurrentPath();
		if (rootDir == null) {
			rootDir = lastDir;
		} else {
			lastDir = rootDir;
		}
		((BSPMain_new)activityComm).putSavedString("lastDirSmb", rootDir);
		((BSPMain_new)activityComm).putSavedLong(adapter.getFirstVisiblePosition(), "b_savepossmb");
		super.onPause();
	}

	@Override
	public void onEvent(int command, int arg) {
		// Event 1015 refreshes the row given by arg, but only while a thumbnail scan runs and the
		// fragment is resumed. Event 1014 with arg 1 clears lastSearchUrl. Event 2 saves the
		// folder. Events 1 and 3 act only in nav tree mode.
		if (command == 1015) {
			if (!thumbScanStopped && resumed) {
				adapter.notifyItemRangeChanged(arg, 1, null);
			}
		} else if (command == 1014) {
			if (arg == 1) {
				// Let the thumbnail scan run again for the current folder.
				lastSearchUrl = null;
			}
		} else {
			// With a null adapter, event 2 falls through to the checks below, none of which match
			// it, so nothing happens.
			if (command == 2) {
				if (adapter != null) {
					String rootDir = adapter.getCurrentPath();
					if (rootDir == null) {
						rootDir = lastDir;
					}
					((BSPMain_new)activityComm).putSavedString("lastDirSmb", rootDir);
					return;
				}
			}
			if (command == 1 && navTreeMode) {
				if (adapter != null) {
					stopFileListThread();
					adapter.runPendingAction();
					updateThumbScan(false);
					// Reload: stop any listing, run pending action, stop thumbnails, then refresh
					// the current folder.
					startFileList(-1, "", false, false, true);
				}
			} else if (command == 3 && navTreeMode) {
				onGlobalLayout();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// resumed is set here and in onResume, and pending messages are flushed only once it is
		// true.
		resumed = true;
		pendingTask.flushPending();
		((BSPMain_new)activityComm).collapseSearch(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only a non-null path is stored, so a host-list state leaves onCreate reading the
		// activity's saved string instead.
		if (adapter != null) {
			String rootDir = adapter.getCurrentPath();
			if (rootDir != null) {
				outState.putString("lastDirSmb", rootDir);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;

		savedPosition = ((BSPMain_new)activityComm).getSavedLong(-1L, "b_savepossmb");

		((BSPMain_new)requireActivity()).addScanListener(this);
		if (navTreeMode) {
			// Compares the current orientation with the activity's last recorded one. A reload
			// happens when they match, or always when viewMode is below 2 or equals 5.
			boolean sameLandRun = ((BSPMain_new)activityComm).isLandscape() == ((BSPMain_new)activityComm).lastIsLandscape;

			if (sameLandRun || viewMode < 2 || viewMode == 5) {
				String tmpDir = lastDir;
				// A lastDir longer than six characters is reopened. Anything shorter, null
				// included, shows the host list.
				if (tmpDir != null && tmpDir.length() > 6) {
					startFileList(-1, lastDir, false, true, false);
				} else {
					loadHostList();
				}
			}
		}
	}

	@Override
	public void onCreateContextMenu(ActionMode menuHelper, final Menu menu, int position) {
		// Type 2 rows (the add-host prompt) get no menu. Type 1 host rows get edit (1), delete (2)
		// and set start folder (3). Other rows get c_menu, with items hidden by file kind and by
		// group selection.
		if (adapter.getItemType(position) != 2) {
			if (adapter.getItemType(position) == 1) {
				menu.add(0, 1, 0, R.string.menu_edit);
				menu.add(0, 2, 0, R.string.menu_delete);
				menu.add(0, 3, 0, String.format(getString(R.string.menu_set_folder), adapter.getItemText(position)));
				menuHelper.setTitle(adapter.getItemText(position));
				return;
			}
			// A group selection means an active action mode with sortMode above 1. It blanks the
			// title and hides single-item entries.
			boolean groupSel = adapter != null && adapter.actionModeActive && adapter.sortMode > 1;

			requireActivity().getMenuInflater().inflate(R.menu.c_menu, menu);
			menuHelper.setTitle(groupSel ? "" : adapter.getItemPath(position));

			final DirList item = (DirList)adapter.getItem(position);
			// With no item at the position, any pending action is run and the menu is left as
			// inflated.
			if (item == null) {
				if (adapter != null && adapter.actionModeActive) {
					adapter.runPendingAction();
				}
				return;
			}
			// Folders hide play mode, file properties, copy and cut, and gain the set-start-folder
			// item (id 3) only for a single selection.
			if (item.isDir()) {
				menu.findItem(R.id.m_fileprop).setVisible(false);
				menu.findItem(R.id.m_resyncpl).setVisible(false == groupSel);
				menu.findItem(R.id.m_playmode).setVisible(false);
				MenuItem playBItem = menu.findItem(R.id.m_playb);

				if (playBItem != null) {
					playBItem.setVisible(false);
				}

				MenuItem playLItem = menu.findItem(R.id.m_playl);

				if (playLItem != null) {
					playLItem.setVisible(false);
				}

				MenuItem openAudioItem = menu.findItem(R.id.fact_play_aud);

				if (openAudioItem != null) {
					openAudioItem.setVisible(false);
				}

				MenuItem markPItem = menu.findItem(R.id.fact_mark_p);

				if (markPItem != null) {
					markPItem.setVisible(false);
				}

				MenuItem clearPItem = menu.findItem(R.id.fact_clear_p);

				if (clearPItem != null) {
					clearPItem.setVisible(false);
				}
				
				String cuItem = String.format(getString(R.string.menu_set_folder), adapter.getItemText(position));
				if (false == groupSel) {
					menu.add(0, 3, 0, cuItem);
				}
				menu.findItem(R.id.m_copy).setVisible(false);
				menu.findItem(R.id.m_cut).setVisible(false);
			} else {
				MenuItem playMode = menu.findItem(R.id.m_playmode);
				// The title names the opposite of the "videoHWDecoding" preference: 0 gives the
				// s_hwmode label, any value above 0 gives s_swmode.
				int hwdMode = PrefsHelper.getDefaultSharedPreferences(requireActivity()).getInt("videoHWDecoding", 0);
				playMode.setTitle(getString(R.string.s_play) + " (" + getString(hwdMode > 0 ? R.string.s_swmode : R.string.s_hwmode) + ")");
				playMode.setVisible(false == groupSel);

				// The flag decides which of m_playl and m_playb can show. onContextItemSelected
				// sends both to the m_playb action.
				if (BSPMisc.disabled) {
					MenuItem playBItem = menu.findItem(R.id.m_playb);

					if (playBItem != null) {
						playBItem.setVisible(false);
					}

					MenuItem playLItem = menu.findItem(R.id.m_playl);

					if (playLItem != null) {
						playLItem.setVisible(true && false == groupSel);
					}
				} else {
					MenuItem playBItem = menu.findItem(R.id.m_playb);

					if (playBItem != null) {
						playBItem.setVisible(true && false == groupSel);
					}

					MenuItem playLItem = menu.findItem(R.id.m_playl);

					if (playLItem != null) {
						playLItem.setVisible(false);
					}
				}

				if (groupSel) {
					menu.findItem(R.id.m_fileprop).setVisible(false);
				}

				MenuItem openAudioItem = menu.findItem(R.id.fact_play_aud);

				if (openAudioItem != null) {
					openAudioItem.setVisible(true);
				}

				MenuItem markPItem = menu.findItem(R.id.fact_mark_p);

				if (markPItem != null) {
					markPItem.setVisible(true);
				}

				MenuItem clearPItem = menu.findItem(R.id.fact_clear_p);

				if (clearPItem != null) {
					clearPItem.setVisible(true);
				}
				menu.findItem(R.id.m_copy).setVisible(false);
				menu.findItem(R.id.m_cut).setVisible(false);
			}
		}
	}

	@Override
	public void onDetach() {
		((BSPMain_new)requireActivity()).removeScanListener(this);
		super.onDetach();
	}

	@Override
	public void onGlobalLayout() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onKeyPressed(int keyCode) {
		// Back is handled only in nav tree mode. An open action mode is ended first. A folder with
		// a header goes up a level, a folder without one returns to the host list, and in the host
		// list Back is not consumed.
		if (navTreeMode && adapter != null && keyCode == KeyEvent.KEYCODE_BACK) {
			if (adapter.actionModeActive) {
				adapter.runPendingAction();
				return true;
			}
			updateThumbScan(false);
			if (adapter.hasHeader()) {
				int itemCount = adapter.getItemCount();
				// The rows are hidden and their removal notified before the background listing
				// fills the new folder, so old rows do not show during loading.
				adapter.hidden = true;
				adapter.notifyItemRangeRemoved(0, itemCount);
				startFileList(-1, null, true, false, false);
				return true;
			} else if (!inHostList) {
				return loadHostList();
			} else {
				return false;
			}
		}
		return false;
	}

	@Override
	public void onItemUpdated(long position) {
	}

	@Override
	public void onSmbResult(Bundle result) {
		// hostpos 0 or above replaces the entries at that index, and -1 appends them. Example:
		// with three hosts, hostpos 1 replaces the second, while -1 adds a fourth. After saving
		// and rebuilding, an edited host is opened at once through onItemClick, because host i
		// sits at row i.
		if (hostUris == null) {
			hostUris = new ArrayList();
		}
		if (hostNames == null) {
			hostNames = new ArrayList();
		}
		int hostPos = result.getInt("hostpos", -1);
		if (hostPos >= 0) {
			hostUris.set(hostPos, result.getString("smb_uri"));
		} else {
			hostUris.add(result.getString("smb_uri"));
		}
		if (hostPos >= 0) {
			hostNames.set(hostPos, result.getString("smb_name"));
		} else {
			hostNames.add(result.getString("smb_name"));
		}
		saveHostList();
		loadHostList();
		adapter.runPendingAction();
		if (hostPos >= 0) {
			onItemClick(hostPos, 0, 0);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item, int position, long fileLen, long fileLastModified) {
		int itemId = item.getItemId();
		// Items are handled only while the fragment's user-visible hint is set. File actions go to
		// dispatchAction with null directories, and m_playl is sent as m_playb.
		if (getUserVisibleHint()) {
			switch (itemId) {
				case R.id.m_play:
				case R.id.m_delete:
				case R.id.m_playmode:
				case R.id.fact_clear_p:
				case R.id.fact_mark_p:
				case R.id.fact_play_aud: {
					dispatchAction(itemId, position, null, null);
					return true;
				}

				case R.id.m_addpl: {
					dispatchAction(itemId, position, null, null);
					return true;
				}

				case R.id.m_playb: {
					dispatchAction(R.id.m_playb, position, null, null);
					return true;
				}

				case R.id.m_playl: {
					dispatchAction(R.id.m_playb, position, null, null);
					return true;
				}

				case R.id.m_enqueue: {
					dispatchAction(itemId, position, null, null);
					return true;
				}

				case R.id.m_fileprop: {
					dispatchAction(itemId, position, null, null);
					return true;
				}

				case R.id.m_resyncpl: {
					Toast.makeText(requireActivity(), "Not implemented.", Toast.LENGTH_SHORT).show();
					return true;
				}

				case 1: {
					if (position >= 0 && position < hostUris.size()) {
						showSmbDialog(position);
					}
					return true;
				}

				case 2: {
					// Group delete keeps, in order, every host whose index is not selected.
					// Example: hosts [A, B, C] with rows 0 and 2 selected leave [B]. Names are
					// taken by the same index, so hostNames must be at least as long as hostUris
					// here.
					if (adapter != null && adapter.actionModeActive && adapter.sortMode > 1) {
						Iterator selIter = adapter.getSelectionIterator();
						ArrayList delList = new ArrayList();
						ArrayList saveHosts = new ArrayList();
						ArrayList saveNames = new ArrayList();
						int hostIdx = 0;

						while (selIter.hasNext()) {
							Long selPos = (Long)selIter.next();
							delList.add(selPos.intValue());
						}

						for (hostIdx = 0; hostIdx < hostUris.size(); hostIdx++) {
							if (!delList.contains(hostIdx)) {
								saveHosts.add((String)hostUris.get(hostIdx));
								saveNames.add((String)hostNames.get(hostIdx));
							}
						}
						hostUris = saveHosts;
						hostNames = saveNames;
					} else {
						// A single delete removes the same index from both lists, each checked
						// against its own size.
						if (position >= 0 && position < hostUris.size()) {
							hostUris.remove(position);
						}
						if (position >= 0 && position < hostNames.size()) {
							hostNames.remove(position);
						}
					}
					if (adapter.actionModeActive) {
						adapter.runPendingAction();
					}
					saveHostList();
					loadHostList();
					return true;
				}

				case 3:
					final SharedPreferences sp = PrefsHelper.getDefaultSharedPreferences(requireActivity());

					if (sp != null) {
						final SharedPreferences.Editor editor = sp.edit();

						if (null != editor) {
							// In the host list this stores the host URI; otherwise, or for a
							// position past the hosts, it stores the adapter's item hash. The
							// value is encrypted and committed synchronously, and onCreate decodes
							// it.
							String aggModel = inHostList && position < hostUris.size() ? (String)hostUris.get(position) : adapter.getItemHash(position);
							String encUrl = BSPMisc.encryptSmbUrl(aggModel);
							editor.putString("lastDirSmb", encUrl);
							String cuItem = adapter.getItemText(position);
							editor.commit();
							Toast.makeText(requireActivity(), String.format(getString(R.string.menu_set_folder), cuItem), Toast.LENGTH_SHORT).show();
						} else {
							return true;
						}
					} else {
						return true;
					}
					// The break leads to the shared return true after the switch.
					break;

				default:
					return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public void onDataChanged() {
		onGlobalLayout();
	}

	@Override
	public void onItemClick(int position, long clickId, long id) {
		if (position < 0) {
			return;
		}
		updateThumbScan(false);

		final DirList item = (DirList)adapter.getItem(position);
		if (item == null) {
			((BSPMain_new)activityComm).collapseSearch(false);
			return;
		}

		if (item.type == 2) {
			scanNetwork();
			return;
		} else if (!item.isDir()) {
			dispatchAction(R.id.m_play, position, adapter.getItemHash(position), adapter.getCurrentPath());
			((BSPMain_new)activityComm).collapseSearch(false);
			return;
		} else if (item.type == 1) {
			startFileList(position, item.path, false, false, false);
			return;
		} else {
			String hash = adapter.getItemHash(position);

			if (hash != null) {
				savedPosition = adapter.getFirstVisiblePosition();
				int itemCount = adapter.getItemCount();
				adapter.hidden = true;
				adapter.notifyItemRangeRemoved(0, itemCount);
				startFileList(position, hash, false, false, false);
			}
			return;
		}
	}
}
