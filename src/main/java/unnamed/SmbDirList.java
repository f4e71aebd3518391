package unnamed;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Looper;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;
import com.nortalix.bsplayeran.SMBHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

/**
 * Lists SMB shares, or the entries of one share folder, through smbHelper. After each successful
 * load, items holds sorted DirList entries.
 */
public final class SmbDirList extends FileListAdapter {
    public SMBHelper smbHelper;
    public String currentPath = null;
    public boolean showExtensions = false;
    public boolean showHidden = true;
    public String lastError = "";
    public String title = "";

    public boolean includeParent = false;

    /**
     * Returns 0 on success, -2 on logon failure, -1 on other errors, or the status from
     * loadEntries (-4 when the subfolder cannot be opened). On failure, lastError holds the text.
     */
    public final int openPath(String loc, boolean which) {

        int r = 0;

        prepareLoad();
    	SmbPath cfg = new SmbPath(loc);
    	// The status is compared by enum ordinal, so reordering that enum changes which values
    	// count as logon failure (24, 25).
    	int nr = smbHelper.connect(cfg).ordinal();

    	switch (nr) {
    	case 0:
            r=0;
            break;
    	case 24:
    	case 25:
            r=-2;
            lastError = activity.getString(R.string.s_logon_fail);
            break;
    	default:
            r=-1;
            lastError = (smbHelper!=null)?smbHelper.errorText:"Err2";
            break;
    	}

    	if (r!=0)
    		return r;

    	String path = cfg.path;
    	// The root "/" becomes empty so loadEntries lists the open folder itself without calling
    	// openSubfolder.
    	if (path!=null&&path.equals("/"))
    		path = "";

        try {
            smbHelper.connect(cfg);
            SmbFolder folder = null;

            if(smbHelper.disconnected==false && smbHelper.smbStatus==SmbStatus.STATUS_SUCCESS) {
                folder = smbHelper.smbFolder;
            }

            // With no folder and a live connection, no share is selected, so the share list is
            // loaded. With no folder after a disconnect, the result is -1.
            if (folder==null&&!smbHelper.disconnected||folder!=null) {
                r = loadEntries(folder, path, loc);
            } else {
                r = -1;
            }


            if (r==0) {
                currentPath = loc;
                title = BSPMisc.urlDecode(cfg.user);
                String pass = (String) cfg.password;
                String host = (String) cfg.host;

                // With a password, the title is the last path segment, e.g. "a/b/c" gives "c".
                // Without one, it is "user@host", or just the host when the user is empty.
                if (pass!=null&&pass.isEmpty()==false) {
                    if (loc==null) {
                        loc = "";
                    }
                    else {
                        int pos = loc.lastIndexOf("/");
                        if (pos!=-1)
                            loc = loc.substring(pos+1);
                    }

                    title = loc;
                }
                else {
                    if (title==null||title.isEmpty()==true)
                        title = "";
                    else
                        title = title+"@";

                    if (host!=null)
                        title = title+host;
                }
            }
        } catch (Exception e) {
            r = -1;
            lastError = "Error";
        }
		return r;
    }

    /**
     * Without preferences, the field defaults stay: hidden entries shown, extension filter off.
     */
    public SmbDirList(final ActivityContext context, int type, ActivityCallbacks resultReceiver) {
    	super(context, type, resultReceiver);
    	SharedPreferences pref = PrefsHelper.getPreferences(activity);
    	if (pref!=null) {
    		showHidden = pref.getBoolean("pshowhidsmb", true);
    		showExtensions = pref.getBoolean("pshowext", true);
    	}

        smbHelper = new SMBHelper();
        viewType = 3;
	}

    @Override
    public String getItemPath(int p) {
    	// Strips one trailing '/', but a lone "/" is kept. Out-of-range indexes give null.
    	if (items!=null&&p>=0&&p<items.size()) {
    		String s = items.get(p).getText();
    		if (s.length()>1&&s.charAt(s.length()-1)=='/')
    			s = s.substring(0, s.length()-1);
    		return s;
    	}
    	else
    		return null;
    }

    @Override
	public String getItemName(int p) {
		return getItemHash(p);
	}

	@Override
	public String getItemHash(int p) {
        // Joins currentPath and the item name with one '/', e.g. "a/b" or "a/b/" plus "c" gives
        // "a/b/c".
        if (items!=null && (p>=0&&p<items.size()) && currentPath!=null) {
			String s = currentPath;

        	if (s.length()>1&&s.substring(s.length()-1).equals("/")==false)
        		s = s+"/";
        	s = s+items.get(p).getText();
            return s;
        }
        else
        	return null;
	}

    @Override
    public int getExtraCount() {
    	// Reloads the current path; the result is openPath's status code, not a count.
    	return openPath(currentPath, true);
    }

    @Override
    public String getPathHint() {
        return lastError;
    }

    @Override
    public boolean hasMoreItems() {
        return canNavigateUp(true);
    }

    @Override
    public boolean isLoading() {
        return canNavigateUp(false);
    }

    @Override
    public boolean hasHeader() {
        return items!=null && items.browsable;
    }

    @Override
	public int indexOfName(String name) {
		return openPath(name, false);
	}

	/**
	 * With dir null, lists shares; otherwise lists absPath inside dir. items is replaced only when
	 * the load succeeds; error returns leave it untouched.
	 */
	public final int loadEntries(SmbFolder dir, String absPath, String fullPath) {
        int r;
        ArrayList<DirList> tmpList;

        r = 0;

        if (dir==null) {
            try {
                Flag f = FlagsHolder.INSTANCE.parseFlags(smbHelper.config);

                ResourceHolder serv = new ResourceHolder(22, f);
                ArrayList<ShareInfo> shares = serv.enumerateShares();

                tmpList = new DirectoryListing();
                tmpList.clear();

                if (includeParent) {
                    DirList te = new DirList(0, "..", true);
                    te.type = 5;
                    tmpList.add(te);
                }

                for (ShareInfo ent : shares) {
                    // Shares of type 0 are always listed; the others only when showHidden is set.
                    if (showHidden==true||ent.type==0)
                        tmpList.add(new DirList(0, ent.name, true));
                }
            } catch (IOException e) {
                return -1;
            }

            // sortMode is static and shared by every DirList sort, so it is set again before each
            // sort.
            DirList.sortMode = BSPMisc.fallbackValue;
            Collections.sort(tmpList);
        } else if (absPath==null||dir.closed.get()) {
            return -1;
        } else {
            List<DirEntry> list;
            try {
                if (absPath.isEmpty()==false&&!dir.openSubfolder(absPath, EnumSet.of(FileOption.FILE_DIRECTORY_FILE), SmbFolder.DEFAULT_OPTIONS)) {
                    // no such folder
                    return -4;
                }

                BSPMisc.md5Hex(fullPath);
                list = dir.listDirectory(absPath, null);
            } catch (SmbIoException e) {
                return -1;
            }

            Iterator <DirEntry> i = list.iterator();
            tmpList = new DirectoryListing();
            tmpList.clear();
            if (includeParent) {
                DirList te = new DirList(0, "..", true);
                te.type = 5;
                tmpList.add(te);
            }

            // The media library stays open for per-file lookups and is released after sorting.
            BPMediaLib ml = new BPMediaLib(activity);
            ml.open();

            // A trailing '/' lets fullPath + name form each file's URL. One-character paths are
            // left as they are.
            if (fullPath.length()>1&&fullPath.substring(fullPath.length()-1).equals("/")==false) {
                fullPath += "/";
            }

            String decUrl;

            while (i.hasNext()) {
                DirEntry ent = i.next();
                String name = ent.name;
                long fileId = ent.fileId;
                long attrs = ent.attributes;
                // Null names and the "." and ".." entries are skipped.
                if (name!=null&&(name.equals(".")==false&&name.equals("..")==false)) {
                    boolean isdir;
                    long mTime;

                    try {
                        isdir = AttributeUtil.hasAttribute(attrs, FileAttribute.FILE_ATTRIBUTE_DIRECTORY);
                        // mTime is in seconds. An entry whose attributes or timestamp throw is
                        // skipped instead of failing the whole listing.
                        mTime = ent.timestamp.toMillis()/1000;
                    } catch (SmbIoException e1) {
                        continue;
                    }

                    DirList te;

                    if (isdir) {
                        boolean ishid = AttributeUtil.hasAttribute(attrs, FileAttribute.FILE_ATTRIBUTE_HIDDEN);

                        // Only directories are filtered by the hidden attribute here.
                        if (showHidden==false&&ishid)
                            continue;

                        te = new DirList(mTime, name, true);
                        tmpList.add(te);
    	            } else {
                        if (showExtensions==true) {
                            String ext = BSPMisc.getFileExtension(name);
                        	// With showExtensions on, only files whose extension is in
                        	// MediaImporter.queue are listed.
                        	if (ext.isEmpty()==false&&MediaImporter.queue.contains(ext)) {
                        		te = new DirList(mTime, name, false);
                                te.fileId = fileId;
                                decUrl = BSPMisc.decryptSmbUrl((String) fullPath.concat((String)name));
                                Cursor c = ml.findItemByUrl(decUrl);

                                // Without a library record, the name is "s_" plus the md5 of
                                // fileId and file name, so it is the same for the same id and
                                // name.
                                if(c!=null) {
                                    te.applyCursor(c);
                                    c.close();
                                } else {
                                    String displayName;
                                    displayName = BSPMisc.md5Hex(String.valueOf(fileId)+BSPMisc.getFileName(name));
                                    te.displayName = "s_"+displayName;
                                }

                                tmpList.add(te);
                        	}
                        } else {
                        	te = new DirList(mTime, name, false);
                            te.fileId = fileId;
                            decUrl = BSPMisc.decryptSmbUrl((String) fullPath.concat((String)name));
                            Cursor c = ml.findItemByUrl(decUrl);
                            if(c!=null){
                                te.applyCursor(c);
                                c.close();
                            } else {
                                String displayName;
                                displayName = BSPMisc.md5Hex(String.valueOf(fileId)+BSPMisc.getFileName(name));
                                te.displayName = "s_"+displayName;
                            }

                            tmpList.add(te);
                        }
    	            }
                }
            }

            DirList.sortMode = BSPMisc.fallbackValue;
            Collections.sort(tmpList);
            ml.releaseDatabase();
        }

        if (r==0) {
            if (items!=null) {
                items.clear();
                items.addAll(tmpList);
                // browsable is false for the share list; hasHeader and canNavigateUp depend on it.
                items.browsable = (dir!=null);
                items.loading = false;
            }
            if (attached) notifyChanged();
        }
		return r;
	}

	@Override
	public String getSubtitle() {
		return title;
	}

	@Override
	public String getCurrentPath() {
		return currentPath;
	}

	@Override
	public int getItemCount() {
		return 1001;
	}

	@Override
	public long getTotalSize() {
		return 0;
	}

	/**
	 * The parent is currentPath up to its last '/', e.g. "a/b/c" gives "a/b". With force, this
	 * only checks that a parent exists; otherwise it also opens it and reports whether that
	 * succeeded.
	 */
	public final boolean canNavigateUp(boolean force) {

		if (items!=null&&items.browsable) {
			String newpath = null;

		    int pos;
		    if (currentPath!=null) {
		        pos = currentPath.lastIndexOf('/');
		    }
		    else
		        pos = -1;

			if (pos==-1) {
				newpath = null;
			} else {
				newpath = currentPath.substring(0, pos);
			}

			return newpath!=null&&(force||openPath(newpath, false)==0);
		}
		else
			return false;
	}

    @Override
    public void clearItems() {
    	super.clearItems();
    	currentPath = null;
    	if (items!=null) items.clear();
    }

	@Override
	public void reload() {

		// After this, items is null, so later loads do not fill a list until items is set again.
		if (items!=null) {
			items.clear();
			items = null;
		}

		if (smbHelper!=null) {
			// API 23+ has Looper.isCurrentThread; older levels compare threads.
			if (!(Build.VERSION.SDK_INT >= 23 ? Looper.getMainLooper().isCurrentThread()
					: Thread.currentThread() == Looper.getMainLooper().getThread())) {
				smbHelper.close();
				smbHelper = null;
				return;
			}

			// on the main thread the helper is closed from a background task
			final Runnable task = new DeferredTask(3, this);
			AppExecutors.executor.execute(task);
		}
	}
}
