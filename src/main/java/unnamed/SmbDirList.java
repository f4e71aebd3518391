/*
 * Lists SMB locations for a file-browser adapter. openPath parses a location into SmbPath,
 * connects through SMBHelper, and calls loadEntries. loadEntries fills items either with the
 * server's share names over the SRVSVC RPC pipe, when no share folder is open, or with a
 * directory's entries from the open share. Each file entry is looked up in the media library by an
 * encoded URL to fill its metadata, or else given a hash-based key. Result codes are 0 for
 * success, -1 for failure, -2 for logon failure and -4 for a missing folder, and lastError holds
 * text for the hint. Moving up reopens the parent path; reload discards the items and, when not on
 * the main thread, closes the helper.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;

import com.hierynomus.mserref.NtStatus;
import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mssmb2.SMBApiException;
import com.hierynomus.protocol.commons.EnumWithValue;
import com.hierynomus.smbj.share.DiskShare;
import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;
import com.nortalix.bsplayeran.SMBHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.rapid7.client.dcerpc.mssrvs.ServerService;
import com.rapid7.client.dcerpc.mssrvs.dto.NetShareInfo1;
import com.rapid7.client.dcerpc.transport.RPCTransport;
import com.rapid7.client.dcerpc.transport.SMBTransportFactories;

public final class SmbDirList extends FileListAdapter {
    /**
     * Holds the shared connection state: openPath connects it, and loadEntries reads its share
     * folder and config.
     */
    public SMBHelper smbHelper;
    public String currentPath = null;
    public boolean showExtensions = false;
    public boolean showHidden = true;
    /**
     * Returned by getPathHint; each failure in openPath sets it, and a success leaves the previous
     * text in place.
     */
    public String lastError = "";
    public String title = "";

    /**
     * When true, both listing modes add a '..' entry of type 5 before sorting.
     */
    public boolean includeParent = false;

    /**
     * Returns 0 when the location was listed, -2 on logon failure, -4 when the folder is missing,
     * and -1 otherwise; which is never read. On success, currentPath becomes loc and title is
     * rebuilt.
     */
    public final int openPath(String loc, boolean which) {

        int r = 0;

        restoreItems();
    	SmbPath cfg = new SmbPath(loc);
    	// A failed logon or an expired password count as logon failure.
    	NtStatus nr = smbHelper.connect(cfg);

    	// The default branch covers every other NtStatus and uses the helper's error text.
    	switch (nr) {
    	case STATUS_SUCCESS:
            r=0;
            break;
    	case STATUS_LOGON_FAILURE:
    	case STATUS_PASSWORD_EXPIRED:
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

    	// A share root of '/' becomes the empty string, which loadEntries treats as the root and
    	// lists without an existence check.
    	String path = cfg.sharePath;
    	if (path!=null&&path.equals("/"))
    		path = "";

        try {
            // Connects again with the same config before reading the helper's state.
            smbHelper.connect(cfg);
            DiskShare folder = null;

            // folder is taken only when the helper is connected and the last status was success;
            // otherwise it stays null.
            if(smbHelper.disconnected==false && smbHelper.smbStatus==NtStatus.STATUS_SUCCESS) {
                folder = smbHelper.smbFolder;
            }

            // A null folder on a live connection means no share was named, so shares are listed; a
            // disconnected helper with no folder gives -1.
            if (folder==null&&!smbHelper.disconnected||folder!=null) {
                r = loadEntries(folder, path, loc);
            } else {
                r = -1;
            }


            if (r==0) {
                currentPath = loc;
                // title starts as the decoded user name. With a password it becomes the last path
                // segment; without one it becomes user@host, e.g. u and h give u@h, or just h when
                // the user is empty.
                title = BSPMisc.urlDecode(cfg.user);
                String pass = (String) cfg.password;
                String host = (String) cfg.host;

                if (pass!=null&&pass.isEmpty()==false) {
                    if (loc==null) {
                        loc = "";
                    }
                    else {
                        // For example, a loc ending in /share/Movies gives Movies; a loc with no
                        // '/' is kept whole.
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

    public SmbDirList(final FragmentActivity context, int type, ActivityCallbacks resultReceiver) {
    	super(context, type, resultReceiver);
    	// When no preferences are available, showHidden keeps its default true and showExtensions
    	// its default false; missing keys instead read as true.
    	SharedPreferences pref = PrefsHelper.getDefaultSharedPreferences(activity);
    	if (pref!=null) {
    		showHidden = pref.getBoolean("pshowhidsmb", true);
    		showExtensions = pref.getBoolean("pshowext", true);
    	}

        smbHelper = new SMBHelper();
        viewType = 3;
	}

    @Override
    public String getItemPath(int p) {
    	// Returns the entry text with one trailing '/' removed, so Movies/ becomes Movies while a
    	// lone '/' is kept; a bad index or missing items gives null.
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
		// The name and the hash are both the full joined path.
		return getItemHash(p);
	}

	@Override
	public String getItemHash(int p) {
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
    	// Lists currentPath again and returns openPath's result code.
    	return openPath(currentPath, true);
    }

    @Override
    public String getPathHint() {
        return lastError;
    }

    /**
     * Only checks that a parent path exists, without opening it.
     */
    @Override
    public boolean hasMoreItems() {
        return canNavigateUp(true);
    }

    /**
     * Opens the parent path, which replaces the current listing on success.
     */
    @Override
    public boolean isLoading() {
        return canNavigateUp(false);
    }

    @Override
    public boolean hasHeader() {
        return items!=null && items.hasParent;
    }

    @Override
	public int indexOfName(String name) {
		// Opens name as a location and returns openPath's result code.
		return openPath(name, false);
	}

	/**
	 * A null dir lists the shares; otherwise absPath is listed within dir, and fullPath is the
	 * base for media-library URLs. Returns -1 on RPC, SMB or connection failure and -4 when a
	 * non-empty absPath does not exist; items are replaced only when listing completes.
	 */
	public final int loadEntries(DiskShare dir, String absPath, String fullPath) {
        int r;
        ArrayList<DirList> tmpList;

        r = 0;

        if (dir==null) {
            try {
                // Opens the SRVSVC pipe with the helper's config to enumerate the server's shares.
                RPCTransport f = SMBTransportFactories.SRVSVC.getTransport(smbHelper.config);

                ServerService serv = new ServerService(f);
                List<NetShareInfo1> shares = serv.getShares1();

                tmpList = new DirectoryListing();
                tmpList.clear();

                if (includeParent) {
                    DirList te = new DirList(0, "..", true);
                    te.type = 5;
                    tmpList.add(te);
                }

                for (NetShareInfo1 ent : shares) {
                    // With showHidden off, only shares whose type is 0 are kept.
                    if (showHidden==true||ent.getType()==0)
                        tmpList.add(new DirList(0, ent.getNetName(), true));
                }
            } catch (IOException e) {
                return -1;
            }

            // sortMode is static, so setting it here also affects every later DirList sort.
            DirList.sortMode = BSPMisc.fallbackValue;
            Collections.sort(tmpList);
        } else if (absPath==null||!dir.isConnected()) {
            return -1;
        } else {
            List<FileIdBothDirectoryInformation> list;
            try {
                // The empty path is the share root, so it is listed without a folderExists check.
                if (absPath.isEmpty()==false&&!dir.folderExists(absPath)) {
                    // no such folder
                    return -4;
                }

                BSPMisc.md5Hex(fullPath);
                list = dir.list(absPath, (String) null);
            } catch (SMBApiException e) {
                return -1;
            }

            Iterator <FileIdBothDirectoryInformation> i = list.iterator();
            tmpList = new DirectoryListing();
            tmpList.clear();
            if (includeParent) {
                DirList te = new DirList(0, "..", true);
                te.type = 5;
                tmpList.add(te);
            }

            // The media library is opened once per listing and released after sorting.
            BPMediaLib ml = new BPMediaLib(activity);
            ml.open();

            if (fullPath.length()>1&&fullPath.substring(fullPath.length()-1).equals("/")==false) {
                fullPath += "/";
            }

            String decUrl;

            while (i.hasNext()) {
                FileIdBothDirectoryInformation ent = i.next();
                String name = ent.getFileName();
                long fileId = ent.getFileId();
                long attrs = ent.getFileAttributes();
                // Skips null names and the server's '.' and '..' entries; the parent entry comes
                // only from includeParent.
                if (name!=null&&(name.equals(".")==false&&name.equals("..")==false)) {
                    boolean isdir;
                    long mTime;

                    try {
                        isdir = EnumWithValue.EnumUtils.isSet(attrs, FileAttributes.FILE_ATTRIBUTE_DIRECTORY);
                        // The last write time is stored in whole seconds.
                        mTime = ent.getLastWriteTime().toEpochMillis()/1000;
                    } catch (SMBApiException e1) {
                        // An entry whose attributes or time cannot be read is skipped rather than
                        // failing the listing.
                        continue;
                    }

                    DirList te;

                    if (isdir) {
                        boolean ishid = EnumWithValue.EnumUtils.isSet(attrs, FileAttributes.FILE_ATTRIBUTE_HIDDEN);

                        // Hidden directories are dropped when showHidden is off; files are never
                        // filtered by the hidden attribute.
                        if (showHidden==false&&ishid)
                            continue;

                        te = new DirList(mTime, name, true);
                        tmpList.add(te);
    	            } else {
                        // With showExtensions on, only files with a non-empty extension found in
                        // MediaImporter.queue are listed; with it off, every file is listed.
                        if (showExtensions==true) {
                            String ext = BSPMisc.getFileExtension(name);
                        	if (ext.isEmpty()==false&&MediaImporter.queue.contains(ext)) {
                        		te = new DirList(mTime, name, false);
                                te.fileId = fileId;
                                decUrl = BSPMisc.encryptSmbUrl((String) fullPath.concat((String)name));
                                // A library match fills the entry from the cursor, which is then
                                // closed. Otherwise hash is s_ plus an md5 of fileId and the file
                                // name, which gives unknown files a repeatable key.
                                Cursor c = ml.findItemByUrl(decUrl);

                                if(c!=null) {
                                    te.fillFromCursor(c);
                                    c.close();
                                } else {
                                    String displayName;
                                    displayName = BSPMisc.md5Hex(String.valueOf(fileId)+BSPMisc.getFileName(name));
                                    te.hash = "s_"+displayName;
                                }

                                tmpList.add(te);
                        	}
                        } else {
                        	te = new DirList(mTime, name, false);
                            te.fileId = fileId;
                            decUrl = BSPMisc.encryptSmbUrl((String) fullPath.concat((String)name));
                            Cursor c = ml.findItemByUrl(decUrl);
                            if(c!=null){
                                te.fillFromCursor(c);
                                c.close();
                            } else {
                                String displayName;
                                displayName = BSPMisc.md5Hex(String.valueOf(fileId)+BSPMisc.getFileName(name));
                                te.hash = "s_"+displayName;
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
            // If reload has set items to null, the new listing is discarded and only observers are
            // notified.
            if (items!=null) {
                items.clear();
                items.addAll(tmpList);
                // hasParent is false for the share list; hasHeader and canNavigateUp depend on it.
                items.hasParent = (dir!=null);
                items.loading = false;
            }
            // Adapter observers are notified only while items are being shown.
            if (showItems) notifyDataSetChanged();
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
	public int getMediaType() {
		return 1001;
	}

	@Override
	public long getTotalSize() {
		return 0;
	}

	public final boolean canNavigateUp(boolean force) {

		if (items!=null&&items.hasParent) {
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

			// With force false, a failed open leaves lastError set and returns false.
			return newpath!=null&&(force||openPath(newpath, false)==0);
		}
		else
			return false;
	}

    @Override
    public void clearItems() {
    	super.clearItems();
    	// With currentPath reset, getItemHash and getItemName return null until the next
    	// successful open.
    	currentPath = null;
    	if (items!=null) items.clear();
    }

	@Override
	public void reload() {

		if (items!=null) {
			items.clear();
			// With items null, later loadEntries calls skip the item update.
			items = null;
		}

		if (smbHelper!=null) {
			// Looper.isCurrentThread exists only from API 23, so older versions compare against
			// the main looper's thread.
			if (!(Build.VERSION.SDK_INT >= 23 ? Looper.getMainLooper().isCurrentThread()
					: Thread.currentThread() == Looper.getMainLooper().getThread())) {
				// Off the main thread, the helper is closed here directly and the field is
				// cleared.
				smbHelper.close();
				smbHelper = null;
				return;
			}

			// on the main thread the helper is closed from a background task
			final Runnable task = new DeferredTask(3, this);
			AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
		}
	}
}
