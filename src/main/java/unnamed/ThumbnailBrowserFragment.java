package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.nortalix.bsplayeran.BPMLUtils;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;

import java.util.ArrayList;

public class ThumbnailBrowserFragment extends BaseFragment implements ContentListener {
	
	@Override
	public final void onTick(long cur_pos) {
	}
	
	public ArrayList selectedItems=null;
	public FileListAdapter listAdapter;
	
	public int position=-1;
	public String startDir;
	public ActivityComm host=null;
	public boolean autoScroll = true;
	public BPMLUtils thumbLoader; 
	public String lastPath = null;
	
	@Override
	public final void onAttach(Context context)
	{
	  super.onAttach(context);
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
			startDir = ((BSPMain_new) host).getSavedString("pstartdir2");			
		}
		
		SharedPreferences pref = PrefsHelper.getDefaultPreferences(getHostContext());    		
		
		
		// instantiate file list adapter and storage provider for it
		if (startDir == null || startDir.equals(""))
		{
			if (ApiLevelUtil.getLevel() > 1) {
				startDir = pref.getString("pstartdir2", "");
			}
			else
			{
				String storage_path = pref.getString("pstartdir2", "");
				startDir = storage_path;
			}
			if (startDir == null || startDir.equals("")) 
				startDir = BSPMisc.getExternalStoragePath();
		}

		FileSource fs = new FileSource(getHostContext());
		listAdapter = new FileListAdapter(fs);
		listAdapter.pendingItems = new LocalFileList(getHostContext(), 0 ,listAdapter);		
		listAdapter.pendingItems.showFiles = false; // dirs only  
		listAdapter.pendingItems.showParentEntry = true;
		listAdapter.autoLoad = true;
		listAdapter.pendingItems.indexOfName(startDir);
		
		setAdapter(listAdapter);				

		addListener(new ComponentDispatcher(9,this));
	}
	
	@Override
	public final void onDestroyView()
	{
		if (listAdapter != null)
		{
			if (listAdapter.pendingItems != null)
				listAdapter.pendingItems = null;
			listAdapter = null;
		}
			
		calledSuper = true;
	}
	
	public final void updateThumbScan(boolean start)
	{
		if (start)
		{
			ArrayList ti = listAdapter.pendingItems.items;
			if (ti == null) return;
			
			String cur = listAdapter.pendingItems.getCurrentPath();
			boolean paths_differ = true;
			if (cur != null)
			{
				if (lastPath != null)
				{
					paths_differ = !cur.equals(lastPath);
				}
			}
			lastPath = cur;
			
			if (!paths_differ) return;
			if (ti.size() <= 0) return;					
			autoScroll = false;
			if (thumbLoader == null)
				thumbLoader = BPMLUtils.getInstance(((BSPMain_new) host).uiHandler);
			String path = listAdapter.pendingItems.getCurrentPath();
			if (path != null)
					thumbLoader.startThumbScan(true, 
											   path,
											   listAdapter.pendingItems.items);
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
		updateThumbScan(false);
		if (thumbLoader != null)
		{
			thumbLoader.releaseInstance();
			thumbLoader = null;
		}
		
		String path;
		if (listAdapter != null)
			path = listAdapter.pendingItems.getCurrentPath();
		else
			path = null;
		
		((BSPMain_new) host).putSavedString("pstartdir2", path);
		calledSuper = true;
	}

	@Override
	public final void onResume()
	{
		calledSuper = true;
		((BSPMain_new) getHostContext()).addScanListener(this);
		updateThumbScan(true);
	}

	@Override
	public final void onStop()
	{
		((BSPMain_new) getHostContext()).removeScanListener(this);
		calledSuper = true;
	}
	
	@Override
	public final void onActivityMessage(int ID, int Param)
	{
		if (ID == 1015) { 
			if (!autoScroll)
				listAdapter.scrollToPosition(Param, 1);
			return;
		}
		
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
					String path = listAdapter.pendingItems.getCurrentPath();
					if (path == null) path = startDir;
					((BSPMain_new) host).putSavedString("pstartdir2",path);
					return;
				}
			}

		if (ID == 1)
		{
			if (isLandscape())
			{
				if (listAdapter != null)
					updateThumbScan(false);
			}
		}
		else if (ID == 3)
		{
			if (isLandscape())
			{
				listAdapter.reload();
			}
		}
	}	
	
	@Override	
	public final boolean onOptionsItemSelected(int featureId) {
		return false;
	}
}
