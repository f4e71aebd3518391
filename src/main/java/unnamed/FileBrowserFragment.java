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

public class FileBrowserFragment extends androidx.fragment.app.b implements ListOptions{
	
	public final boolean startEnabled = true;
	public LocalFileList adapter = null;
	public int mode = 1;
	public String path = null;
	public String initialFilter = null;
	public int requestCode = 0;
	public View rootView = null;
	
	
	@Override
	public final void U(Bundle savedInstanceState) {
        super.U(savedInstanceState);
        
        Bundle arguments = X;
        if(arguments != null) {
        	mode = arguments.getInt("fbrowseR_mode", 1);
        	path = arguments.getString("");
        	initialFilter = arguments.getString("");
        	requestCode = arguments.getInt("fbrowseR_pr1");
        }
        
        String startPath = path;
        if(startPath == null){
        	if(ApiLevelUtil.getLevel() > 1)
        		startPath = "";
        	else
        		startPath = BSPMisc.getExternalStoragePath();
        }
        
        adapter = new LocalFileList(B(), 0, this);
        
        adapter.skipMediaLookup = true;
        adapter.showParentEntry = true;
        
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
        
        adapter.indexOfName(startPath);
        setHeaderText(adapter.getCurrentPath());
        
        Button closeBtn = ((Button)B().findViewById(R.id.fokbtn));
        
        // modes 4 and 5 pick a single file, so no confirm button is needed
        if(mode == 4 || mode == 5)
        	closeBtn.setVisibility(View.GONE);
        
        if(mode != 4 && mode != 5)
        	closeBtn.setOnClickListener(new ClickDispatcher2(14, this));
    }
	
	@Override
	public final View X(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		UiModeManager uiManager = (UiModeManager)B().getSystemService("uimode");
		boolean isTVMode = false;
		if(uiManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) isTVMode = true;
        
        rootView = inflater.inflate(R.layout.bpitemview, container, false);
        
        BSPRecyclerView lilv = (BSPRecyclerView)rootView.findViewById(R.id.bspcontent);
        lilv.setEmptyView(rootView.findViewById(R.id.bspswrefempty));
        
        BSPRecyclerView.setupRefreshLayouts((SwipeRefreshLayout)rootView.findViewById(R.id.bspswrefresh), 
	        	(SwipeRefreshLayout)rootView.findViewById(R.id.bspswrefempty), null);
        
        if(isTVMode){
        	adapter.tvMode = true;
        }
        
        adapter.setupRecyclerView(lilv);
        lilv.setAdapter(adapter);
        
        setHeaderText(adapter.getCurrentPath());
        
        return rootView;
	}
	
	@Override
	public final void Y() {
		if(adapter != null){
			adapter = null;
		}
		this.B0 = true;
	}
	
	@Override
	public final void Z(){
		rootView = null;
		this.B0 = true;
	}
	
    
	@Override
	public final void onItemClick(int position, long id, long extra) {
		DirList dl = (DirList)adapter.getItem(position);
		if(dl != null){
			if(dl.isDir()){
				if(dl.listType == 5){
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
				if(mode == 4 || mode == 5){
					final String fileSelected = adapter.getItemPath(position);
					if(mode == 5){
						Intent result = new Intent();
						result.putExtra("", fileSelected);
						result.putExtra("fbrowseR_pr1", requestCode);
						B().setResult(Activity.RESULT_OK, result);
						B().finish();
					}else{
						FileInputStream fdcc = null;
						try{
							fdcc = new FileInputStream(fileSelected);
						}catch(FileNotFoundException e){}
						
						if(fdcc != null && CodecLoader.installCodec(B(), fdcc)){
							BSPMisc.saveBooleanPreference(B(), "pdefcodec", false);
							if(ConfigSource.engine.isActive()){
								ConfigSource.engine.applyDefaultCodec(true);
							}
							
							AppFragment manager = B().B();
							
							ClickDispatcher listener = new ClickDispatcher(8, this);
							GenericDialog newFragment = new GenericDialog();
							newFragment.titleRes = 0;
							newFragment.messageRes = R.string.s_codec_set;
							newFragment.clickListener = listener;
							newFragment.showCancelButton = false;
							newFragment.B0(manager, "BSPGenericDialog");
						}else{ //invalid codec
							Toast.makeText(B(), R.string.s_codec_not_set, Toast.LENGTH_LONG).show();
							BSPMisc.saveBooleanPreference(B(), "pdefcodec", true);
							if(ConfigSource.engine.isActive()){
								ConfigSource.engine.applyDefaultCodec(false);
							}
							CodecLoader.clearCodec();
						}
					}
				}
			}
		}
	}
	
	@Override
	public final void onCreateItemMenu(ActionCallback actiontb, Menu menu, int position) {}
	
	@Override
	public final boolean onItemMenuClick(MenuItem menuitem, int position, long idcheckb, long idcheckc) {
		return false;
	}
	
	public final void setHeaderText(String s){
		if(rootView != null) {
			TextView headerView = (TextView)rootView.findViewById(R.id.bHeader);
			if(headerView != null)
				headerView.setText(s != null?s:"-");
		}
	}
	
}
