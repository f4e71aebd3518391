/*
 * Folder-only browser that opens at a chosen directory, lists subfolders with a parent entry, and
 * drives a thumbnail scan of the folder shown. The start directory comes from saved instance
 * state, else the host's saved string, else preferences, else external storage. Resume registers
 * for scan events and starts a scan. Pause stops and releases the loader and saves the current
 * path, and stop unregisters. Events move the selection during a scan, force the next scan, save
 * the path, stop the scan or refresh the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.nortalix.bsplayeran.BPMLUtils;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;

import java.util.ArrayList;

public class ThumbnailBrowserFragment extends BrowserFragmentBase implements ContentListener {
	
	@Override
	public final void onItemUpdated(long cur_pos) {
	}
	
	public ArrayList selectedItems=null;
	public LocalBrowserAdapter listAdapter;
	
	public int position=-1;
	public String startDir;
	public ActivityComm host=null;
	/**
	 * False while a scan runs; only then do 1015 events move the selection.
	 */
	public boolean autoScroll = true;
	public BPMLUtils thumbLoader; 
	/**
	 * Folder of the last scan request. A scan starts only when the current folder differs from it,
	 * and event 1014 with Param 1 clears it so the next call scans again.
	 */
	public String lastPath = null;
	// the positions to restore when browsing back up, and the one restored (MetadataBuilder kind 9)
	public ArrayList positionStack;
	public int restorePosition;
	
	@Override
	public final void onAttach(Context context)
	{
	  super.onAttach(context);
	  // host stays null for a non-Activity context. An activity that is not an ActivityComm is
	  // reported through reportCastFailure instead of crashing here.
	  if (context instanceof Activity){
		Activity activity=(Activity) context;
		try {
	      host = (ActivityComm) activity;
	    } catch (ClassCastException e) {
	      DialogUtils.reportCastFailure(activity, " must implement IActivityComm");
	    }
	  }

	}
		
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			startDir = savedInstanceState.getString("pstartdir2");
		}
		else
		{
			// No saved state: falls back to the string the host activity saved on the last pause
			// or event 2.
			startDir = ((BSPMain_new) host).getSavedString("pstartdir2");			
		}
		
		SharedPreferences pref = PrefsHelper.getDefaultSharedPreferences(getActivity());    		
		
		
		// instantiate file list adapter and storage provider for it
		if (startDir == null || startDir.equals(""))
		{
			if (ApiLevelUtil.getVolumeCount() > 1) {
				startDir = pref.getString("pstartdir2", "");
			}
			else
			{
				String storage_path = pref.getString("pstartdir2", "");
				startDir = storage_path;
			}
			// Falls back to external storage when neither saved state nor preferences name a
			// folder.
			if (startDir == null || startDir.equals("")) 
				startDir = BSPMisc.getExternalStoragePath();
		}

		FileSource fs = new FileSource(getActivity());
		listAdapter = new LocalBrowserAdapter(fs);
		listAdapter.fileList = new LocalFileList(getActivity(), 0 ,listAdapter);		
		// Only folders are listed, with an entry for going up.
		listAdapter.fileList.foldersOnly = true; // dirs only  
		listAdapter.fileList.showParentEntry = true;
		listAdapter.initialized = true;
		listAdapter.fileList.indexOfName(startDir);
		
		setAdapter(listAdapter);				

		setOnItemViewClickedListener(new MetadataBuilder(9,this));
	}
	
	@Override
	public final void onDestroyView()
	{
		// Drops the adapter and its list with the view. Later pause and event 2 handling check for
		// null before using it.
		if (listAdapter != null)
		{
			if (listAdapter.fileList != null)
				listAdapter.fileList = null;
			listAdapter = null;
		}
			
		super.onDestroyView();
	}
	
	/**
	 * With true, scans the current folder only if it has items and differs from lastPath, turning
	 * autoScroll off and creating the loader on first use. With false, turns autoScroll back on
	 * and asks any existing loader to stop.
	 */
	public final void updateThumbScan(boolean start)
	{
		if (start)
		{
			ArrayList ti = listAdapter.fileList.items;
			if (ti == null) return;
			
			String cur = listAdapter.fileList.getCurrentPath();
			// No current path or no previous one counts as a change.
			boolean paths_differ = true;
			if (cur != null)
			{
				if (lastPath != null)
				{
					paths_differ = !cur.equals(lastPath);
				}
			}
			// Updated before the size check, so an empty folder is still remembered and not
			// retried until the path changes.
			lastPath = cur;
			
			if (!paths_differ) return;
			if (ti.size() <= 0) return;					
			autoScroll = false;
			if (thumbLoader == null)
				thumbLoader = BPMLUtils.getInstance(((BSPMain_new) host).uiHandler);
			String path = listAdapter.fileList.getCurrentPath();
			if (path != null)
					thumbLoader.startThumbScan(true, 
											   path,
											   listAdapter.fileList.items);
		}
		else 
		if (!start)
		{
			autoScroll = true;
			if (thumbLoader != null)
			{
				thumbLoader.startThumbScan(false, null, null);
			}
		}
	}
	
	@Override
	public final void onPause()
	{
		// Stops the scan before releasing the loader. The next updateThumbScan(true) then obtains
		// a fresh instance.
		updateThumbScan(false);
		if (thumbLoader != null)
		{
			thumbLoader.releaseInstance();
			thumbLoader = null;
		}
		
		// Saves null when the view is already destroyed.
		String path;
		if (listAdapter != null)
			path = listAdapter.fileList.getCurrentPath();
		else
			path = null;
		
		((BSPMain_new) host).putSavedString("pstartdir2", path);
		super.onPause();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		((BSPMain_new) getActivity()).addScanListener(this);
		updateThumbScan(true);
	}

	@Override
	public final void onStop()
	{
		((BSPMain_new) getActivity()).removeScanListener(this);
		super.onStop();
	}
	
	@Override
	public final void onEvent(int ID, int Param)
	{
		// Selection follows the scan's position only while autoScroll is off.
		if (ID == 1015) { 
			if (!autoScroll)
				setSelectedPosition(Param);
			return;
		}
		
		// A 1014 event with any other Param falls through and matches nothing below.
		if (ID == 1014)
		{
			if (Param == 1)
			{
				lastPath = null;
				return;
			}
		}
		
		
		if (ID == 2)
			{
				if (listAdapter != null)
				{
					String path = listAdapter.fileList.getCurrentPath();
					// Falls back to startDir when no folder is open yet. Without an adapter,
					// nothing is saved and the event falls through.
					if (path == null) path = startDir;
					((BSPMain_new) host).putSavedString("pstartdir2",path);
					return;
				}
			}

		if (ID == 1)
		{
			// Stop and refresh requests are ignored unless the fragment is resumed.
			if (isResumed())
			{
				if (listAdapter != null)
					updateThumbScan(false);
			}
		}
		else if (ID == 3)
		{
			if (isResumed())
			{
				listAdapter.notifyListChanged();
			}
		}
	}	
	
	/**
	 * Never consumes a key.
	 */
	@Override	
	public final boolean onKeyPressed(int featureId) {
		return false;
	}
}
