/*
 * Fragment that browses SMB servers. With no remembered directory it shows the saved hosts plus an
 * add-host entry; otherwise it loads a directory listing on a background thread behind a
 * cancelable progress dialog. onActivityCreated picks an SMB2 or SMB1 adapter, onStart opens
 * either view, and onPause stops thumbnail and list work and stores the path and list position
 * through the activity. Dialog results arrive in onSmbResult and numbered events in onEvent.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMLUtils;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmbHostListFragment extends BrowserFragmentBase implements ContentListener, SmbServerListener {
	
	/**
	 * Set in onAttach when the activity implements ActivityComm; the lifecycle methods cast it to
	 * BSPMain_new, so they need that activity.
	 */
	public ActivityComm activityComm = null;
	/**
	 * File list owned by the current adapter, set in onActivityCreated and nulled in
	 * onDestroyView; updateThumbScan(true) needs it non-null, and the other users check for null.
	 */
	public FileListAdapter dirAdapter = null;
	public ArrayList pendingItems = null;
	
	public int savedPosition = -1;
	
	public boolean plainTextAllowed = true;
	
	public String lastDirPath = null;
	public String savedDirPath = null;
	
	/**
	 * False only while a thumbnail scan started by updateThumbScan is running; onEvent ignores
	 * per-item updates otherwise.
	 */
	public boolean thumbScanIdle = true;
	public boolean loadingHosts = false;
	
	/**
	 * Host uris and display names are parallel lists: entry i of each describes the same host, and
	 * onSmbResult writes both at the same index.
	 */
	public List hostUris = null;
	public List hostNames = null;
	
	/**
	 * True from onStart or onResume until onPause; loadFileList does nothing while it is false.
	 */
	public boolean resumed = false;
	
	public BPMLUtils thumbLoader;
	public String lastThumbPath = null;
	public ProgressDialog loadingDialog = null;
	
	public Thread listThread = null;
	public final DispatchHandler refreshTask = new DispatchHandler(12, this);
	
    public BrowserAdapter presenter;
	
	public ProgressDialog connectingDialog = null;

	/**
	 * Tells whichever adapter type is active that its list changed; with a null or other adapter
	 * nothing happens.
	 */
	public final void stopPresenter() {
		BrowserAdapter adapter = presenter;
		if (adapter instanceof Smb2BrowserAdapter) {
			((Smb2BrowserAdapter) adapter).notifyListChanged();
		} else if (adapter instanceof Smb1BrowserAdapter) {
			((Smb1BrowserAdapter) adapter).notifyListChanged();
		}
	}
	
	public final void saveHostList() {
		HostListStore.save(getActivity(), hostNames, hostUris);
	}
	
	/**
	 * Rebuilds the list from scratch: one type-1 entry per host uri, then a type-2 add-host entry,
	 * which is the only entry when hostUris is null. A name falls back to the host part of its
	 * uri, so with three uris and two names the third is named from its url.
	 */
	public final void populateHostList() {
		
		if (dirAdapter == null) {
			return;
		}
		
		// Once this is cleared, if the adapter then reports no path, onPause saves null and the
		// next onStart shows the host list again.
		lastDirPath = null;
		loadingHosts = true;
		
		dirAdapter.clearItems();

		if (hostUris != null) {
			if (hostUris.size() > 0) {
				for (int i = 0; i < hostUris.size(); i++) {
					String hostName = null;
					if (i < hostNames.size()) {
						hostName = (String) hostNames.get(i);
					} else {
						hostName = BSPMisc.getHostFromUrl((String) hostUris.get(i));
					}
					
					DirList dir = new DirList(0, hostName, true);
					dir.path = (String) hostUris.get(i);
					dir.type = 1;
					
					dirAdapter.addItem(dir);
				}
			}
			
			DirList dir = new DirList(0, getString(R.string.s_tv_add_host), true);
			dir.type = 2;
				
			dirAdapter.addItem(dir);
			stopPresenter();
			
			if (hostUris.size() > 0) {
			}
			
		} else {
			DirList dir = new DirList(0, getString(R.string.s_tv_add_host), true);
			dir.type = 2;
			
			dirAdapter.addItem(dir);
			stopPresenter();
		}
		
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		HostListStore hostListStore = new HostListStore(5, false);
		hostListStore.load(getActivity());
		
        ArrayList arrayList;
        ArrayList hostNames = (ArrayList) hostListStore.hostNames;
        // Missing lists are replaced by new ones written back into the store, so from here on the
        // fragment and the store hold the same list objects.
        if (hostNames == null) {
            arrayList = new ArrayList();
            hostListStore.hostNames = arrayList;
            hostNames = arrayList;
        }
        this.hostNames = hostNames;
		
		ArrayList arrayList2;
        List hostUris = (List) hostListStore.hostUris;
        if (hostUris == null) {
            arrayList2 = new ArrayList();
            hostListStore.hostUris = arrayList2;
            hostUris = arrayList2;
        }
        this.hostUris = hostUris;

		// The restored state wins over the activity's saved copy; if both give null, the decoded
		// path from preferences is used below.
		if (savedInstanceState != null)
			lastDirPath = savedInstanceState.getString("lastDirSmb");
		else
			lastDirPath = ((BSPMain_new) activityComm).getSavedString("lastDirSmb");
		
		if (!BSPMisc.smb2Enabled) {
			// Applied only when SMB2 is off; setting this jcifs property to false lets the client
			// send plain-text passwords.
			jcifs.Config.setProperty("jcifs.smb.client.disablePlainTextPasswords", "false");
		}
		
		SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(getActivity());
		if (prefs != null) {
			savedDirPath = prefs.getString("lastDirSmb", "");
			savedDirPath = BSPMisc.decodeSmbUrl(savedDirPath);
			plainTextAllowed = prefs.getBoolean("pthmblan", true);
		}
		
		if (lastDirPath == null)
			lastDirPath = savedDirPath;
		
		savedPosition = (int) ((BSPMain_new) activityComm).getSavedLong(-1, "b_savepossmb");
	}
	
	/**
	 * Opens the add/edit dialog with hostpos set to index. An index inside hostUris pre-fills
	 * host, name and credentials. Any other index, such as -1, opens an empty dialog, and
	 * onSmbResult then appends instead of replacing.
	 */
	public final void showHostDialog(int index) {
		Bundle args = new Bundle();
		args.putInt("hostpos", index);
		
		if (index >= 0 && index < hostUris.size()) {
			try {
				
				String hostPath = (String) hostUris.get(index);
				String hostName = (String) hostNames.get(index);
				
				// java.net.URI rejects spaces, so they are encoded before parsing; a parse failure
				// leaves only hostpos in the arguments.
				String cleanPath = hostPath.replaceAll(" ", "%20");
			
				URI cleanURI = new URI(cleanPath);
				String address = cleanURI.getHost();
			
				if (address != null)
					args.putString("smb_uri", address);
			
				if (hostName != null)
					args.putString("smb_name", hostName);
			
				String userInfo = cleanURI.getRawUserInfo();
				if (userInfo != null) {
					// Credentials are used only when the user info splits into exactly two parts:
					// user:pw does, while user alone or a:b:c gives none.
					String[] userInfoSplit = userInfo.split(":");
				
					if (userInfoSplit != null && userInfoSplit.length == 2) {
						String password = userInfoSplit[1];
						String username = userInfoSplit[0];
					
						if (password != null && username != null) {
							args.putString("username", username);
							args.putString("password", password);
						}
					}
				}
			
			} catch (URISyntaxException e) {
			}
		}
		
		final SmbAddServerDialog smbAddServerDialog = new SmbAddServerDialog();
		smbAddServerDialog.setArguments(args);
		smbAddServerDialog.show(getParentFragmentManager(), "smbeddlg");
	}
	
	// The LAN scan, as on the phone screen: found hosts and the end come to refreshTask (message 900).
	public final void scanNetwork() {
		ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connMgr != null ? connMgr.getActiveNetworkInfo() : null;
		if (ni == null || !ni.isConnected())
			return;
		
		// Scan only on non-mobile networks.
		int niType = ni.getType();
		if (niType == ConnectivityManager.TYPE_MOBILE || niType == ConnectivityManager.TYPE_MOBILE_DUN || niType == ConnectivityManager.TYPE_MOBILE_HIPRI
				|| niType == ConnectivityManager.TYPE_MOBILE_MMS || niType == ConnectivityManager.TYPE_MOBILE_SUPL)
			return;
		
		// Collects every IPv4, non-loopback address of each interface that is up, as
		// address/prefixLength (for example ending in /24); even an empty list is passed to the
		// scanner.
		ArrayList scanList = new ArrayList();
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!nif.isUp())
					continue;
				for (InterfaceAddress ifAddr : nif.getInterfaceAddresses()) {
					InetAddress addr = ifAddr.getAddress();
					if (!addr.isLoopbackAddress() && !(addr instanceof Inet6Address))
						scanList.add(addr.getHostAddress() + "/" + ifAddr.getNetworkPrefixLength());
				}
			}
		} catch (SocketException e) {
			return;
		}
		
		connectingDialog = new ProgressDialog(getActivity());
		connectingDialog.setProgressStyle(0);
		connectingDialog.setMessage(getString(R.string.s_smb_scanning));
		connectingDialog.setCancelable(true);
		connectingDialog.setOnCancelListener(new ScanCancelListener(this, 1));
		connectingDialog.show();
		NetScanner.scan(refreshTask, scanList);
	}
	
	/**
	 * Callers stop any running load first, as onEvent request 1 does with stopFileListLoad,
	 * because the new thread replaces the one held in listThread.
	 */
	public final synchronized void loadFileList(
		final int fileIndex, 
		final String rootDir, 
		final boolean rawVersion, 
		final boolean instantReturn,
		final boolean scanCancelled
	) {

		if (!resumed)
			return;
		
		listThread = new Thread(new MessageTask2(
			this,
			scanCancelled, 
			rawVersion, 
			rootDir,
			instantReturn,
			fileIndex, 
			1
		));
		
		loadingDialog = new ProgressDialog(getActivity());
		loadingDialog.setProgressStyle(0);
		loadingDialog.setMessage(getString(R.string.s_getfilelist));
		loadingDialog.setCancelable(true);
		loadingDialog.setOnCancelListener(new ScanCancelListener(
			this,
			0
		));
		loadingDialog.show();
		listThread.start();
	}
	
	/**
	 * Shares the monitor with loadFileList, so a stop and a start cannot interleave; the running
	 * task must react to the interrupt itself.
	 */
	public final synchronized void stopFileListLoad() {
		
		if (listThread == null)
			return;
		
		listThread.interrupt();
		listThread = null;
	}
	
	/**
	 * With true, a scan starts only when the adapter's path differs from the last scanned one, and
	 * a null on either side counts as different. Calling twice on the same folder scans once,
	 * unless onEvent request 1014 cleared lastThumbPath in between. With false it marks the scan
	 * idle and stops the loader.
	 */
	public final void updateThumbScan(boolean update) {
		
		boolean rootPathChanged = false;
		
		if (update) {
			
			ArrayList itemsList = dirAdapter.items;
			if (itemsList == null)
				return;
			
			String currentPath = dirAdapter.getCurrentPath();
			if (currentPath == null || lastThumbPath == null || !currentPath.equals(lastThumbPath))
				rootPathChanged = true;
			
			lastThumbPath = currentPath;
			
			if (!rootPathChanged)
				return;
			
			if (itemsList.size() > 0) {
				thumbScanIdle = false;
			
				if (thumbLoader == null)
					thumbLoader = BPMLUtils.getInstance(((BSPMain_new) activityComm).uiHandler);
				
				String currentPath2 = dirAdapter.getCurrentPath();
				if (currentPath2 != null)
					thumbLoader.startThumbScan(true, currentPath2, itemsList);
			}
		} else if (!update) {
			thumbScanIdle = true;
			
			if (thumbLoader != null)
				thumbLoader.startThumbScan(false, null, null);
		}
		
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			try {
				activityComm = (ActivityComm) activity;
			} catch (ClassCastException e) {
				DialogUtils.reportCastFailure(activity, " must implement IActivityComm");
			}
		}
		
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		FileListView dataModel = new FileListView(getActivity());

        if (BSPMisc.smb2Enabled) {
            presenter = new Smb2BrowserAdapter(dataModel);
        } else {
            presenter = new Smb1BrowserAdapter(dataModel);
        }

        setAdapter(presenter);

		if (presenter instanceof Smb2BrowserAdapter) {
			Smb2BrowserAdapter smb2Adapter = (Smb2BrowserAdapter) presenter;
			SmbDirList list = new SmbDirList(getActivity(), 0, smb2Adapter);
			smb2Adapter.fileList = list;
			list.checkable = false;
			list.includeParent = true;
			smb2Adapter.initialized = true;
			dirAdapter = smb2Adapter.fileList;
		} else if (presenter instanceof Smb1BrowserAdapter) {
			Smb1BrowserAdapter smb1Adapter = (Smb1BrowserAdapter) presenter;
			SmbFileBrowser smb = new SmbFileBrowser(getActivity(), 0, smb1Adapter);
			smb1Adapter.fileList = smb;
			smb.checkable = false;
			smb.showParentEntry = true;
			smb1Adapter.initialized = true;
			dirAdapter = smb1Adapter.fileList;
		}

		dataModel.listener = new TypedDelegate(18, this);
		setOnItemViewClickedListener(new MetadataBuilder(18, this));
	}
	
	@Override
	public final void onDestroyView() {
		// Nulling dirAdapter first makes the null checks elsewhere skip work once the view is
		// gone; each file list is reloaded and detached before the adapter is dropped.
		dirAdapter = null;
		BrowserAdapter adapter = presenter;
		if (adapter != null) {
			if (adapter instanceof Smb2BrowserAdapter) {
				Smb2BrowserAdapter smb2Adapter = (Smb2BrowserAdapter) adapter;
				SmbDirList smbDirList = smb2Adapter.fileList;
				if (smbDirList != null) {
					smbDirList.reload();
					smb2Adapter.fileList = null;
				}
			} else if (adapter instanceof Smb1BrowserAdapter) {
				Smb1BrowserAdapter smb1Adapter = (Smb1BrowserAdapter) adapter;
				SmbFileBrowser smbFileBrowser = smb1Adapter.fileList;
				if (smbFileBrowser != null) {
					smbFileBrowser.reload();
					smb1Adapter.fileList = null;
				}
			}
			presenter = null;
		}
		super.onDestroyView();
	}
	
	@Override
	public final void onItemUpdated(long time) { }
	
	@Override
	public final void onPause() {
		
		String lastPath;
		 
		resumed = false;
		
		updateThumbScan(false);
		
		if (thumbLoader != null) {
			thumbLoader.releaseInstance();
			thumbLoader = null;
		}
		
		stopFileListLoad();

		if (NetScanner.isScanning())
			saveHostList();
		
		if (dirAdapter != null)
			lastPath = dirAdapter.getCurrentPath();
		else 
			lastPath = null;
		
		// The adapter's path is preferred and copied into lastDirPath; with no adapter path, the
		// remembered one is stored instead.
		if (lastPath == null)
			lastPath = lastDirPath;
		else
			lastDirPath = lastPath;
		
		((BSPMain_new) activityComm).putSavedString("lastDirSmb", lastPath);
		
		long position = listPosition;
		((BSPMain_new) activityComm).putSavedLong(position, "b_savepossmb");
		
		super.onPause();
	}
	
	@Override
	public final void onEvent(int requestCode, int resultCode) {
		// 1015 refreshes the single item at position resultCode while a thumbnail scan runs and
		// the fragment is resumed. 1014 with result 1 forces the next scan. 2 saves the current
		// path. 1 reloads from the root with the scan-cancelled flag set. 3 refreshes the adapter,
		// and codes 1 and 3 need the fragment to be added.
		if (requestCode == 1015) {
			
			if (!thumbScanIdle) {
				if (resumed)
					presenter.notifyItemRangeChanged(resultCode, 1);
			}
		} 
		
		else if (requestCode == 1014) {
			
			if (resultCode == 1) {
				lastThumbPath = null;
			}
		}
		
		else if (requestCode == 2) {
			
			if (dirAdapter != null) {
				String newPath = dirAdapter.getCurrentPath();
				
				if (newPath == null)
					newPath = lastDirPath;
				
				((BSPMain_new) activityComm).putSavedString("lastDirSmb", newPath);
			}
		} 

		else if (requestCode == 1 && isAdded()) {

			if (dirAdapter != null) {
				stopFileListLoad();
				updateThumbScan(false);
				loadFileList(-1, "", false, false, true);
			}
		}

		else if (requestCode == 3 && isAdded()) {

			stopPresenter();
		}

	}

	@Override
	public final boolean onKeyPressed(int index) { return false; }
	
	@Override
	public final void onSmbResult(Bundle hostBundle) {
		
		if (hostUris == null)
			hostUris = new ArrayList();
		
		if (hostNames == null)
			hostNames = new ArrayList();
		
		// hostpos -1 means a new host, so both lists append and stay the same length; an index
		// from showHostDialog replaces that entry in both. The lists are then saved and rebuilt,
		// so a new host appears just above the add-host entry.
		int index = hostBundle.getInt("hostpos", -1);
		
		if (index >= 0)
			hostUris.set(index, hostBundle.getString("smb_uri"));
		else
			hostUris.add(hostBundle.getString("smb_uri"));
		
		if (index >= 0)
			hostNames.set(index, hostBundle.getString("smb_name"));
		else
			hostNames.add(hostBundle.getString("smb_name"));
		
		saveHostList();
		populateHostList();
	}
	
	@Override
	public final void onStart() {
		
		String lastPath;
		
		super.onStart();
		resumed = true;
		
		savedPosition = (int) ((BSPMain_new) activityComm).getSavedLong(-1, "b_savepossmb");
		
		((BSPMain_new) getActivity()).addScanListener(this);
		
		if (isAdded()) {
			
			lastPath = lastDirPath;
			
			if (lastPath != null && lastPath.length() > 6)
				loadFileList(-1, lastDirPath, false, true, false);
			else
				populateHostList();
		}
	}
	
	@Override
	public final void onStop() {
		((BSPMain_new) getActivity()).removeScanListener(this);
		super.onStop();
	}

	@Override
	public final void onResume() {
		super.onResume();
		resumed = true;
	}
}
