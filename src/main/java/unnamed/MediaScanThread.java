/*
 * Imports media into the library on a background thread, from a local path, an SMB URL, a playlist
 * file, or each path in a pending list. Each media file with an accepted extension is either
 * appended to the play queue or added to a playlist. run() first opens an SMB2 session and share
 * when SMB2 is on and an SMB scan is requested. It then calls scanLocal, scanRemoteDir (SMB2,
 * through the folder field) or scanSmbUrl (jcifs) and adds up their counts. The scanners share
 * progress state in the importer (count, pending, timestamp, busy) and flags here (libraryChanged,
 * isHlsPlaylist, isDir), which run() reads afterwards to build the completion message for the UI
 * handler.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.nortalix.bsplayeran.BPMLUtils;
import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;
import com.nortalix.bsplayeran.SMBHelper;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.msfscc.fileinformation.FileAllInformation;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mserref.NtStatus;
import com.hierynomus.mssmb2.SMBApiException;
import com.hierynomus.protocol.commons.EnumWithValue;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.SmbConfig;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.common.SMBRuntimeException;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public final class MediaScanThread extends Thread {
	public final Context context;
	public final Handler handler;
	/**
	 * Created and opened in run() and released there once all scans finish, so the scan methods
	 * rely on run() having opened it.
	 */
	public BPMediaLib mediaLib;
	public final MediaImporter importer;
	public final String url;
	public final long playlistId;
	public final boolean enqueue;
	public final boolean recursive;
	public final boolean useSmb;
	public final boolean collectPaths;
	/**
	 * Set whenever a scan inserts a new library item; run() then posts an empty message with what
	 * 505.
	 */
	public boolean libraryChanged = false;
	/**
	 * When non-null, run() scans each of these paths instead of url, then clears the list and
	 * drops it.
	 */
	public ArrayList pendingPaths;
	/**
	 * Session and share opened by run() for SMB2. scanRemoteDir and isStoredRarArchive read
	 * folder, and both are closed at the end of run().
	 */
	public Session connection;
	public DiskShare folder;
	public String user = "";
	public String password = "";
	public String serverHost;
	public String shareName = "";
	/**
	 * Set when a playlist holds exactly one entry of type 1000; run() passes it on as md_ishlspl.
	 */
	public boolean isHlsPlaylist = false;
	/**
	 * Set by scanLocal from whether its path is a playlist file; run() passes it on as md_isdir.
	 */
	public boolean isDir = false;

	/**
	 * Only stores its arguments; all work happens in run().
	 */
	public MediaScanThread(MediaImporter importer, Context context, boolean useSmb, Handler uiHandler, String url, long playlistId, boolean enqueue, boolean recursive, boolean collectPaths, ArrayList pendingPaths) {
		this.importer = importer;
		this.handler = uiHandler;
		this.url = url;
		this.playlistId = playlistId;
		this.enqueue = enqueue;
		this.recursive = recursive;
		this.collectPaths = collectPaths;
		this.context = context;
		this.useSmb = useSmb;
		this.pendingPaths = pendingPaths;
	}

	/**
	 * Returns how many items were queued or added, including those from subfolders. The depth
	 * limit means run()'s call at depth 0 can reach at most ten levels of subfolders; a call at
	 * depth 11 adds nothing.
	 */
	public final int scanLocal(BPMediaLib mbLib, String path, String direct, long plyListId, boolean enqueue, boolean recursive, int depth, Handler uiHandler) {
		if (depth > 10) return 0;

		String plName = "Default";
		boolean isFromPlyLst = MediaImporter.isPlaylistFile(path);
		this.isDir = isFromPlyLst;

		// A playlist id of -1 means the playlist is named after this folder. So path must be an
		// existing directory, a trailing "/" is trimmed before the name is taken, and folders
		// whose name starts with "." are skipped.
		boolean addToPl = plyListId == -1;
		if (addToPl) {
			File plFolder = new File(path);
			if (!plFolder.isDirectory() || !plFolder.exists()) return 0;

			String plPath = plFolder.getAbsolutePath();
			int len = plPath.length();
			if (plPath.contains("/")) {
				if (plPath.lastIndexOf("/") == len - 1) plPath = plPath.substring(0, len - 1);
			}

			plName = BSPMisc.getFileName(plPath);
			if (plName.startsWith(".")) return 0;
		}

		String[] vis = null;
		File src = new File(path);
		// Playlist entries keep their file order; only directory listings are sorted below.
		if (isFromPlyLst) {
			ArrayList<DirList> tmp = SharedUtils.readPlaylistEntries(path);
			vis = new String[tmp.size()];
			isHlsPlaylist = tmp.size() == 1 && tmp.get(0).type == 1000;
			int i = 0;
			for (DirList dl : tmp) {
				vis[i++] = dl.getText();
			}
		} else {
			// listFiles gives null for a plain file, which becomes a one-entry list. A path that
			// is neither a file nor a listable directory leaves vis null and returns 0.
			File[] tmp = src.listFiles();
			if (tmp == null && src.isFile()) {
				String q = src.getAbsolutePath();
				BSPMisc.getFileName(q);
				vis = new String[1];
				vis[0] = src.getAbsolutePath();
			} else if (tmp != null) {
				vis = new String[tmp.length];
				int i = 0;
				for (File a : tmp) {
					String q = a.getAbsolutePath();
					BSPMisc.getFileName(q);
					vis[i++] = a.getAbsolutePath();
				}
			}
		}
		if (vis == null || vis.length <= 0) return 0;
		if (!isFromPlyLst) {
			Arrays.sort(vis, new IndexComparator(16));
		}

		// Queue positions continue after the current maximum, so with a maximum of 7 the new items
		// get 8, 9 and so on. In playlist mode the counter goes unused.
		long pidx = enqueue ? mbLib.getMaxQueueOrder() + 1 : 1;

		int qSize = 0;
		// Entries are written inside one transaction, and the BPMLUtils instance taken here is
		// released after it ends.
		mbLib.mlBeginTransaction();
		BPMLUtils upd = BPMLUtils.getInstance(null);
		for (String name : vis) {
			File n = new File(name);
			boolean color = name.contains("://");
			boolean isSmb = name.startsWith("smb://");
			if (color || n.isFile()) {
				String ext = BSPMisc.getFileExtension(n.getName());
				// Unknown extensions are skipped, but importer.busy is still checked so a cancel
				// is seen even on skipped entries.
				if (!color && (ext.isEmpty() || !MediaImporter.queue.contains(ext))) {
					if (importer.busy) break;
					continue;
				}

				if (color) {
					name = isSmb ? BSPMisc.encryptSmbUrl(name) : name;
				} else {
					name = n.getAbsolutePath();
				}

				if (!color && !isHlsPlaylist) {
					if (ext.equals("rar")) {
						boolean stored = false;
						try {
							// The header walk stops after about 256 header bytes or at the first
							// file header. A short file or other I/O error leaves stored false, so
							// the archive is skipped.
							DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(name)));
							boolean storedEntry = false;
							// "Rar!" signature followed by 0x1A07
							if (in.readInt() == 1382117921 && in.readShort() == 6663) {
								in.skip(1);
								int off = 0;
								do {
									in.skip(2);
									byte type = in.readByte();
									if (type == 115) {
										// archive header, possibly followed by extra data
										off += 4;
										// DataInputStream reads big-endian, so each two-byte
										// header field goes through MediaImporter.swapBytes.
										short flags = MediaImporter.swapBytes(in.readShort());
										short nextHeaderSize = MediaImporter.swapBytes(in.readShort());
										// With this flag a four-byte size follows; its halves are
										// swapped and joined into addSize. The skip subtracts 11
										// for the 7 header bytes and 4 size bytes already read;
										// without the flag it subtracts only 7.
										if ((flags & 0x8000) != 0) {
											int sizeField = in.readInt();
											int addSize = (MediaImporter.swapBytes((short) (sizeField & 0xffff)) << 16 & ~0xffff) | MediaImporter.swapBytes((short) ((sizeField >>> 16) & 0xffff));
											in.skip(nextHeaderSize + addSize - 11);
											off += 4;
											off += (nextHeaderSize + addSize);
										} else {
											in.skip(nextHeaderSize - 7);
											off += nextHeaderSize;
										}
									} else if (type == 116) {
										// first file header: neither split nor a directory, packed with method '0' (store)
										short fileFlags = MediaImporter.swapBytes(in.readShort());
										if ((fileFlags & 1) != 1 && (fileFlags & 224) != 224) {
											in.skip(20);
											storedEntry = in.readByte() == 48;
										}
										break;
									} else {
										off += 3;
									}
								} while (off < 256);
							}
							in.close();
							stored = storedEntry;
						} catch (FileNotFoundException e) {
						} catch (IOException e) {
						}

						// only archives whose first entry is stored uncompressed are added
						if (!stored) {
							continue;
						}
					}

					// Playlist files found in a folder are not imported as items.
					if (ext.equals("m3u") || ext.equals("m3u8") || ext.equals("pls")) {
						continue;
					}
				}


				// pending exists only when run() was asked to collect paths, and it records every
				// accepted name.
				if (importer.pending != null) {
					importer.pending.add(name);
				}

				// The count is shared across recursion and paths, so progress goes out at 20, 40,
				// 60 and so on (what 500, arg1 503, arg2 the count).
				int cnt = importer.count;
				importer.count = ++cnt;
				if ((cnt % 20) == 0 && uiHandler != null) {
					Message tmp = uiHandler.obtainMessage(500, 503, cnt);
					uiHandler.sendMessage(tmp);
				}

				// The folder playlist is created on the first accepted file, reusing one with the
				// same name if it exists. A folder with no accepted files therefore creates none.
				if (addToPl && plyListId < 0) {
					plyListId = mbLib.mlGetPLBN(plName);
					if (plyListId < 0) {
						plyListId = mbLib.mlCreatePL(plName, 0);
					}
				}

				long mlItemId = -1;
				// An existing library item is reused; a new one is added only when the lookup
				// returns 0 or less.
				mlItemId = mbLib.mlGetItemId(name);

				if (mlItemId <= 0) {
					mlItemId = upd.addMediaItem(name, false);
					libraryChanged = true;
				}

				if (enqueue) {
					long tStamp = mbLib.mlAddToPQ(mlItemId, (int) pidx++);
					// run() sets timestamp to -1 when a specific item was requested. The first
					// enqueued entry equal to direct stores its queue timestamp, which run()
					// returns as md_itemid.
					if (importer.timestamp < 0 && direct != null && direct.equals(name)) {
						importer.timestamp = tStamp;
					}
				} else {
					mbLib.mlAddToPL(plyListId, mlItemId, 0);
				}
				qSize++;
			} else if (recursive && n.isDirectory()) {
				String fName = n.getAbsolutePath();
				String title = BSPMisc.getFileName(fName);
				if (title.startsWith(".")) {
					if (importer.busy) break;
					continue;
				}
				// The open transaction is ended before recursing, because the nested call begins
				// its own, and a new one is begun afterwards.
				mbLib.mlEndTransaction();
				// In folder-playlist mode each subfolder gets -1 and so its own playlist;
				// otherwise the same playlist id is passed down.
				qSize += scanLocal(mbLib, fName, null, addToPl ? -1 : plyListId, enqueue, recursive, depth + 1, uiHandler);
				mbLib.mlBeginTransaction();
			}
			if (importer.busy) break;
		}
		mbLib.mlEndTransaction();
		upd.releaseInstance();

		return qSize;
	}

	/**
	 * Walks the RAR headers like scanLocal, but over an SMB stream: SMB2 through the shared
	 * folder, otherwise through jcifs. It returns true only from the store-method branch and false
	 * on open failures, other signatures and any exception.
	 */
	public final boolean isStoredRarArchive(String url) {
		boolean rv = false;
		SMBHelper sh2 = null;
		DataInputStream in = null;
		com.hierynomus.smbj.share.File smbFile = null;
		if (BSPMisc.smb2Enabled) {
			// SMB2 reading needs the share that run() connected.
			if (folder == null || !folder.isConnected()) return false;
			sh2 = new SMBHelper(0);
			sh2.path = "";
			sh2.name = "";
			sh2.offset = 0;
			sh2.smbFolder = folder;
			sh2.keepShare = true;
			sh2.disconnected = false;
			sh2.smbStatus = NtStatus.STATUS_SUCCESS;
			smbFile = sh2.openFile(url);
			if (smbFile == null) {
				sh2.close();
				return false;
			}
			in = new DataInputStream(smbFile.getInputStream());
		} else {
			try {
				in = new DataInputStream(
						new BufferedInputStream(
								new jcifs.smb.SmbFileInputStream(url)));
			} catch (SmbException ex) {
				return false;
			} catch (MalformedURLException ex) {
				return false;
			} catch (UnknownHostException ex) {
				return false;
			}
		}

		try {
			// "Rar!" signature followed by 0x1A07
			if (in.readInt() != 1382117921 || in.readShort() != 6663) {
				in.close();
				if (!BSPMisc.smb2Enabled || smbFile == null) return false;
				smbFile.close();
				return false;
			}
			in.skip(1);
			int off = 0;
			do {
				in.skip(2);
				byte type = in.readByte();
				if (type == 115) {
					// archive header, possibly followed by extra data
					off += 4;
					short flags = MediaImporter.swapBytes(in.readShort());
					short nextHeaderSize = MediaImporter.swapBytes(in.readShort());
					if ((flags & 0x8000) != 0) {
						int sizeField = in.readInt();
						int addSize = (MediaImporter.swapBytes((short) (sizeField & 0xffff)) << 16 & ~0xffff) | MediaImporter.swapBytes((short) ((sizeField >>> 16) & 0xffff));
						in.skip(nextHeaderSize + addSize - 11);
						off += 4;
						off += (nextHeaderSize + addSize);
					} else {
						in.skip(nextHeaderSize - 7);
						off += nextHeaderSize;
					}
				} else if (type == 116) {
					// first file header: neither split nor a directory, packed with method '0' (store)
					short decl = MediaImporter.swapBytes(in.readShort());
					if ((decl & 1) == 1 || (decl & 224) == 224) {
						break;
					}
					in.skip(20);
					if (in.readByte() == 48) {
						in.close();
						if (BSPMisc.smb2Enabled && smbFile != null) {
							smbFile.close();
						}
						if (sh2 != null) {
							sh2.close();
						}
						return true;
					}
					break;
				} else {
					off += 3;
				}
			} while (off < 256);
			in.close();
			if (BSPMisc.smb2Enabled && smbFile != null) {
				smbFile.close();
			}
			if (sh2 == null) return false;
		} catch (Exception ex) {
			try {
				if (BSPMisc.smb2Enabled && smbFile != null) {
					smbFile.close();
				}
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
			if (sh2 != null) {
				sh2.close();
			}
			return false;
		}

		sh2.close();
		return rv;
	}

	/**
	 * Scans through jcifs when SMB2 is off, using the same accept, rar and playlist filters as
	 * scanLocal. Subdirectories are recursed by canonical path, and the number of items queued or
	 * added is returned.
	 */
	public final int scanSmbUrl(BPMediaLib mbLib, String path, String direct, long plyListId, boolean enqueue, boolean recursive, Handler uiHandler) {
		int qLen = 0;
		boolean isPlaylist = MediaImporter.isPlaylistFile(path);
		ArrayList<DirList> pList = null;
		ArrayList<String> path_list = new ArrayList<String>();
		SmbFile src = null;
		if (isPlaylist) {
			path = path.replaceFirst("//:@", "//");
			pList = SharedUtils.readPlaylistEntries(path);
			isHlsPlaylist = pList.size() == 1 && pList.get(0).type == 1000;
			for (DirList dl : pList) {
				path_list.add(dl.getText());
			}
		} else {
			try {
				path = path.replaceFirst("//:@", "//");
				src = new SmbFile(path);
				SmbFile[] elems = null;
				if (src.isDirectory()) {
					elems = src.listFiles("*");
				}
				if (elems == null && src.isFile()) {
					String q = src.getPath();
					BSPMisc.getFileName(q);
					path_list.add(src.getPath());
				} else if (elems != null) {
					for (SmbFile q : elems) {
						path_list.add(q.getPath());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}



		// Nothing is written unless the path was opened or read as a playlist and produced at
		// least one entry.
		if (((src != null) || isPlaylist) && (path_list != null && !path_list.isEmpty())) {

			if (!isPlaylist) {
				Collections.sort(path_list);
			}

			mbLib.beginDbTransaction();
			long pidx = enqueue ? mbLib.getMaxQueueOrder() + 1 : 1;
			// counter indexes path_list in step with pList. It is bumped on every path, skipped
			// ones included, so pList.get(counter) names the current entry.
			int counter = 0;
			for (String n : path_list) {
				String name = n;
				boolean color = !(name.toLowerCase().contains("smb://") || !name.contains("://"));
				boolean isDirectory = false;
				boolean isFile = false;
				long fSize = 0;
				long mdate = 0;

				try {
					if (!color) {
						src = new SmbFile(name);
						isFile = color ? false : src.isFile();
						isDirectory = color ? false : src.isDirectory();
						fSize = (color || !isFile) ? 0 : src.length();
						mdate = (color || !isFile) ? 0 : src.lastModified();
					}
				} catch (SmbException ex) {
				} catch (MalformedURLException ex) {
				}

				if (color || isFile) {
					String fileName = color ? name : src.getName();
					String ext = BSPMisc.getFileExtension(fileName);
					if (!color && (ext.isEmpty() || !MediaImporter.queue.contains(ext))) {
						if (importer.busy) break;
						counter++;
						continue;
					}

					// Names are stored encrypted; the rar check decodes them back into a URL jcifs
					// can open.
					name = color ? name : BSPMisc.encryptSmbUrl(src.getCanonicalPath());

					if (!color && (ext.equals("rar") && !isStoredRarArchive(BSPMisc.decodeSmbUrl(name)) ||
							ext.equals("m3u") || ext.equals("m3u8") || ext.equals("pls"))) {
						counter++;
						continue;
					}

					if (importer.pending != null) {
						importer.pending.add(name);
					}

					int cnt = importer.count;
					importer.count = ++cnt;
					if ((cnt % 20) == 0 && uiHandler != null) {
						Message tmp = uiHandler.obtainMessage(500, 503, cnt);
						uiHandler.sendMessage(tmp);
					}

					long mlItemId = -1;
					mlItemId = mbLib.getItemIdByUrl(name);

					if (mlItemId <= 0) {
						String entryName = isPlaylist ? pList.get(counter).name : fileName;
						// New items get the probed size and date, the current time in seconds and
						// a display name taken from the playlist entry or file name.
						mlItemId = mbLib.insertItem(fSize, System.currentTimeMillis() / 1000, mdate, name, entryName);
						libraryChanged = true;
					}

					if (enqueue) {
						long tStamp = mbLib.enqueueItem(mlItemId, (int) pidx++);
						if (importer.timestamp < 0 && direct != null && direct.equals(name)) {
							importer.timestamp = tStamp;
						}
					} else {
						mbLib.addToPlaylist(plyListId, mlItemId, 0);
					}
					qLen++;
				} else if (recursive && isDirectory) {
					// Commit before recursing, since the nested call opens its own transaction.
					mbLib.commitTransaction();
					String fName = src.getCanonicalPath();
					qLen += scanSmbUrl(mbLib, fName, null, plyListId, enqueue, recursive, uiHandler);
					mbLib.beginDbTransaction();
				}
				counter++;
				if (importer.busy) break;
			}
			mbLib.commitTransaction();
		}

		return qLen;
	}

	public final int scanRemoteDir(BPMediaLib mbLib, String path, String direct, long plyListId, boolean enqueue, boolean recursive, Handler uiHandler) {
		int qLen = 0;
		boolean isPlaylist = MediaImporter.isPlaylistFile(path);
		ArrayList<DirList> pList = null;
		ArrayList<SmbEntry> path_list = new ArrayList<SmbEntry>();

		if (path == null || path.isEmpty()) return qLen;
		int pos = path.indexOf("://") + 3;
		String serverUrl = path.substring(0, pos);
		String servUser = "";
		String servPass = "";
		String hostPath;
		String servHost;
		String shareName;
		String sharePath;

		int doPos = -1;
		if (path.length() > 6) {
			int pLen = path.length();
			if (pLen > 0 && pos < pLen) {
				for (int i = pos; i < pLen; i++) {
					if (path.charAt(i) == '@') {
						doPos = i;
					} else if (path.charAt(i) == '/') {
						break;
					}
				}
			}
			int doPosLast = path.lastIndexOf("@");
		}

		if (doPos < 0) {
			hostPath = path.substring(pos);
		} else {
			// A user part with more than one ':' leaves both user and password empty.
			String[] re = path.substring(pos, doPos).split(":");
			if (re != null) {
				if (re.length == 2) {
					servUser = re[0];
					servPass = re[1];
				} else if (re.length == 1) {
					servUser = re[0];
				}
			}
			hostPath = path.substring(doPos + 1);
		}

		pos = hostPath.indexOf("/");
		if (pos >= 0) {
			servHost = hostPath.substring(0, pos);
			String rest = hostPath.substring(pos + 1);
			pos = rest.indexOf("/");
			if (pos >= 0) {
				shareName = rest.substring(0, pos);
				sharePath = rest.substring(pos + 1);
			} else {
				// root of the share
				shareName = rest;
				sharePath = "";
			}
		} else {
			// no share name
			servHost = hostPath;
			shareName = "";
			sharePath = "/";
		}

		if (sharePath != null) {
			boolean hasUser = false;
			// Rebuilds the base URL, with the password only when a user is present, to prefix
			// relative entry titles.
			String url = serverUrl;

			if (servUser != null && !servUser.equals("") && servUser.length() > 0) {
				url = url + servUser;
				hasUser = true;
			}
			if (servPass != null && !servPass.equals("") && servPass.length() > 0) {
				if (hasUser) {
					url = url + ":" + servPass;
					hasUser = true;
				}
			}
			if (hasUser) {
				url = url + "@";
			}
			url = url + servHost + "/" + shareName;
			if (!isPlaylist) {
				SmbEntry a = null;
				FileAllInformation finfo = null;
				try {
					finfo = folder.getFileInformation(sharePath);
					boolean isRoot = sharePath.isEmpty();
					FileAttributes f = FileAttributes.FILE_ATTRIBUTE_DIRECTORY;
					// The share root counts as a directory, as does any path with the directory
					// attribute.
					boolean isDir = (!isRoot && EnumWithValue.EnumUtils.isSet(finfo.getBasicInformation().getFileAttributes(), f) == false) ? false : true;
					if (!sharePath.isEmpty() && isDir == false) {
						// the path names a single file
						if (folder.fileExists(sharePath)) {
							a = new SmbEntry();
							a.title = sharePath;
							a.size = 0;
							a.modified = 0;
							a.directory = false;
							try {
								finfo = folder.getFileInformation(sharePath);
								a.size = finfo.getStandardInformation().getEndOfFile();
								a.modified = finfo.getBasicInformation().getLastWriteTime().toEpochMillis() / 1000;
							} catch (SMBApiException re) {
							}
							path_list.add(a);
						}
					} else {
						List<FileIdBothDirectoryInformation> r = null;
						r = folder.list(sharePath);
						// Listings include "." and "..", so three or more entries are needed for
						// any real one; those two are also skipped inside the loop.
						if (r.size() > 2) {
							for (FileIdBothDirectoryInformation x : r) {
								String fName2 = x.getFileName();
								String fName = sharePath.isEmpty() ? fName2 : sharePath + "/" + fName2;

								if (fName2 == null || fName2.equals(".") || fName2.equals("..")) {
									continue;
								}
								a = new SmbEntry();
								a.title = fName == null ? "" : fName;
								a.size = x.getEndOfFile();
								a.modified = x.getLastWriteTime().toEpochMillis();
								a.directory = EnumWithValue.EnumUtils.isSet(x.getFileAttributes(), f) ? true : false;
								path_list.add(a);
							}
						}
					}
				} catch (SMBApiException re) {
					// An SMB error while reading the path makes this call add nothing.
					return 0;
				}
			} else {

				path = path.replaceFirst("//:@", "//");
				pList = SharedUtils.readPlaylistEntries(path);
				for (DirList x : pList) {
					SmbEntry a = new SmbEntry();
					a.title = x.getText();
					a.subtitle = x.name;
					a.size = x.size;
					a.modified = 0;
					a.directory = a.title.contains("://") ? true : false;
					path_list.add(a);
				}
			}

			if (!path_list.isEmpty()) {
				if (!isPlaylist) {
					Collections.sort(path_list, new IndexComparator(17));
				}

				mbLib.beginDbTransaction();
				long pidx = enqueue ? mbLib.getMaxQueueOrder() + 1 : 1;
				for (SmbEntry n : path_list) {
					String name = n.title.contains("://") ? n.title : url + "/" + n.title;
					boolean color = !(name.toLowerCase().contains("smb://") || !name.contains("://"));
					boolean isFile = color ? false : !n.directory;
					boolean isDirectory = !color && n.directory;
					long fSize = !color && isFile ? n.size : 0;
					long mdate = !color && isFile ? n.modified : 0;

					if (!isDirectory) {
						if (color || isFile) {
							String fileName = n.title;
							if (!color) {
								fileName = n.title == null ? "" : n.title;
								// The display name starts after the last "%2F" or path separator.
								// For "a%2Fb.mp3", "%2F" is at 1, pos2 becomes 3 and the substring
								// from 4 is "b.mp3".
								int pos2 = fileName.lastIndexOf("%2F");
								pos2 = pos2 >= 0 ? pos2 + 2 : -1;
								pos2 = pos2 == -1 ? fileName.lastIndexOf(File.separatorChar) : pos2;
								fileName = pos2 == -1 ? fileName : fileName.substring(pos2 + 1);
							}
							String ext = BSPMisc.getFileExtension(fileName);
							if (!color && (ext.isEmpty() || !MediaImporter.queue.contains(ext))) {
								if (importer.busy) break;
								continue;
							}

							name = color ? n.title : BSPMisc.encryptSmbUrl(name);

							if (!color && (ext.equals("rar") && !isStoredRarArchive(BSPMisc.decodeSmbUrl(name)) ||
									ext.equals("m3u") || ext.equals("m3u8") || ext.equals("pls"))) {
								continue;
							}

							if (importer.pending != null) {
								importer.pending.add(name);
							}

							int cnt = importer.count;
							importer.count = ++cnt;
							if ((cnt % 20) == 0 && uiHandler != null) {
								Message tmp = uiHandler.obtainMessage(500, 503, cnt);
								uiHandler.sendMessage(tmp);
							}

							long mlItemId = -1;
							mlItemId = mbLib.getItemIdByUrl(name);

							if (mlItemId <= 0) {
								String entryName = isPlaylist ? n.subtitle : fileName;
								mlItemId = mbLib.insertItem(fSize, System.currentTimeMillis() / 1000, mdate, name, entryName);
								libraryChanged = true;
							}

							if (enqueue) {
								long tStamp = mbLib.enqueueItem(mlItemId, (int) pidx++);
								if (importer.timestamp < 0 && direct != null && direct.equals(name)) {
									importer.timestamp = tStamp;
								}
							} else {
								mbLib.addToPlaylist(plyListId, mlItemId, 0);
							}
							qLen++;
						}
					} else if (recursive && isDirectory) {
						mbLib.commitTransaction();
						// The nested call parses the full URL again and still reads through the
						// same folder.
						qLen += scanRemoteDir(mbLib, name, null, plyListId, enqueue, recursive, uiHandler);
						mbLib.beginDbTransaction();
					}
					if (importer.busy) break;
				}
				mbLib.commitTransaction();
				return qLen;
			}
		}
		return 0;
	}

	@Override
	public final void run() {
		Handler uiHandler = handler;

		// Posts the start notice (what 500, arg1 502) before any work.
		Message init = uiHandler.obtainMessage(500, 502, 0);
		uiHandler.sendMessage(init);

		int qLen = 0;

		// md_string names an item to locate. Timestamp -1 asks the scanners to record its queue
		// timestamp; 0 means none is wanted, including when the item is a directory.
		String direct = importer.extras != null ? importer.extras.getString("md_string") : null;
		boolean dIsDir = importer.extras != null ? importer.extras.getBoolean("md_isdir", false) : false;
		importer.timestamp = (direct == null || dIsDir) ? 0 : -1;
		Context ctx = context;

		// The wake lock is held for the whole scan and released as the last step.
		PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = null;
		if (powerManager != null) {
			// SCREEN_BRIGHT_WAKE_LOCK | ON_AFTER_RELEASE
			wakeLock = powerManager.newWakeLock(536870922, "NortaLixWL");
			if (wakeLock != null) wakeLock.acquire();
		}

		boolean smb = useSmb;


		boolean c = false;
		// c records a failed SMB2 setup; when set, no scan runs but the completion message is
		// still sent with a count of 0.
		if (BSPMisc.smb2Enabled && smb) {
			String protocol = null;
			String hostPath = null;
			String servHost = null;
			String share = "";
			String sharePath = null;
			String servUser = "";
			String servPass = "";
			String res = url;
			if (res != null && !res.isEmpty()) {
				// Same URL split as in scanRemoteDir, here to connect; user and password go
				// through BSPMisc.urlDecode.
				int pos = res.indexOf("://") + 3;
				protocol = res.substring(0, pos);

				int doPos = -1;
				if (res.length() > 6) {
					int pLen = res.length();
					if (pLen > 0 && pos < pLen) {
						for (int i = pos; i < pLen; i++) {
							if (res.charAt(i) == '@') {
								doPos = i;
							} else if (res.charAt(i) == '/') {
								break;
							}
						}
					}
					int doPosLast = res.lastIndexOf("@");
				}

				if (doPos < 0) {
					hostPath = res.substring(pos);
				} else {
					String[] re = res.substring(pos, doPos).split(":");
					if (re != null) {
						if (re.length == 2) {
							servUser = re[0];
							servPass = re[1];
						} else if (re.length == 1) {
							servUser = re[0];
						}
					}
					hostPath = res.substring(doPos + 1);
				}

				sharePath = "/";
				pos = hostPath.indexOf("/");
				if (pos >= 0) {
					servHost = hostPath.substring(0, pos);
					share = hostPath.substring(pos + 1);
					pos = share.indexOf("/");
					if (pos >= 0) {
						sharePath = share.substring(pos + 1);
						share = share.substring(0, pos);
					} else {
						// no path
						sharePath = "";
					}
				} else {
					// no share name
					servHost = hostPath;
					share = "";
				}
			}

			// Host, decoded credentials and share are kept in fields for the connection below.
			this.serverHost = servHost != null ? servHost : "";
			this.user = BSPMisc.urlDecode(servUser);
			this.password = BSPMisc.urlDecode(servPass);
			this.shareName = share;

			// A share name is required; a URL without one fails setup.
			if (protocol != null && hostPath != null && sharePath != null && servHost != null && !share.isEmpty()) {
				// Timeout preference in seconds; a missing or non-numeric value gives 30.
				String timeoutPref = BSPMisc.getStringPreference(this.context, "psmbtmout", "" + 30);
				int timeout = 30;
				try {
					timeout = Integer.parseInt(timeoutPref);
				} catch (NumberFormatException ignored) {
				}
				SmbConfig.Builder builder = SmbConfig.builder();
				builder.withTimeout(timeout, TimeUnit.SECONDS);
				builder.withSoTimeout(timeout, TimeUnit.SECONDS);
				SmbConfig config = builder.build();
				SMBClient f = new SMBClient(config);
				try {
					Connection smbClient = f.connect(this.serverHost);
					boolean noCreds = this.user == null || this.user.isEmpty();
					// An empty user logs in with an empty name and password; otherwise the decoded
					// credentials are used.
					this.connection = smbClient.authenticate(noCreds ? new AuthenticationContext("", new char[0], null) : new AuthenticationContext(this.user, this.password.toCharArray(), ""));
					this.folder = (DiskShare) this.connection.connectShare(this.shareName);
				} catch (Exception e1) {
					c = true;
				}
			} else {
				c = true;
			}
		}


		// Results from an earlier run are dropped, and a new list is made only when collecting
		// paths.
		if (importer.pending != null) {
			importer.pending.clear();
			importer.pending = null;
		}
		if (collectPaths) {
			importer.pending = new ArrayList<String>();
		}
		importer.count = 0;

		mediaLib = new BPMediaLib(ctx);
		mediaLib.open();

		if (!c) {
			if (pendingPaths == null) {
				if (!smb) {
					qLen = scanLocal(mediaLib, url, direct, playlistId, enqueue, recursive, 0, uiHandler);
				} else {
					if (BSPMisc.smb2Enabled) {
						// direct is encrypted so it compares equal to the encrypted names the SMB
						// scanners store.
						qLen = scanRemoteDir(mediaLib, url, BSPMisc.encryptSmbUrl(direct), playlistId, enqueue, recursive, uiHandler);
					} else {
						qLen = scanSmbUrl(mediaLib, url, BSPMisc.encryptSmbUrl(direct), playlistId, enqueue, recursive, uiHandler);
					}
				}
			} else {
				// Each pending path is scanned from depth 0 and the counts are summed.
				if (!smb) {
					int size = pendingPaths.size();
					for (int i = 0; i < size; i++) {
						qLen += scanLocal(mediaLib, (String) pendingPaths.get(i), direct, playlistId, enqueue, recursive, 0, uiHandler);
					}
				} else {
					for (Object a : pendingPaths) {
						if (BSPMisc.smb2Enabled) {
							qLen += scanRemoteDir(mediaLib, (String) a, BSPMisc.encryptSmbUrl(direct), playlistId, enqueue, recursive, uiHandler);
						} else {
							qLen += scanSmbUrl(mediaLib, (String) a, BSPMisc.encryptSmbUrl(direct), playlistId, enqueue, recursive, uiHandler);
						}
					}
				}
			}
		}
		if (pendingPaths != null) {
			pendingPaths.clear();
			pendingPaths = null;
		}
		mediaLib.releaseDatabase();

		if (this.libraryChanged) {
			uiHandler.sendEmptyMessage(505);
		}

		// Completion uses arg1 501 in playlist mode or 504 in queue mode, with the total in arg2.
		// The importer's extras bundle is reused, gaining the flags and md_itemid when a timestamp
		// was recorded.
		if (!enqueue) {
			Message complete;
			complete = uiHandler.obtainMessage(500, 501, qLen);
			Bundle b = importer.extras;
			if (b != null) {
				if (isHlsPlaylist) {
					b.putBoolean("md_ishlspl", true);
				}
				if (isDir) {
					b.putBoolean("md_isdir", true);
				}
				if (importer.timestamp > 0) {
					b.putLong("md_itemid", importer.timestamp);
				}
				complete.setData(b);
			}
			uiHandler.sendMessage(complete);
		} else {
			Message complete;
			complete = uiHandler.obtainMessage(500, 504, qLen);
			Bundle b = importer.extras;
			if (b != null) {
				if (isHlsPlaylist) {
					b.putBoolean("md_ishlspl", true);
				}
				if (isDir) {
					b.putBoolean("md_isdir", true);
				}
				if (importer.timestamp > 0) {
					b.putLong("md_itemid", importer.timestamp);
				}
				complete.setData(b);
			}
			uiHandler.sendMessage(complete);
		}

		// The share is closed before its session; errors while closing are ignored.
		try {
			if (folder != null) {
				folder.close();
			}

			if (connection != null) {
				connection.close();
			}
		} catch (IOException e) {
		} catch (SMBRuntimeException ex) {
		}

		if (wakeLock != null) wakeLock.release();
	}

}
