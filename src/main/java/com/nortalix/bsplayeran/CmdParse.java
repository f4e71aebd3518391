/*
 * Routes an incoming intent to the right screen and finishes itself on every path except the one
 * that shows a playlist download dialog. onCreate restores the handled flag, checks media
 * permissions for the API level, makes sure the shared engine is initialised, then reads the MIME
 * type and action. A custom play action resumes a play queue, playlists (local or remote) go to a
 * separate screen or a download, and any other media item is enqueued in BPMediaLib before
 * BPPlaybackUI is started. For smb URLs without credentials, a matching saved host from a private
 * file supplies them, parsed with splitSmbUrl and smbHost.
 */
package com.nortalix.bsplayeran;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.nortalix.bspandroid.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;

import unnamed.BaseComponent;
import unnamed.CancelDispatcher;
import unnamed.ConfigSource;
import unnamed.DownloadCallback;
import unnamed.Downloader;
import unnamed.MediaImporter;
import unnamed.PrefsHelper;
import unnamed.UrlProbeTask;

/**
 * Activity that never calls setContentView; it only decides which screen to start.
 */
public class CmdParse extends Activity {

	/**
	 * True only between onResume and onPause.
	 */
	public boolean resumed;
	public Intent launchIntent = null;
	/**
	 * Set true after a non-send intent has been forwarded; saved with the instance state so a
	 * recreated activity finishes at once instead of reprocessing the same intent.
	 */
	public boolean handled = false;
	
	@Override
	public final void onDestroy() {
		super.onDestroy();

		launchIntent = null;
	}

	@Override
	public final void onPause()
	{
		resumed = false;
		super.onPause();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		resumed = true;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// The key written here is read back at the top of onCreate.
		if (outState != null)
			outState.putBoolean("bspcmdsavst", handled);
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		Intent playIntent;
		BPlayerEngine engine;

		super.onCreate(savedInstanceState);

		
		if (savedInstanceState != null) {
			handled = savedInstanceState.getBoolean("bspcmdsavst"); 
		}
		
		// Either restored from a previous instance or still false on a first launch.
		if (handled) {
			finish();
			return;
		}
		
		boolean hasPerms = false;
		
		// API 33 and up need video and audio access, API 23 to 32 need read and write external
		// storage, and older releases grant permissions at install time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			hasPerms = ((BaseComponent.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED) &&
						(BaseComponent.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED));
		} else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M))
		{			
			hasPerms = ((BaseComponent.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
   					    (BaseComponent.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
		} else
		{
			hasPerms = true;
		}
		
	    if (!hasPerms)
	    {
	   		try
    		{
    			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		        // Images are requested as well, though only video and audio are checked above.
    		        BaseComponent.requestPermissions(this, new String[]
            			{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES},
            			1);
    		    } else
    		    {
    		        BaseComponent.requestPermissions(this, new String[]
                			{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                			1);    		    	
    		    }
	    } 
    		catch (Exception ee) { 
        	Toast.makeText(getApplicationContext(), "Can't request permission. System error.", Toast.LENGTH_LONG).show(); } 
        	// Runs whether or not the request succeeded, so the activity never waits for the
        	// permission result; the intent must be sent again once permission is granted.
        	finish();
    		return;
    	}
		
		// The engine comes from ConfigSource and is initialised once; the second check catches an
		// init call that failed.
		engine = ConfigSource.engine;
		if (!engine.isInitialized()) {
			engine.init();
		}
		if (!engine.isInitialized()) {
			Toast.makeText(getApplicationContext(), "Shared library cannot be loaded!", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		
		// The explicit type wins; otherwise it is resolved from the data. Lowercasing makes the
		// endsWith and startsWith checks below case-insensitive.
		String mimeType = intent.getType();
		if (mimeType == null) {
			mimeType = intent.resolveType(this);
		}
		if (mimeType != null) {
			mimeType = mimeType.toLowerCase();
		}
		
		boolean sendIntent = false;
		
		String action = intent.getAction();
		if ((action != null) && ( action.equals(Intent.ACTION_SEND)) ) {
			sendIntent = true;
		}

		// The custom action resumes a queue: the id stored in preferences, or else the queue
		// holding item 0, where 0 means no queue exists.
		if ((action != null) && ( action.equals("com.nortalix.bsplayeran.CPLAY")) ) {
			BPMediaLib medialib = new BPMediaLib( BPApplication.appContext );
			medialib.open();

			long pid = -1; 
			SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences( BPApplication.appContext );
			if (null != prefs) {
				pid = prefs.getLong( "rtprflastpqid", -1 );
			}
			long qid = pid;
			if (qid < 0) {
        		// The empty-queue check only applies on this fallback path; a stored id is used as
        		// is.
        		qid = medialib.getQueueIdForItem( 0L );
        		if (qid == 0) {
        			Toast.makeText(getApplicationContext(), R.string.shortcut_playq_empty, Toast.LENGTH_LONG).show();
        			medialib.releaseDatabase();
        			finish();
        			return;
        		}
			}
			medialib.releaseDatabase();

			playIntent = new Intent(this, BPPlaybackUI.class);			
			playIntent.putExtra("com.nortalix.bsplayeran.NoErrors", true);
			playIntent.putExtra("com.nortalix.bsplayeran.fID", 0 );
			playIntent.putExtra("com.nortalix.bsplayeran.PQID", qid );
			playIntent.putExtra("com.nortalix.bsplayeran.cmPos", 0l );
			
			// CLEAR_TOP with SINGLE_TOP reuses an existing playback activity instead of stacking a
			// new one.
			playIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(playIntent);
			finish();
			return;
		}

		Uri uri = null;
		String path = null;
		boolean isURL = false;
		boolean isSmb = false;
		boolean needsmbdec = false;
		boolean acceptIt = false;
		
		if ((action != null) && ( action.equals(Intent.ACTION_VIEW) || sendIntent )) {
			
			if ( sendIntent ) {
				String fname = intent.getStringExtra(Intent.EXTRA_TEXT);
				if (fname == null) {
					finish();
					return;
				}
				String lc_fname = fname.toLowerCase();
				int i = lc_fname.indexOf("http://");
				if (i == -1)
					i = lc_fname.indexOf("https://");
				if (i == -1)
					i = lc_fname.indexOf("rtsp://");
				
				if (i > 0)
					fname = fname.substring(i);
				
				uri = Uri.parse(fname);
			}
			else {
				uri = intent.getData();
			}
			
			if (uri != null) {
				path = uri.toString();
				
				if (BSPMisc.isNetworkUrl(path)) {
					
					if (path.toLowerCase().startsWith("smb://"))
					{
						StringBuilder sb = new StringBuilder(path);
						
						String u = sb.toString();

						sb.setLength(0);					
						
						String uu = u;
						
						// No credentials in the url: look them up among the saved hosts
						if (u.lastIndexOf("@") < 0)
						{
							// fr_rest is the host and path after the scheme; only the lowercased
							// host is compared.
							final String fr_rest = splitSmbUrl(u)[2];
							final String lc_fr_host = smbHost(fr_rest).toLowerCase();
							
							ObjectInputStream ois = null;
							FileInputStream fis = null;
							
							try {
								fis = openFileInput("smbhosts1.dat");
								ois = new ObjectInputStream(fis);
							} catch (Exception e) {
							}
							
							if (ois != null) {
								try {
									final List<String> sm = (List<String>) ois.readObject();
									
									for(String ustr: sm)
									{	
										int pcoma = ustr.indexOf('|');
										if (-1 != pcoma)  ustr = ustr.substring(pcoma + 1);
										
										final String lc_ustr_host = smbHost(splitSmbUrl(ustr)[2]);
										
										if (!lc_ustr_host.toLowerCase().equals(lc_fr_host))
										{
											continue;
										}
										
										// A null or empty decoded entry leaves user and password
										// empty, so the URL is rebuilt without credentials but is
										// still flagged for decoding.
										final String uustr = BSPMisc.decodeSmbUrl(ustr);
										  
										String fusername = "";
										String fpass = "";
										  
										if ((null != uustr) && (!uustr.isEmpty())) 
										{
											String[] server = splitSmbUrl(uustr);
											fusername = server[0];
											fpass = server[1];
										}
										
										String surl = "smb://";
										boolean hasCreds = false;
										if (fusername.length() > 0) {
											surl = "smb://" + fusername;
											hasCreds = true;
										}
										if (fpass.length() > 0) {
											surl = surl + ":" + fpass;
											hasCreds = true;
										}
										if (hasCreds) {
											surl = surl + "@";
										}
										surl = surl + fr_rest;
										
										uu = BSPMisc.encryptSmbUrl(surl);
										needsmbdec = true;
										break;
									}
								} catch (Exception e) {
								} finally {
									try {
										fis.close();
									}catch(Exception e) {}
								}
							}
						}
						
						sb.append(uu);
						
						// The path is only replaced when a saved host matched; otherwise the
						// original URL is kept.
						path = needsmbdec ? sb.toString() : path;
						
						isSmb = true;
					}
					
					isURL = true;
				} else {
					String lc_path = path.toLowerCase();
					
					// content URIs are resolved through the MediaStore DATA column first; any
					// failure leaves s empty and falls through to MediaImporter.
					if (lc_path.startsWith("content:/"))
					{
						String s = "";
						try {
							Cursor cursor = managedQuery(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
							int column_index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
							if (column_index >= 0 && cursor.getCount() > 0) {
								cursor.moveToFirst();
								s = cursor.getString(column_index);
							}
						} catch (Exception e1) {
							
						}
	
						if (s != null && !s.isEmpty())
							path = s;
						else {
							String ss = MediaImporter.getPathFromUri(this, Uri.parse(path));
							
							if (ss == null) {
								// Adding 15 keeps the trailing slash:
								// ".../external_files/Movies/x.mp4" becomes "/Movies/x.mp4".
								int i = path.indexOf("/external_files/");
								if (i >= 0) {
									i += 15;
									path = path.substring(i);
								}
							} else {
								path = ss;
							}
						}
					} else {
						// Other schemes, such as file URIs, use the URI path directly.
						String ss = uri.getPath();
						path = ss;
					}					
				}

				// acceptIt marks a playlist: for URLs it must be non-smb and named like a
				// playlist, and locally it must also be an existing file.
				if (path != null) {
					if (isURL)
						acceptIt = !isSmb && MediaImporter.isPlaylistFile(path);
					else
						acceptIt = new File(path).isFile() && MediaImporter.isPlaylistFile(path);
				}
			}
		}

		// Remaining network URLs are classified: i = 1 for a playlist, 0 for video, and -1 for
		// unknown, which triggers a probe. With no MIME type, only the pls, m3u and m3u8
		// extensions count as playlists.
		if (isURL && (!isSmb) && (!acceptIt) && (!path.toLowerCase().contains("youtube")) && !path.toLowerCase().contains("youtu.be")) {
			int i = 0;
			if (mimeType != null) {
				// The contains("url") test also matches x-mpegurl.
				if ((mimeType.endsWith("x-mpegurl")) || (mimeType.endsWith("x-scpls")) || mimeType.endsWith("scpls") || (mimeType.contains("url")))
					i = 1;
				else
				if (mimeType.startsWith("video")) {
					i = 0;
				} else {
					i = -1;
				}
			} else {
				final String ext = BSPMisc.getFileExtension(path);
				if (ext.equals("pls") || ext.equals("m3u") || ext.equals("m3u8"))
					i = 1;
				else
					i = -1;
			}
			
			// Unknown content type: probe the url, waiting at most 10 seconds
			if ( i < 0) {
				// The probe runs on its own thread, but join blocks onCreate for up to 10 seconds.
				// An unfinished probe is interrupted, and whatever resultCode it holds is used,
				// with 1 or 2 accepted.
				UrlProbeTask mu = new UrlProbeTask(path);
				Thread t = new Thread(mu);
				mu.thread = t;
				t.start();
				
				try {
					Thread th = (Thread) mu.thread;
					if (null != th)	{
						th.join(10000);
					}	
				} catch (InterruptedException e) {
					
				}
				if (! mu.finished) {
					Thread th = (Thread) mu.thread;
					if (null != th)
						th.interrupt();
				}
				
				i = mu.resultCode;
			}
			
			if (i == 1 || i == 2) {
				acceptIt = true;
			}
		}

		if (acceptIt) {
			if (isURL) {
				// A remote playlist is downloaded into a uniquely named temporary .pls file in the
				// cache, with a sibling file named by replaceExtensionWithUrl that holds the
				// source URL.
				String fpath = "bspdlflf" + System.nanoTime();
				File dlCache = this.getCacheDir();
				
				File fl = null;
				try {
					fl = File.createTempFile(fpath, ".pls", dlCache);							
					File urlFile = new File(BSPMisc.replaceExtensionWithUrl(fl.getAbsolutePath()));							
					
					OutputStream os=new FileOutputStream(urlFile);
					PrintWriter pw=new PrintWriter(os);
					pw.println(path);
					pw.flush();
					pw.close();
					os.close();
				}
				catch (IOException e2) {
					finish();
					return;
				}
				
				final ProgressDialog progressDialog = new ProgressDialog(CmdParse.this);
				final Downloader dl0 = new Downloader(new DownloadCallback(this, progressDialog, fl, 1), path, fl);
				
				// Cancelling the dialog is routed to the downloader through CancelDispatcher.
				progressDialog.setOnCancelListener(new CancelDispatcher(0, dl0));
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setMessage(getString(R.string.s_downloading));
				progressDialog.setCancelable(true);
				progressDialog.setMax(100);
				progressDialog.setProgress(0);
				progressDialog.show();
				dl0.start();
				
				// finish is not called here, so the activity stays open under the progress dialog.
				return;
			}

			// A local playlist is handed to BSPMain_new by file name.
			playIntent = new Intent(this, BSPMain_new.class);
			playIntent.setAction(Intent.ACTION_VIEW);

			playIntent.putExtra("fileName", path);
			playIntent.putExtra("bspoptwpl", true);
			startActivity(playIntent);

			finish();
			return;
		}

		final BPMediaLib medialib = new BPMediaLib( this );
		medialib.open();
		// Item 0 is removed from the queue before the new item is looked up.
		medialib.removeFromQueue(0L);

		String mediaFilePathFixed = path;

		long fID = medialib.getItemIdByUrl( mediaFilePathFixed );
		long qID = -1;
		BPMLUtils ml = null;

		// An unknown URL is added with tag scanning, and its queue id is looked up afterwards; a
		// known item is enqueued with 1L instead.
		if (fID <= 0) {
			ml = BPMLUtils.getInstance( null );
			final boolean scanTags = true;
			fID = ml.addMediaItem( mediaFilePathFixed, scanTags );

			// The shared instance is released right after the single add.
			ml.releaseInstance(); ml = null;

			qID = medialib.getQueueIdForItem(fID);
		} else {
			qID = medialib.enqueueItem( fID, 1L );
		}

		medialib.releaseDatabase();


		launchIntent = new Intent(this, BPPlaybackUI.class);


		// A shared link is replayed as a VIEW of the parsed URI. FORWARD_RESULT is removed from
		// the incoming flags, and in this branch handled stays false and the intent is kept.
		if ( sendIntent ) {
			launchIntent.setAction(Intent.ACTION_VIEW);
			if (uri != null)
				launchIntent.setData(uri);
			
			launchIntent.setFlags((intent.getFlags() & ~Intent.FLAG_ACTIVITY_FORWARD_RESULT) | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			launchIntent.putExtra("com.nortalix.bsplayeran.fromfm", true);
			try {
				startActivity(launchIntent);
			} catch (SecurityException e) {
				Toast.makeText(getApplicationContext(), "No permission to access content!", Toast.LENGTH_LONG).show();
			}
			catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Can't access external content.", Toast.LENGTH_LONG).show();
			}
		} else {
			String iType = intent.getType();
			
			// For smb the possibly credential-enriched path is passed; otherwise the original
			// data.
			Uri skippedUri = isSmb ? Uri.parse(path) : intent.getData();
			
			if (iType != null) {				
				launchIntent.setDataAndType(skippedUri, iType);
			} else {				
				launchIntent.setData(skippedUri);
			}

			action = intent.getAction();
			if (action != null) {					
					try {
						launchIntent.setAction(action);

						// The original extras are copied first, so the extras added afterwards
						// override any with the same key. fID and qID are only added when
						// positive.
						launchIntent.putExtras(intent);

						launchIntent.setFlags((intent.getFlags() & ~Intent.FLAG_ACTIVITY_FORWARD_RESULT) | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);						
						launchIntent.putExtra("com.nortalix.bsplayeran.fromfm", true);
						launchIntent.putExtra("com.nortalix.bsplayeran.needsmbdec", needsmbdec);

						if (fID > 0)
							launchIntent.putExtra("com.nortalix.bsplayeran.fID", fID);
						if (qID > 0)
							launchIntent.putExtra("com.nortalix.bsplayeran.PQID", qID);

						startActivity(launchIntent);			
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "Failed! Please report this to developer.", Toast.LENGTH_LONG).show();
					}
					
			}
			// This is set even when the action is null and nothing was started.
			handled = true;
			setIntent(null);
		}
		
		// Reached by every path that did not return earlier.
		finish();
	}

	// Splits "smb://[user[:password]@]host/path" into user, password and the part after the credentials
	private static String[] splitSmbUrl(String url) {
		String user = "";
		String pass = "";
		if (url.isEmpty()) {
			return new String[] { user, pass, "" };
		}
		int start = url.indexOf("://") + 3;
		int length = url.length() > 6 ? url.length() : 0;
		int at = -1;
		for (int i = start; i < length; i++) {
			if (url.charAt(i) == '@') {
				at = i;
			} else if (url.charAt(i) == '/') {
				break;
			}
		}
		String rest;
		if (at < 0) {
			rest = url.substring(start);
		} else {
			// split drops trailing empty parts, so "u:" gives a user only and ":p" gives an empty
			// user with password "p". Three or more parts leave both empty.
			String[] creds = url.substring(start, at).split(":");
			if (creds.length == 2) {
				user = creds[0];
				pass = creds[1];
			} else if (creds.length == 1) {
				user = creds[0];
			}
			rest = url.substring(at + 1);
		}
		return new String[] { user, pass, rest };
	}

	// Host part of "host/path"
	private static String smbHost(String rest) {
		// With no slash, the whole string is taken as the host.
		int slash = rest.indexOf('/');
		return slash >= 0 ? rest.substring(0, slash) : rest;
	}
	
}
