/*
 * Shows a browsable list of local files and folders and acts on the user's choice according to a
 * mode read from the fragment arguments. onCreate builds and configures the LocalFileList adapter
 * and the activity's confirm button, and onCreateView attaches that adapter to the list view.
 * onItemClick moves between folders or, in modes 4 and 5, handles a picked file. The path header
 * is refreshed through setHeaderText after each move.
 */
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPlayerEngine;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;
import com.nortalix.bsplayeran.widgets.BSPRecyclerView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

public class FileBrowserFragment extends Fragment implements ActivityCallbacks, ContextMenuListener{
	
	/**
	 * Always true; it becomes the adapter's foldersOnly setting when no filter argument is given.
	 */
	public final boolean startEnabled = true;
	/**
	 * Created in onCreate and released in onDestroy; onCreateView and onItemClick assume it is
	 * set.
	 */
	public LocalFileList adapter = null;
	/**
	 * Defaults to 1 when absent from the arguments. Only modes 4 and 5 give a file click an
	 * action, and the other modes get the confirm button handler instead.
	 */
	public int mode = 1;
	public String path = null;
	public String initialFilter = null;
	/**
	 * Sent back in the mode 5 result so the caller can match the reply to its request.
	 */
	public int requestCode = 0;
	/**
	 * Null outside the view's lifetime, which turns setHeaderText into a no-op.
	 */
	public View rootView = null;
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Without arguments the defaults above stay in place: mode 1, no start path and no filter.
        Bundle arguments = getArguments();
        if(arguments != null) {
        	mode = arguments.getInt("fbrowseR_mode", 1);
        	path = arguments.getString("");
        	initialFilter = arguments.getString("");
        	requestCode = arguments.getInt("fbrowseR_pr1");
        }
        
        String startPath = path;
        // With no path given and more than one storage volume, a separate root value is used;
        // otherwise browsing starts at external storage.
        if(startPath == null){
        	if(ApiLevelUtil.getVolumeCount() > 1)
        		startPath = "";
        	else
        		startPath = BSPMisc.getExternalStoragePath();
        }
        
        adapter = new LocalFileList(getActivity(), 0, this);
        
        adapter.skipMediaLookup = true;
        adapter.showParentEntry = true;
        
        // In mode 5 the filter is a semicolon-separated extension list, so "mp3;flac" becomes
        // ["mp3", "flac"], with hidden entries off and extensions shown. In other modes the whole
        // string becomes the name filter. Without a filter the adapter's foldersOnly flag is
        // turned on.
        if(initialFilter != null){
        	if(mode == 5){
        		final String[] extfilters = initialFilter.split(";");
        		adapter.showHidden = false;
        		adapter.showExtensions = true;
        		adapter.extensionFilter = new ArrayList<String>(Arrays.asList(extfilters));
        	}else{
        		adapter.nameFilter = initialFilter;
        	}
        }else{
        	adapter.foldersOnly = startEnabled;
        }
        
        // The adapter receives the start path first, so getCurrentPath reflects it when the header
        // is set.
        adapter.indexOfName(startPath);
        // rootView is still null during onCreate, so this has no visible effect; onCreateView sets
        // the header again once the view exists.
        setHeaderText(adapter.getCurrentPath());
        
        // The button belongs to the host activity's layout, not this fragment's view, so the
        // activity must provide R.id.fokbtn.
        Button closeBtn = ((Button)getActivity().findViewById(R.id.fokbtn));
        
        // modes 4 and 5 pick a single file, so no confirm button is needed
        if(mode == 4 || mode == 5)
        	closeBtn.setVisibility(View.GONE);
        
        // Only modes other than 4 and 5 get a click handler, so a hidden button never has one.
        if(mode != 4 && mode != 5)
        	closeBtn.setOnClickListener(new ClickDispatcher2(14, this));
    }
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		UiModeManager uiManager = (UiModeManager)getActivity().getSystemService("uimode");
		boolean isTVMode = false;
		if(uiManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) isTVMode = true;
        
        rootView = inflater.inflate(R.layout.bpitemview, container, false);
        
        BSPRecyclerView lilv = (BSPRecyclerView)rootView.findViewById(R.id.bspcontent);
        lilv.setEmptyView(rootView.findViewById(R.id.bspswrefempty));
        
        BSPRecyclerView.setupRefreshLayouts((SwipeRefreshLayout)rootView.findViewById(R.id.bspswrefresh), 
	        	(SwipeRefreshLayout)rootView.findViewById(R.id.bspswrefempty), null);
        
        // In TV UI mode the adapter is marked focusable before it is set up and attached below.
        if(isTVMode){
        	adapter.focusable = true;
        }
        
        // The adapter was created in onCreate, which runs before onCreateView, so it is non-null
        // here.
        adapter.setupRecyclerView(lilv);
        lilv.setAdapter(adapter);
        
        // Now that rootView is set, this call reaches the header view, unlike the one in onCreate.
        setHeaderText(adapter.getCurrentPath());
        
        return rootView;
	}
	
	@Override
	public final void onDestroy() {
		if(adapter != null){
			// After this, onItemClick and onCreateView must not run, because both dereference the
			// adapter.
			adapter = null;
		}
		super.onDestroy();
	}
	
	@Override
	public final void onDestroyView(){
		// Cleared so setHeaderText stops touching a destroyed view.
		rootView = null;
		super.onDestroyView();
	}
	
    
	@Override
	public final void onItemClick(int position, long id, long extra) {
		// The row is treated as a DirList, and a null row is ignored.
		DirList dl = (DirList)adapter.getItem(position);
		if(dl != null){
			if(dl.isDir()){
				// A directory item of type 5 moves up through goToParent. Any other folder is
				// entered by its path, and a null path leaves the list unchanged.
				if(dl.type == 5){
					adapter.goToParent(false);
					setHeaderText(adapter.getCurrentPath());
				}else{
					String newpath = adapter.getItemPath(position);
					if(newpath != null){
						adapter.indexOfName(newpath);
						setHeaderText(adapter.getCurrentPath());
					}
				}
			}else{
				// Files act only in modes 4 and 5; in other modes a file click does nothing.
				if(mode == 4 || mode == 5){
					final String fileSelected = adapter.getItemPath(position);
					if(mode == 5){
						// Mode 5 returns the chosen path and the original request code to the
						// calling activity with RESULT_OK, then closes it.
						Intent result = new Intent();
						result.putExtra("", fileSelected);
						result.putExtra("fbrowseR_pr1", requestCode);
						getActivity().setResult(Activity.RESULT_OK, result);
						getActivity().finish();
					}else{
						// Mode 4 treats the file as a codec archive. A missing file leaves the
						// stream null and falls into the failure branch below.
						FileInputStream fdcc = null;
						try{
							fdcc = new FileInputStream(fileSelected);
						}catch(FileNotFoundException e){}
						
						// Success and failure mirror each other: pdefcodec is saved as false or
						// true, and applyDefaultCodec gets true or false. Failure also clears
						// codecs and shows a toast instead of the dialog.
						if(fdcc != null && CodecHelper.installFromZip(getActivity(), fdcc)){
							BSPMisc.saveBooleanPreference(getActivity(), "pdefcodec", false);
							// The engine is touched only once it is initialized; otherwise the
							// saved preference alone carries the choice.
							if(ConfigSource.engine.isInitialized()){
								ConfigSource.engine.applyDefaultCodec(true);
							}
							
							FragmentManager manager = getActivity().getSupportFragmentManager();
							
							// The dialog has no title and no cancel button, so its only action
							// goes to the dispatcher built with code 8.
							ClickDispatcher listener = new ClickDispatcher(8, this);
							GenericDialog newFragment = new GenericDialog();
							newFragment.titleRes = 0;
							newFragment.messageRes = R.string.s_codec_set;
							newFragment.clickListener = listener;
							newFragment.showCancelButton = false;
							newFragment.show(manager, "BSPGenericDialog");
						}else{ //invalid codec
							Toast.makeText(getActivity(), R.string.s_codec_not_set, Toast.LENGTH_LONG).show();
							BSPMisc.saveBooleanPreference(getActivity(), "pdefcodec", true);
							if(ConfigSource.engine.isInitialized()){
								ConfigSource.engine.applyDefaultCodec(false);
							}
							CodecHelper.clearCodecs();
						}
					}
				}
			}
		}
	}
	
	/**
	 * No context menu entries are added and no item is handled, so context actions have no effect
	 * in this browser.
	 */
	@Override
	public final void onCreateContextMenu(ActionMode actiontb, Menu menu, int position) {}
	
	@Override
	public final boolean onContextItemSelected(MenuItem menuitem, int position, long idcheckb, long idcheckc) {
		return false;
	}
	
	/**
	 * Null text is shown as "-", and nothing happens while rootView or the header view is missing.
	 */
	public final void setHeaderText(String s){
		if(rootView != null) {
			TextView headerView = (TextView)rootView.findViewById(R.id.bHeader);
			if(headerView != null)
				headerView.setText(s != null?s:"-");
		}
	}
	
}
