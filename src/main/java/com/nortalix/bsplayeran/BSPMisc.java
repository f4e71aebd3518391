/*
 * Static helpers and shared state for the player's screens. They launch the playback activity with
 * extras built from a queue id, a library item or a file name, and they read and write the default
 * shared preferences. They rewrite SMB URLs so the password is stored as AES-encrypted hex and
 * turned back into URL-encoded text on read. mainActivity and currentActivity are set by
 * attachActivities and cleared by releaseActivities under a reference count. The playback
 * launchers call currentActivity.startActivity, so attachActivities must run first. Other helpers
 * format durations, hash strings to hex, and find cache and screenshot directories, keeping the
 * results in static fields and preferences.
 */
package com.nortalix.bsplayeran;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.nortalix.bspandroid.free.R;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import androidx.fragment.app.FragmentActivity;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.DialogClickListener;
import unnamed.HostActivity;
import unnamed.ManagerProvider;
import unnamed.ModuleContext;
import unnamed.ModuleManager;
import unnamed.ModuleManagerComponent;
import unnamed.ModuleManagerHolder;
import unnamed.PrefsHelper;
import unnamed.ShuffleCheckListener;
import unnamed.ThemeSettings;

public abstract class BSPMisc {
	public static boolean enabled = false;
	
	public static String pendingPath = "";
	public static String pendingName = "";
	public static String pendingUrl = "";
	
    /**
     * Key material for the SMB password encryption in encryptSmbUrl and decodeSmbUrl. If it
     * changes, stored passwords no longer decrypt and decodeSmbUrl hands such URLs back unchanged.
     */
    public static String cipherKey = "ruqid";
    public static String versionTag = "A1";
    
	/**
	 * Used as the Intent context by the playback launchers and as the content resolver source in
	 * getFDForCont. It is set by attachActivities and cleared by releaseActivities.
	 */
	public static BSPMain_new mainActivity = null;
	public static BSPMain_new currentActivity = null;
    /**
     * Starts at 1 but is overwritten by attachActivities from the "prepmode" preference, which
     * defaults to 2 there.
     */
    public static int prepMode = 1;
    
	/**
	 * Null until initCacheDir runs. Until then getCachePath returns "/sdcard/.cache".
	 */
	public static String cachePath = null;
	public static int fallbackValue = 0;

	/**
	 * This field and the two below are what getStatusValue hands back for its known status codes.
	 */
	public static int defaultStatusValue = 0;
		
	public static int secondStatusValue = 0;
		
    public static int zeroStatusValue = 0;
	
    public static boolean disabled = false;
    
    /**
     * attachActivities clears this when the "prfusesmb1" preference is true. Nothing here sets it
     * back to true.
     */
    public static boolean smb2Enabled = true;
	
    /**
     * Counts attachActivities calls not yet matched by releaseActivities. The activity references
     * are dropped only when it reaches zero.
     */
    public static int refCount = 0;

	/**
	 * Uppercase hex digits indexed by a 4-bit nibble value, used by bytesToHex.
	 */
	public static final char[] hexArray = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};

    /**
     * -1 means getPurchaseFlags has not run yet. After its first call this holds its non-negative
     * result for the rest of the process.
     */
    public static int cachedFlags = -1;

    // the file types the lists show, each list split by ';'
    public static String videoExtensions = "";
    public static String audioExtensions = "";
    public static String otherExtensions = "";

    public static boolean smbAsFolder = false;
    public static boolean startupMessageSent = false;
    public static String signatureHash = null;
    public static String systemInfo = null;

    /**
     * Formats milliseconds as MM:SS, with hours folded into the minutes. For example, 3725000 ms
     * gives tf 3725, hours 1, rest 125, mins 2 and secs 5; mins then becomes 62, so the result is
     * "62:05".
     */
    public static String formatMinSec(long mills)
    {
    	// Integer division drops the sub-second part, so 1999 ms shows as "00:01".
    	int tf = (int)(mills / 1000);
    	
    	int hours = tf / 3600;
    	int rest = tf - hours * 3600;
    	int mins = rest / 60;
    	int secs = rest % 60;
    	
    	// minutes are shown as a total, hours are folded into them
    	if(hours > 0)
    		mins = hours * 60 + mins;

    	return String.format("%02d:%02d", mins, secs);
    }
	
    /**
     * Opens BPPlaybackUI for a queue entry. The optional bundle supplies "g_gen_flags" (default 0)
     * and "md_o_forcepm" (default -1). The fpmod extra is added only when the bundle is non-null.
     */
    public static void startPlaybackFromQueue(long pqId, String fName, Bundle fo)
    {
        int pbflags = 0; 
    	if(fo != null)
    		pbflags = fo.getInt("g_gen_flags", 0); 

        Intent intent = new Intent(mainActivity, BPPlaybackUI.class);
        
        // CLEAR_TOP with SINGLE_TOP reuses an existing playback activity on the back stack and
        // hands it this intent, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("com.nortalix.bsplayeran.PQID", pqId);
        intent.putExtra("com.nortalix.bsplayeran.pbflags", pbflags);
        if(fName != null)
        {
            intent.putExtra("com.nortalix.bsplayeran.fName", fName);
        }
        if(fo != null)
        {
        	intent.putExtra("com.nortalix.bsplayeran.fpmod", fo.getInt("md_o_forcepm", -1)); 
        }
        currentActivity.startActivity(intent);
    }
    
    /**
     * Launches playback for a library item or a queue entry. A positive pqid wins, and the item id
     * is replaced by that entry's item. Otherwise the queue id is looked up from the item id.
     */
    public static void startPlaybackForItem(long id, long pqid, int pbmfp, int pbflags, BPMediaLib mLib)
    {
    	String url = null;
        long cmPos = 0;
        
        if(pqid > 0)
        {
        	id = mLib.getItemIdOfQueueEntry(pqid);
        }
        else
        {
        	pqid = mLib.getQueueIdForItem(id);
        }
	        Intent intent = new Intent(mainActivity, BPPlaybackUI.class);
	
        	// Columns are read by position: 1 is url, 2 is title, and 23 is the value tested
        	// below. Adding or removing a column before them shifts those indexes.
        	Cursor c2 = mLib.database.rawQueryWithFactory(null, "select id,url,title,id_album,id_artist,0,id_genre,size,date_added,length,played,video_dim,fps,bit_rate,sample_rate,channels,num_play,last_play,position,idate,rating,media_type,trackn,hash,flags from items where id=?", new String[] {String.valueOf(id)}, "items", null);
        
        	// When no row matches, neither fName nor mTitle is added, but the launch still goes
        	// ahead with the ids.
        	boolean cf2 = c2.moveToFirst();
        	
        	if(cf2)
        		url = c2.getString(1);
        	
    		if(url != null)
                intent.putExtra("com.nortalix.bsplayeran.fName", url);
    		
	        intent.putExtra("com.nortalix.bsplayeran.NoErrors", true);
	        intent.putExtra("com.nortalix.bsplayeran.fID", id);
	        intent.putExtra("com.nortalix.bsplayeran.PQID", pqid);
	        // The title is passed only if a row exists and bit 0 of column 23 is set. A value of 3
	        // passes the title; a value of 2 does not.
	        if(cf2 && ((c2.getLong(23) & 1L) == 1L))
	        	intent.putExtra("com.nortalix.bsplayeran.mTitle", c2.getString(2));
	        // cmPos stays 0 here, so this path always sends a start position of 0.
	        intent.putExtra("com.nortalix.bsplayeran.cmPos", cmPos);
	        intent.putExtra("com.nortalix.bsplayeran.fpmod", pbmfp);
	        intent.putExtra("com.nortalix.bsplayeran.pbflags", pbflags);
	
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    	
	        currentActivity.startActivity(intent);
    }
    
    /**
     * Launches playback from a queue id alone, with no file name, fID 0 and start position 0L. The
     * Intent gets no pbflags or fpmod extras.
     */
    public static void startPlaybackQueueItem(long pqId)
    {
    	Intent intent = new Intent(mainActivity, BPPlaybackUI.class);

        intent.putExtra("com.nortalix.bsplayeran.NoErrors", true);
        intent.putExtra("com.nortalix.bsplayeran.fID", 0);
        intent.putExtra("com.nortalix.bsplayeran.PQID", pqId);

        intent.putExtra("com.nortalix.bsplayeran.cmPos", 0L);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	
        currentActivity.startActivity(intent);
    }

    /**
     * First tries the link with the intent limited to the store package named below. If that
     * throws, for example because no such app handles it, it retries without a package so any app
     * that can open the URI may handle it. A second failure is only logged.
     */
    public static void openInMarket(Activity act, String source){
        try {
       		Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(source));
            intent1.setPackage("com.android.vending");
    		act.startActivity(intent1);

        } catch (Exception e) {		
	        e.printStackTrace();	         
	        // Fall back to any app that can open the link
	        try
	        {
	            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(source)));
	        }
	        catch (Exception e2) 
	        {
	            e2.printStackTrace();
	        }
        }          
    }
    
	/**
	 * Unlike the two savers below, this one takes the value as its first argument. Writes go out
	 * asynchronously through apply(). A null preferences object or editor makes the call do
	 * nothing.
	 */
	public static void saveIntPreference(int value, Context context, String strpref) 
	{
	   SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(context);
	    if(prefs != null) 
	    {
	        SharedPreferences.Editor editor = prefs.edit();
	    	if(editor != null) 
	    	{
	    	  editor.putInt(strpref, value);
		      editor.apply();
	    	}
	    }		
	}

	public static void saveStringPreference(Context context, String strpref, String value) 
	{
	    SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(context);
	    if(prefs != null) 
	    {
	        SharedPreferences.Editor editor = prefs.edit();
	    	if(editor != null) 
	    	{
	    	  editor.putString(strpref, value);
		      editor.apply();
	    	}
	    }
	}

	public static void saveBooleanPreference(Context context, String strpref, boolean value) 
	{
		SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(context);
	    if(prefs != null) 
	    {
	        SharedPreferences.Editor editor = prefs.edit();
	    	if(editor != null) 
	    	{
		      editor.putBoolean(strpref, value);
		      editor.apply();
	    	}
	    }
	}	

	/**
	 * Shows a single-choice dialog of three repeat modes (none, one, all), with a shuffle checkbox
	 * in its custom title bound to "shuffmode". The cancel button and the choice list are handed
	 * to DialogClickListener with ids 12 and 13.
	 */
	public static void showPlaybackModeDialog(FragmentActivity ac)
    {
		final String[] entries = new String[]{ac.getString(R.string.s_repeatnone), ac.getString(R.string.s_repone), ac.getString(R.string.s_repall)};
		SharedPreferences settings = ac.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(ac), 0);
		AlertDialog.Builder builder = new AlertDialog.Builder(ac);  
		
		// Get the custom view.
		LayoutInflater inflater = LayoutInflater.from(ac);
		final View customView = inflater.inflate(R.layout.pbmct, null);
		
		// Assign the title of the AlertDialog.  
		builder.setCustomTitle(customView);
		
		final CheckBox cbf = (CheckBox)customView.findViewById(R.id.pbmcb);
		cbf.setChecked(settings.getBoolean("shuffmode", false));
		cbf.setOnCheckedChangeListener(new ShuffleCheckListener());

		builder.setNegativeButton(ac.getString(R.string.s_cancel), new DialogClickListener(12));
		
		// The checked entry comes from "prepmode", defaulting to index 2 (repeat all), the same
		// default attachActivities uses.
		builder.setSingleChoiceItems(entries, settings.getInt("prepmode", 2), new DialogClickListener(13));
		
	    AlertDialog dialog = builder.create();
	    dialog.show();
    }	

	/**
	 * Turns "%20" into "+" and then decodes with the platform default encoding. Both forms
	 * therefore become a space, and so does any literal "+" in the input. For example, "a%20b"
	 * becomes "a+b" and then "a b".
	 */
	public static String urlDecode(String v)
	{
		v = v.replaceAll("%20", "\\+");
		return URLDecoder.decode(v);
	}

	/**
	 * URLEncoder writes spaces as "+", and this swaps them for "%20". A literal "+" was already
	 * encoded to "%2B", so it is not touched. For example, "a b&c" becomes "a+b%26c" and then
	 * "a%20b%26c".
	 */
	public static String urlEncode(String v)
	{
		String tmp = URLEncoder.encode(v);
		return tmp.replaceAll("\\+", "%20");
	}
	
	/**
	 * Writes each byte as two uppercase hex digits, high nibble first. For example, {0x0F,
	 * (byte)0xA0} gives "0FA0".
	 */
	public static String bytesToHex(byte[] bytes) 
	{
	    char[] hexChars = new char[bytes.length * 2];
	    for ( int j = 0; j < bytes.length; j++ ) 
	    {
	        // Masking with 0xFF stops sign extension: byte -1 becomes 255, so v >>> 4 is 15 rather
	        // than a negative index.
	        int v = bytes[j] & 0xFF;
	        hexChars[j * 2] = hexArray[v >>> 4];
	        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
	    }
	    return new String(hexChars);
	}
	
	/**
	 * Replaces everything from the last '.' with ".url", or appends ".url" when there is no dot.
	 * "movie.mkv" and "movie" both give "movie.url". The dot may sit in a directory name:
	 * "dir.v/file" gives "dir.url".
	 */
	public static String replaceExtensionWithUrl(String source)
	{
		int pos = source.lastIndexOf(".");
		String result;
		
		if(pos != -1)
			result = source.substring(0, pos).concat(".url");
		else
			result = source.concat(".url");
		
		return result;
	}
	
	public static String decodeSmbUrl(String source)
	{
		if(source == null)
			return "?";
		
		if(source.startsWith("smb://"))
		{
			if(!source.contains("@"))
				return source;
			
			String login = "";
			String password = "";
			String server_name = null;
			String exported_folder = null;
			String filepath = null;
			String element = null;
			
			if(!source.isEmpty())
			{
				int len = source.length();
				int pos0 = source.indexOf("://");
				int prot_end = pos0 + 3;
				int pos1 = pos0 + 3;
				
				int element_pos;
				
				element = source.substring(0, prot_end);
				element_pos = 0;
				
				boolean c2 = false;
				int marker2 = source.lastIndexOf("@");
				if(source.length() > 6)
					c2 = true;
				
				int tmp2 = -1;
				
				// last '@' before the first '/' separates the credentials from the host
				if(c2 && pos1 < len)
				{
					for(int i = pos1; i < len; i++)
					{
						if(source.charAt(i) == '@')
						{
							tmp2 = i;
						}
						else if(source.charAt(i) == '/')
						{
							break;
						}
					}
				}
				
				if(tmp2 < 0)
				{
					element = source.substring(pos1);
					login = "";
					password = "";
				}
				else
				{
					String tmp200 = source.substring(pos1, tmp2);
					// "user" sets only the login. "user:pass" and ":pass" set both, the latter
					// with an empty login. Three or more parts set neither, so the method later
					// returns the source unchanged.
					String[] parts = tmp200.split(":");
					if(parts != null)
					{
						if(parts.length == 2)
						{
							login = parts[0];
							password = parts[1];
						}
						else if(parts.length == 1)
						{
							if(!parts[0].isEmpty())
								login = parts[0];
						}
					}
					
					element = source.substring(tmp2 + 1);
				}
				
				int pos7 = -1;
				int eo = element.indexOf("/");
				if(eo < 0)
					pos7 = -1;
				else
					pos7 = eo;
				
				if(pos7 >= 0)
				{
					server_name = element.substring(0, pos7);
					element_pos = pos7 + 1;
					
					int pos3 = -1;
					
					int tmpXX1 = element.indexOf("/", element_pos);
					
					if(tmpXX1 < 0)
						pos3 = -1;
					else
						pos3 = tmpXX1;
					
					if(pos3 < 0)
					{
						exported_folder = element.substring(element_pos);
					}
					else
					{
						exported_folder = element.substring(element_pos, pos3);
						
						filepath = element.substring(pos3 + 1);
					}
				}
			}			
					
			// Rebuilding and splitting again decides the outcome. "user:" splits to one part and
			// ":" splits to none, and both return the source as given. Only two parts go on to
			// decryption.
			String par1 = login + ":" + password;
				
			
			String[] parts = par1.split(":");
			if(parts != null)
			{
				if(parts.length == 2)
				{
					try 
					{
						// The hex text is turned into bytes and decrypted with a key derived from
						// cipherKey. Any exception thrown there, such as bad hex, makes the method
						// return the original URL.
						byte[] rn = AppUtils.aesDecrypt(AppUtils.deriveAesKey(BSPMisc.cipherKey), AppUtils.hexToBytes(parts[1]));
						
						// The plaintext is URL-encoded so characters like ':', '@' or '/' in a
						// password do not break the URL. encryptSmbUrl URL-decodes before
						// encrypting, so the two methods round-trip.
						par1 = BSPMisc.urlEncode(new String(rn));
					} 
					catch (Exception e) 
					{
						return source;
					}
				}
				else if(parts.length == 1 || parts.length == 0)
				{
					return source;
				}
				
				// The host, share and path after the credentials are reattached as they were in
				// the input.
				return "smb://" + parts[0] + ":" + par1 + "@" + element;
			}
			
			source = "smb://" + element;
		}
		
		return source;
	}

	/**
	 * Undoes one attachActivities call. Only when the count falls to zero or below are both
	 * activity references cleared. Resetting the count to 0 keeps extra releases from driving it
	 * negative. For example, after two attaches the first release leaves the count at 1 and keeps
	 * both references.
	 */
	public static synchronized void releaseActivities()
	{
		if(--refCount > 0)
			return;
		
        mainActivity = null;
        currentActivity = null;
        
        refCount = 0;
	}
	
	/**
	 * The inverse of decodeSmbUrl. The URL-decoded password is encrypted to hex with cipherKey,
	 * and login, host and path are kept. Null gives null. Running it on an already encrypted URL
	 * would encrypt the hex a second time, so it expects a plain password.
	 */
	public static String encryptSmbUrl(String source)
	{
		if(source == null)
			return null;
		
		if(source.startsWith("smb://"))
		{
			if(!source.contains("@"))
				return source;
			
			String login = "";
			String password = "";
			String server_name = null;
			String exported_folder = null;
			String filepath = null;
			String element = null;
			
			if(!source.isEmpty())
			{
				int len = source.length();
				int pos0 = source.indexOf("://");
				int prot_end = pos0 + 3;
				int pos1 = pos0 + 3;
				
				int element_pos;
				
				element = source.substring(0, prot_end);
				element_pos = 0;
				
				boolean c2 = false;
				int marker2 = source.lastIndexOf("@");
				if(source.length() > 6)
					c2 = true;
				
				int tmp2 = -1;
				
				// last '@' before the first '/' separates the credentials from the host
				if(c2 && pos1 < len)
				{
					for(int i = pos1; i < len; i++)
					{
						if(source.charAt(i) == '@')
						{
							tmp2 = i;
						}
						else if(source.charAt(i) == '/')
						{
							break;
						}
					}
				}
				
				if(tmp2 < 0)
				{
					element = source.substring(pos1);
					login = "";
					password = "";
				}
				else
				{
					String tmp200 = source.substring(pos1, tmp2);
					String[] parts = tmp200.split(":");
					if(parts != null)
					{
						if(parts.length == 2)
						{
							login = parts[0];
							password = parts[1];
						}
						else if(parts.length == 1)
						{
							if(!parts[0].isEmpty())
								login = parts[0];
						}
					}
					
					element = source.substring(tmp2 + 1);
				}
				

				int pos7 = -1;
				
				int eo = element.indexOf("/");
				if(eo < 0)
					pos7 = -1;
				else
					pos7 = eo;
				
				if(pos7 >= 0)
				{
					server_name = element.substring(0, pos7);
					element_pos = pos7 + 1;
					
					int pos3 = -1;
					
					int tmpXX1 = element.indexOf("/", element_pos);
					
					if(tmpXX1 < 0)
						pos3 = -1;
					else
						pos3 = tmpXX1;
					
					if(pos3 < 0)
					{
						exported_folder = element.substring(element_pos);
					}
					else
					{
						exported_folder = element.substring(element_pos, pos3);
						
						filepath = element.substring(pos3 + 1);
					}
				}
			}			
					
			String par1 = login + ":" + password;
				
			
			String[] parts = par1.split(":");
			if(parts != null && parts.length > 0)
			{
				if(parts.length == 2)
				{
					try 
					{
						String enc_ep =	AppUtils.aesEncryptHex(BSPMisc.cipherKey, 
																BSPMisc.urlDecode(parts[1]));
						
						par1 = enc_ep;
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						// An encryption failure returns an empty string, not the input, so callers
						// receive "" in that case.
						return "";
					}
				}
				else if(parts.length == 1)
				{
					// A login without a password needs no encryption, so the URL is kept as given.
					return source;
				}
				
				return "smb://" + parts[0] + ":" + par1 + "@" + element;
			}
			
			source = "smb://" + element;
		}
		
		return source;
	}

	/**
	 * Returns the text after the last '.', lowercased. "Video.MKV" gives "mkv". No dot gives "",
	 * and so does a trailing dot. A dot in a directory name counts too: "a.b/c" gives "b/c".
	 */
	public static String getFileExtension(String fname)
	{
		if(fname == null)
			return "";
		
		int pos = fname.lastIndexOf(".");
		if(pos == -1)
			return "";

		return fname.substring(pos + 1).toLowerCase();
	}
	
	static public String getCachePath()
	{
		if(cachePath != null)
		{
			return cachePath;
		}
		else
		{
			return "/sdcard/.cache";
		}
	}

	/**
	 * Opens a content URI read-only through mainActivity's resolver. detachFd hands the raw
	 * descriptor number to the caller, who then owns it and must close it. A failure, including a
	 * null mainActivity raising inside the try, returns 0.
	 */
	public static int getFDForCont(String urlstring)
	{
		int cfd = 0;
		Uri u = Uri.parse(urlstring);

        try 
        {
            final ParcelFileDescriptor fpfd = mainActivity.getContentResolver().openFileDescriptor(u, "r");
            if(fpfd != null)
            {
	            cfd = fpfd.detachFd();
            }
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        
        return cfd;
	}
	
	public static String getLocale()
	{
		Locale l1 = Locale.getDefault();
		// Locale.toString gives forms like "en_US", language and country joined by '_'.
		return l1.toString();
	}
	
    public static String getNLibPath()
    {
        return BPApplication.instance.getApplicationInfo().nativeLibraryDir;
    }	

    public static String getFileName(String path)
    {
    	String result = path;
    	if(path == null)
    		return "";
    	// Takes the part after the last path separator, '/' on Android. "/a/b.mp3" gives "b.mp3",
    	// and a name with no separator comes back whole.
    	int pos = result.lastIndexOf(File.separatorChar);
    	if(pos != -1)
    		result = result.substring(pos + 1);
    	return result;
    }    
	    
    public static String getParentPath(String path)
    {
    	if(path == null)
    		return "";
    	String result = path;
    	// Cuts at the last '/'. "/a/b.mp3" gives "/a", "/x" gives "", and a path with no '/' comes
    	// back unchanged.
    	int pos = result.lastIndexOf("/");
    	if(pos != -1)
    		result = result.substring(0, pos);
    	return result;
    }
	

	public static boolean isSMB2()
	{
		return smb2Enabled;
	}


    public static String getHostFromUrl(String url)
    {
    	if(url == null)
    		return "";
    	
    	int e = url.lastIndexOf("@");
    	
    	if(e != -1)
    	{
    		return url.substring(e + 1);
    	}
    	else
		{
    		int r = url.lastIndexOf(":");
    		if(r != -1)
    		{
    			r = r + 3;
    			if(r <= url.length())
    				return url.substring(r);
    		}
		}
    	
    	return "";
    }	

    public static int getAdBannerResId(Activity ac) 
    {
		int screenSize = ac.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK; 
		boolean xlarge = (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE); 
		Display dsd0 = ac.getWindowManager().getDefaultDisplay();
		int mDW = 0, mDH = 0;
		
		if(dsd0.getWidth() != dsd0.getHeight())
		{
			int width = dsd0.getWidth();
			int height = dsd0.getHeight();
		}

 		Display dsd2 = ac.getWindowManager().getDefaultDisplay();
		if(dsd2 != null)
		{
	 		mDW = dsd2.getWidth();
	 		mDH = dsd2.getHeight();
		}		

		// The widest banner (ad1h) is used when the display is at least 900 wide, or at least 728
		// wide on an xlarge screen. Otherwise widths under 468 get ad3h and the rest get ad2h. For
		// example, 800 on xlarge gives ad1h, 800 elsewhere gives ad2h, and 400 gives ad3h.
		if((mDW < 728 || !xlarge) && mDW < 900)
		{
			if(mDW < 468)
				return R.drawable.ad3h;
			else
				return R.drawable.ad2h;
		}	
		else
			return R.drawable.ad1h;
    }
    
    /**
     * The result is computed once and then served from cachedFlags, so later locale changes or
     * package installs are not seen until the process restarts. When the "tmpprefbeat" preference
     * is set, or the country is in the list below, the value stays 15 with no package checks.
     */
    public static int getPurchaseFlags(ContextWrapper aw)
    {
    	if(cachedFlags >= 0)
    		return cachedFlags;
    	
    	String localeName = "";
    	
    	Resources res = aw.getResources();
    	if(res != null)
    	{
        	Configuration cnfg = res.getConfiguration();
        	if(cnfg != null)
        	{
        		Locale lc = cnfg.locale;
        		if(lc != null)
        		{
        			// The country code is upper-cased so the comparisons below match regardless of
        			// case.
        			localeName = lc.getCountry();
        			if(!localeName.isEmpty())
        				localeName = localeName.toUpperCase();
        		}
        	}
    	}
    	
    	SharedPreferences sp = aw.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(aw), 0);
    	// A missing preferences object counts as false.
    	boolean dbflag = (sp != null ? sp.getBoolean("tmpprefbeat", false) : false);
    	
    	
		int pFlags = 15;
		
		boolean tmpFlag = true;
		
		if(
				dbflag || 
				localeName.startsWith("A") || 
				localeName.startsWith("B") ||
				localeName.equals("SI") ||
				localeName.equals("HR") ||
				localeName.equals("RU") ||
				localeName.equals("RO") ||
				localeName.equals("ES") ||
				localeName.equals("RS") ||
				localeName.equals("SK") ||
				localeName.equals("DE") ||
				localeName.equals("FR") ||
				localeName.equals("CZ") ||
				localeName.equals("GR") ||
				localeName.equals("PT") ||
				localeName.equals("UA") ||
				localeName.equals("TR") ||
				localeName.equals("CH") ||
				localeName.equals("SE") ||
				localeName.equals("ZA") ||
				localeName.equals("SG") ||
				localeName.equals("PL") ||
				localeName.equals("NO") ||
				localeName.equals("NL") ||
				localeName.equals("LV") ||
				localeName.equals("IT") ||
				localeName.equals("IN") ||
				localeName.equals("HU") ||
				localeName.equals("HK") ||
				localeName.equals("FI") ||
				localeName.equals("EE") ||
				localeName.equals("DK") ||
				localeName.equals("CY") ||
				localeName.equals("CN")
				)
			{
				tmpFlag = false;
			}			
		
		if(tmpFlag)
		{
			ModuleManagerComponent component;
			// lazily create the shared module manager component
			synchronized (ModuleManagerHolder.class)
			{
				// The holder is read and filled under its class lock, so concurrent first calls
				// create just one component. The application context is preferred, with aw used
				// when it is null.
				component = ModuleManagerHolder.instance;
				if(component == null)
				{
					Context appContext = aw.getApplicationContext();
					ModuleContext moduleContext = new ModuleContext(appContext == null ? aw : appContext);
					component = ModuleManagerHolder.instance = new ModuleManagerComponent(moduleContext);
				}
			}

			// When "plgd2" is not among the installed modules the value restarts at 2. Each bit
			// below is then ORed in per package. For example, country "US" with only a d3 package
			// installed gives 2 | 4 = 6. When "plgd2" is present the value stays 15 and the ORs
			// change nothing.
			final boolean hasBeatPkg = ((ModuleManager) ((ManagerProvider) component.managerProvider).get()).getInstalledModules().contains("plgd2");
			if(!hasBeatPkg)
				pFlags = 2;

			
			PackageManager pm = aw.getPackageManager();
			
			if(isPackageInstalled(pm, "com.nortalix.bspandroid.data.d1") || isPackageInstalled(pm, "com.bplayer.android.data.d1"))
				pFlags |= 1; 
			
			if(isPackageInstalled(pm, "com.nortalix.bspandroid.data.d3") || isPackageInstalled(pm, "com.bplayer.android.data.d3"))
				pFlags |= 4;
			
			if(isPackageInstalled(pm, "com.nortalix.bspandroid.data.d4") || isPackageInstalled(pm, "com.bplayer.android.data.d4") || isPackageInstalled(pm, "d4.data.bspandroid.nortalix.com"))
				pFlags |= 8;
		}
		
    	cachedFlags = pFlags;
    	
		return pFlags;
    }

    /**
     * Finds the file-system path behind a content URI by reading the /proc/self/fd link of its
     * open descriptor. A descriptor target like "/storage/emulated/0/Movies/a.mp4" is returned as
     * is. Try-with-resources closes the descriptor, and any exception, including a null
     * descriptor, gives null.
     */
    public static String resolveFdPath(Context context, Uri uri)
    {
        ContentResolver resolver = context.getContentResolver();
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r"))
        {
            // resolve the real file behind the descriptor via procfs
            String path = Os.readlink(new File("/proc/self/fd/" + pfd.getFd()).getAbsolutePath());
            // Rejects empty or relative targets, such as pipe or socket names, and targets under
            // /proc/ or /fd/. Only a real absolute path is handed back.
            if(TextUtils.isEmpty(path) || path.charAt(0) != '/' || path.startsWith("/proc/") || path.startsWith("/fd/"))
                return null;
            return path;
        }
        catch (Exception e)
        {
            return null;
        }
    }
	
    /**
     * Only NameNotFoundException maps to false; any other exception from the package manager
     * propagates.
     */
    public static boolean isPackageInstalled(PackageManager pm, String name)
    {
        try
        {
           pm.getPackageInfo(name, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
           return false;
        }
        return true;
    }  

    public static boolean isNetworkUrl(String url)
	{
		if(url == null)
			return false;
		
		return url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://") ||
			   url.toLowerCase().startsWith("rtsp://") || url.toLowerCase().startsWith("mms://") ||
			   url.toLowerCase().startsWith("rtmp://") || url.toLowerCase().startsWith("smb://");
	}

    public static String getStringPreference(Context context, String strpref, String defval) 
    { 
        // When the preferences object is null this returns "" rather than defval.
        String          val = "";
	    SharedPreferences prefs = PrefsHelper.getDefaultSharedPreferences(context);
	    if(prefs != null) 
	        val = prefs.getString(strpref, defval);		

	    return val;
		
    }
    
	/**
	 * For example, 3725000 ms gives "01:02:05". Hours are not capped, so 100 hours prints as
	 * "100:00:00".
	 */
	public static String formatHourMinSec(long mills)
    {
    	int tf = (int)(mills / 1000);
    	
    	int hours = tf / 3600;
    	int rest = tf - hours * 3600;
    	int mins = rest / 60;
    	int secs = rest % 60;

    	return String.format("%02d:%02d:%02d", hours, mins, secs);
    }    
	
	/**
	 * Returns the stored "pssdir1" path. On the first call it picks Pictures/Screenshots on
	 * mounted external storage, or "/sdcard/Screenshots" otherwise, and saves it. Later calls
	 * reuse the saved value even if the storage state changes.
	 */
	public static String getScreenshotDir(HostActivity ac)
	{
		SharedPreferences sharedPref = ac.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(ac), 0);
		String spath = sharedPref.getString("pssdir1", null);
		
		if(spath == null)
		{
			spath = "/sdcard/Screenshots";
			
			String state = Environment.getExternalStorageState();			
			if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
			{
				String tmp;
				
				tmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
				if(tmp != null)
					tmp = tmp.concat("/Screenshots");
				
				if(tmp != null)
					spath = tmp;
			}
			
	        SharedPreferences.Editor editor = sharedPref.edit();
	    	if(editor != null) 
	    	{
	    	  editor.putString("pssdir1", spath);
		      editor.apply();
	    	}
		}

		return spath;
	}
	
	public static String getExternalStoragePath()
	{
		String result = "/sdcard";
		
		String state = Environment.getExternalStorageState();			
		// Falls back to "/sdcard" unless external storage reports mounted or mounted read-only.
		if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
			result = Environment.getExternalStorageDirectory().getAbsolutePath();

		return result;
	}
	
	public static Drawable getTintedDrawable(int resource, FragmentActivity context) 
	{
		Drawable result = ContextCompat.getDrawable(context, resource);
		
		// In the dark theme the drawable is tinted white with SRC_ATOP, which keeps its alpha
		// shape. In the light theme it is returned untinted.
		if(!ThemeSettings.lightTheme)
			result.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

		return result;
	}
	
	public static String md5Hex(String message) 
	{
		try 
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			// getBytes uses the platform default charset, so non-ASCII input hashes differently
			// under different defaults. The result is 32 uppercase hex characters; null means MD5
			// is unavailable.
			md.update(message.getBytes());
			return BSPMisc.bytesToHex(md.digest());
		} 
		catch (NoSuchAlgorithmException e) 
		{
			return null;
		}
	}
	
	public static String sha1Hex(String message) 
	{
		try 
		{
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.reset();
			// Same scheme as md5Hex, giving 40 uppercase hex characters, or null if SHA-1 is
			// unavailable.
			md.update(message.getBytes());
			return BSPMisc.bytesToHex(md.digest());
		} 
		catch (NoSuchAlgorithmException e) 
		{
			return null;
		}
	}
	
	
	/**
	 * The first argument becomes currentActivity and the second mainActivity, and each call
	 * overwrites both. Each call must be matched by one releaseActivities. It also reloads
	 * prepMode and may switch SMB2 off from preferences.
	 */
	public static synchronized void attachActivities(BSPMain_new mca, BSPMain_new ma)
	{
        refCount++;

		currentActivity = mca;
		mainActivity = ma;
		
		SharedPreferences sp = PrefsHelper.getDefaultSharedPreferences(BPApplication.instance);
        prepMode = sp.getInt("prepmode", 2);
        
        if(sp.getBoolean("prfusesmb1", false))
        	smb2Enabled = false;
	}
	
    /**
     * Codes 2, 1 and 0 map to their own fields, 1000 and 1001 both give fallbackValue, and any
     * other code gives defaultStatusValue.
     */
    public static int getStatusValue(int stat)
    {
    	switch(stat)
    	{
    	    	case 2:
    	    	return secondStatusValue;
    	    	
    	    	case 1:
    	    	return defaultStatusValue;
    	    	
    	    	case 0:
    	    	return zeroStatusValue;
    	    	case 1000:
    	    		return fallbackValue;

    	    	case 1001:
    	    		return fallbackValue;
    	    	default:
    	    		return defaultStatusValue;
    	}
    }

	public static void initCacheDir(HostActivity ac) 
	{
		// Only the first call with cachePath unset does any work; later calls keep whatever path
		// was chosen then.
		if(cachePath == null)
		{
			SharedPreferences sharedPref = ac.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(ac), 0);
			// resolveCacheDir runs here whichever branch is taken. Its side effects, creating the
			// external files directory and storing "pcustcdir", therefore happen on that first
			// call.
			String cdir = resolveCacheDir(ac, sharedPref);
			
			// "pusedefc" defaults to true, which selects the app's internal cache directory.
			boolean ui = sharedPref.getBoolean("pusedefc", true);
			
			if(ui)
			{
				File c = ac.getCacheDir();
				
				if(c == null)
					cachePath = "/sdcard/.cache";
				else
					cachePath = c.getAbsolutePath();
			}
			else
			{
		        cachePath = resolveCacheDir(ac, sharedPref);
		        
		        if(cachePath == null)
		        	cachePath = "/sdcard/.cache";
				
				// Creates the chosen directory if it does not exist yet.
				new File(cachePath).mkdirs();
			}
		}
		
	}

	/**
	 * A stored "pcustcdir" other than "*" is returned as is, with no checks. "*" or null means
	 * none has been picked. The app-specific external files directory is then tried; if it is
	 * writable, it is saved and returned. If it exists but is not writable, the internal cache
	 * directory is returned and not saved. Otherwise the internal cache directory is used, or
	 * "/sdcard/.cache" when there is none.
	 */
	public static String resolveCacheDir(HostActivity ac, SharedPreferences prefs)
	{
		String cdir = prefs.getString("pcustcdir", "*");
		if(cdir == null || cdir.equals("*"))
		{
			// app-specific external files directory
			File d1 = ac.getExternalFilesDir(null);
			if(d1 != null)
				d1.mkdirs();
			
			if(d1 != null && d1.isDirectory() && d1.exists())
			{
				d1.mkdirs();
				
				if(d1.isDirectory() && d1.exists() && d1.canWrite())
				{
					SharedPreferences.Editor editor = prefs.edit();
					cdir = d1.getAbsolutePath();
					editor.putString("pcustcdir", cdir);
					// commit() writes synchronously, so the chosen path is stored before it is
					// returned. Later calls read it back instead of probing again.
					editor.commit();
					return cdir;
				}
				
				return ac.getCacheDir().getAbsolutePath();
			}
			
			File d2 = ac.getCacheDir();
			if(d2 == null)
				cdir = "/sdcard/.cache";
			else
				cdir = d2.getAbsolutePath();
		}
		
		return cdir;
	}
}
