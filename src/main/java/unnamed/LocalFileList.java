/*
 * Lists the local file system for a browser view, reading each folder into a DirectoryListing of
 * DirList entries. The path "/##s##" stands for the list of storage volumes. indexOfName is the
 * navigation entry point: it maps a hash (a full path, that marker, or the marker followed by a
 * storage name) to a real path, sets currentPath and calls populate. populate rebuilds items,
 * filters files by the preferences, looks files up in the media library and sorts them.
 * getItemHash joins currentPath with an entry's text to give the target path. goToParent, behind
 * isLoading and hasMoreItems, either walks up or returns to the storage list.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Pair;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class LocalFileList extends FileListAdapter
{
	/**
	 * When set, only files whose lower-cased name equals it are listed, and those skip the
	 * extension filter and the media lookup.
	 */
	public String nameFilter = null;
	public ArrayList extensionFilter = null;
	public String currentPath = null;

	public boolean showExtensions = false;
	public boolean showHidden = false;

	public boolean foldersOnly = false;
	public boolean skipMediaLookup = false;
	public boolean showParentEntry=false; //show a ".." entry when the folder has a parent


	public LocalFileList(FragmentActivity ctx, int instanceNum, ActivityCallbacks ac) 
	{	
		super(ctx,instanceNum,ac);
		extensionFilter = new ArrayList();
		loadPreferences();

		viewType = 1;
	}


	@Override
	public final String getItemHash(int ichild)
	{	
		// Out-of-range indexes give null, and a null currentPath gives "/" for any index. A
		// separator is added only when the path is longer than one character and does not already
		// end in one: "/sdcard" plus "Music" gives "/sdcard/Music", while "/" plus "Music" gives
		// "/Music".
		if(items == null || ichild <0 || ichild>= items.size())
			return null;

		//return the full path
		String path = this.currentPath;
		if(path == null)
			return "/";
		
		final char sepc = File.separatorChar;

		if(path.length()>1){
			String sep = path.substring(path.length()-1);			
			
			if( sep.equals(""+sepc)  )
				return path + ((DirList)items.get(ichild)).getText();
			else
				return path + sepc + ((DirList)items.get(ichild)).getText();
		}
		
		return path+((DirList)items.get(ichild)).getText();
	}

	@Override
	public final String getItemName(int ichild)
	{	
		return getItemHash(ichild);
	}
	
	@Override
	public final String getItemPath(int ichild)
	{	
		if(items == null || ichild <0 || ichild>= items.size())
			return null;
		
		return ((DirList)items.get(ichild)).getText();
	}
	  
	@Override
	public final String getCurrentPath()
	{
		// The storage-list marker is shown as a localized label instead of the raw marker string.
		if(currentPath != null && currentPath.equals("/##s##"))
			return activity.getString(R.string.s_storage_dev);
			
		return currentPath;
	}

	@Override
	public final boolean isLoading()
	{
		return goToParent(false);
	}

	/**
	 * With onlyCheckIfExists true, it only reports whether going up is possible; otherwise it
	 * navigates through indexOfName. A missing or unreadable parent sends the user to the storage
	 * list, and so does a listing without a parent that is not itself the storage list. The
	 * storage list reports no parent.
	 */
	public final boolean goToParent(boolean onlyCheckIfExists)
	{
		DirectoryListing items = (DirectoryListing) this.items;
		if(items == null)return false;

		if(items.hasParent == true)
		{
			//check the current path and go up
			File f = new File(currentPath);
			// getParent works on the path string alone, so for "/" it returns null and nothing
			// happens.
			String parent = f.getParent();
			if(parent == null)
				return false;

			if(onlyCheckIfExists == false)
			{
				//now check if the parent is accessible
				f = new File(parent);
				boolean exists = (f.isDirectory() && f.canRead());

				//go up one folder or return to dirs list...
				if(exists)
					indexOfName(parent);
				else
					indexOfName("/##s##");
			}
			return true;
		}
		else if(items.isStorageList == true)
			return false; //the storage list has no parent
		else
		{
			if(onlyCheckIfExists == false)
				indexOfName("/##s##"); //go to the storage list
			return true;
		}	
	}

	@Override
	public final int indexOfName(String fullHash) 
	{
		// Always returns 0; the effect is the new currentPath and the repopulated items.
		// restoreItems runs first, even for a null hash.
		restoreItems();

		if(fullHash == null) return 0;

		File f = new File(fullHash);

		if(fullHash.equals("/##s##"))
		{
			this.currentPath = fullHash;
			this.populate(fullHash);
		}
		else if( fullHash.startsWith("/##s##") )
		{//storage name to its path
			// substring(7) drops the six-character marker and the slash after it, so "/##s##/SD
			// card" yields "SD card". That name is matched against the second value of each
			// storage pair, and an unknown name falls back to "/".
			String marker = fullHash.substring(7);//skip the marker and the following slash
			String realpath = "/";
			ArrayList storages = ApiLevelUtil.storages;
			int count = storages.size();
			for(int i=0; i<count; i++)
			{
				Pair pair = (Pair) storages.get(i);
				if(((String) pair.second).equals(marker))
				{
					realpath = (String) pair.first;
					break;
				}
			}
			this.currentPath = realpath;
			this.populate(realpath);
			return 0;
		}
		else
		{
			// A path that is not an existing directory, including a plain file, restarts at "/";
			// the recursion ends only because "/" is a directory.
			if(!f.isDirectory())
			{//not a folder: go to the root
				return indexOfName("/");
			}
			else
			{
				currentPath = fullHash;
				this.populate(fullHash);
			}
		}

		return 0;
	}

	  
	@Override
	public final boolean hasMoreItems()
	{
		return goToParent(true);
	}


	@Override
	public final boolean hasHeader()
	{
		return items != null && items.hasParent;
	}

	@Override
	public final void reload()
	{
		//do nothing
	}

	@Override
	public final int getMediaType(){return 1000;}

	@Override
	public final long getTotalSize(){return 0;}	
	  
	public final void populate(String curPath)
	{
		// The media library is opened only when lookups are enabled, and open failures are
		// ignored. db stays null when skipMediaLookup is set, and every later use of db checks
		// that flag first.
		BPMediaLib db = null;

		if(skipMediaLookup == false)
		{
			db = new BPMediaLib(activity);
			try {
				db.open();
			} catch (Exception e) {
			}
		}

		File[] list = null;
		boolean hasParent = false;
		boolean isDevMarked = false;

		if(curPath.equals("/##s##"))
		{			
			this.currentPath = curPath;

			// In storage mode each volume path becomes one File, and its loop index later picks
			// the display name from ApiLevelUtil.storages.
			int numphones = ApiLevelUtil.getVolumeCount();
			if(numphones > 0)
			{
				list = new File[numphones];
				for(int i=0; i<numphones; i++)
				{
					String dpath = ApiLevelUtil.getVolumePath(i);
					File f = new File(dpath);
					list[i] = f;
				}
			}
			isDevMarked = true;
		}
		else
		{
			File f = new File(curPath);
			hasParent = f.getParent() != null;
			list = f.listFiles();
		}

		// An empty or unreadable root, which has no parent, is replaced by the storage list. The
		// library is released first because the recursive call opens its own.
		if(!hasParent && (list == null || list.length < 1))
		{
			if(curPath.equals("/")){
				//nothing readable at the root: show the storage list instead
				if(skipMediaLookup == false)
					db.releaseDatabase();
					
				populate("/##s##");
				return;
			}
		}

		DirectoryListing newData = new DirectoryListing();
		newData.clear();

		if(hasParent && showParentEntry)
		{
			DirList itemm = new DirList(0, "..", true);
			itemm.type = 5;//the ".." entry
			newData.add(itemm);
		}

		if(list != null)
		{
			// Number of leading characters cut from each child's absolute path to get its name: 8
			// for "/sdcard", 1 for "/"; volume entries do not use it.
			int cutoff = 1;
			if(!isDevMarked)
			{
				cutoff = curPath.length();
				if(curPath.length()>1)cutoff += 1;//also skip the separator
			}

			for(int i=0; i<list.length; i++){
				File nfile = list[i];

				if(nfile.isFile() && foldersOnly==false){
					String fn = nfile.getName();
					String fullpath = nfile.getAbsolutePath();

					boolean accepted  = false;
					long lm;

					long sz = nfile.length();

					// Three filter modes in priority order: an exact name match, then the
					// extension whitelist when showExtensions is on, otherwise every file.
					if(nameFilter != null){
						if(fn != null && fn.length() > 0 && fn.toLowerCase().equals(this.nameFilter)){
							lm = nfile.lastModified();

							DirList itemm = new DirList(lm, fn, false);

							itemm.size = sz;
							// Files outside the library get a hash built from size and file name,
							// so the same file at another path yields the same hash.
							itemm.hash = "s_"+BSPMisc.md5Hex(	"" + sz + BSPMisc.getFileName(fn) );

							newData.add(itemm);
						}
					}else if(showExtensions){

						final String ext2 = BSPMisc.getFileExtension(fn);

						// In extension mode, files without an extension are never listed.
						if(!ext2.isEmpty()){
							if( this.extensionFilter.contains(ext2) )
								accepted = true;
						}
					}else{
						//show all files...
						accepted = true;
					}

					if(accepted == true){
						lm = nfile.lastModified();

						boolean bupLook = true;
						if(skipMediaLookup == true)
							bupLook = false;

						final DirList itemm = new DirList(lm, fn, false);

						if(showExtensions)
							itemm.size = sz;

						if(bupLook){
							if(!showExtensions)
								itemm.size = nfile.length();
							//find it in the media library
							final Cursor item = db.findItemByUrl(fullpath);
							if(item != null){
								itemm.fillFromCursor(item);
								item.close();
							}
							else{
								itemm.hash = "s_"+BSPMisc.md5Hex("" + sz + BSPMisc.getFileName(fn));
							}
						}

						//add whether or not the library knows it
						newData.add(itemm);
					}
				}
				else if(nfile.isDirectory())
				{
					String path = nfile.getAbsolutePath();


					if(isDevMarked)
					{
						int devnum = i; //use the iteration id as dev number
						String sdname;
						
						synchronized(ApiLevelUtil.class)
						{
							if(ApiLevelUtil.initialized == false)
								ApiLevelUtil.load();
							
							if(devnum>=0 && devnum<ApiLevelUtil.storages.size())
							{
								// When the index has no matching storage pair, the volume is shown
								// as "-".
								sdname = (String) ((Pair) ApiLevelUtil.storages.get(devnum)).second;
							}
							else
								sdname = "-";
						}
						
						boolean isfolder = true;
						if(nfile.isFile())
							isfolder = false;

						long lm  = nfile.lastModified();

						DirList item = new DirList(lm, sdname,isfolder);

						newData.add(item);

					}
					else if(showHidden == false)
					{
						String leaf = BSPMisc.getFileName(path);

						// With showHidden off, only folders whose name starts with a dot are
						// skipped; files are not filtered this way.
						if(!leaf.startsWith("."))
						{
							String cutDir = path.substring(cutoff);

							boolean isfolder = true;
							if(nfile.isFile())
								isfolder = false;

							long lm  = nfile.lastModified();
							DirList item = new DirList(lm,cutDir,isfolder);
							newData.add(item);
						}
					}
					else
					{
						String cutDir = path.substring(cutoff);

						boolean isfolder = true;
						if(nfile.isFile())
							isfolder = false;

						long lm  = nfile.lastModified();
						DirList item = new DirList(lm, cutDir, isfolder);
						newData.add(item);
					}
				}
			}

			// The global sort mode is set before sorting, because DirList comparisons read it.
			DirList.sortMode = BSPMisc.fallbackValue;
			Collections.sort(newData);
		}

		if(skipMediaLookup == false)
			db.releaseDatabase();

		// The flags are set after the refill, so goToParent and hasHeader read the state of this
		// listing.
		this.items.clear();
		this.items.addAll(newData);
		((DirectoryListing) this.items).hasParent = hasParent;
		((DirectoryListing) this.items).isStorageList = isDevMarked;

		if (showItems) notifyDataSetChanged();
	}

	public final void loadPreferences()
	{
		SharedPreferences pref = PrefsHelper.getDefaultSharedPreferences(activity);
		if(pref != null){
			// Both settings default to true when absent.
			showHidden = pref.getBoolean("pshowhidf", true);
			showExtensions = pref.getBoolean("pshowext",true);

		}

		// The whitelist is a shallow copy of MediaImporter.queue taken now, so later changes to
		// the queue are not seen until loadPreferences runs again.
		if(this.showExtensions)
			this.extensionFilter = (ArrayList)MediaImporter.queue.clone();
	}
	  

}
