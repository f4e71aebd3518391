/*
 * Builds JPEG thumbnails and reads media tags for a batch of files on one minimum-priority
 * background thread, reporting progress to a Handler. A static singleton is created by init,
 * configured through the setCurrent methods and started by start2. Each return path of run clears
 * instance and worker, so isRunning turns false and a later init can succeed. For each eligible
 * item, run hashes the file length and name into a cache key, has native genThumbnail fill a pixel
 * buffer and a MediaInfo, centres the frame on a black canvas and writes a .tjpg file. For library
 * lists it also stores the tags in the database.
 */
package com.nortalix.bsplayeran;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import jcifs.smb.SmbFile;

public class BSPThumbMaker implements Runnable{
	
	/**
	 * Sent twice per batch: first with arg1 3 and the pending item count, and at the end with arg1
	 * 2 and arg2 1 if any title was read.
	 */
	public static final int THMBMSG_START = 1000;
	/**
	 * Carries the percent done in arg1, the item index in arg2 and, in obj, whether a title was
	 * found for that item.
	 */
	public static final int THMBMSG_PROGRESS = 1001;
	public static int createdCount = 0;
	public static int failedCount = 0;
	public static boolean paused = false;

	
	private int thumbWidth;
	private int thumbHeight;
	private Handler handler;
	private Context context;
	private String[] paths = null;
	private MediaList list = null;
	/**
	 * Once set, the worker leaves its item loop at the next check; it is set only together with an
	 * abtg call, which can stop native work already in progress.
	 */
	private boolean cancelled = false;
	/**
	 * Suppresses the final THMBMSG_START message, so the receiver gets no completion notice after
	 * finishCurrent.
	 */
	private boolean cancelFinish = false;
	private boolean audioOnly = false;
	/**
	 * When true, run closes the list and drops its reference after the loop.
	 */
	private boolean closeList = false;
	
	private static BSPThumbMaker instance = null;
	private static Thread worker = null;
	/**
	 * Reset to 0 when a batch starts and incremented when it ends.
	 */
	private static AtomicInteger attempts = new AtomicInteger(0);
	private String thumbDir;
	
	private native int getFFVer(int param);
	private native int genThumbnail(String mediaPath, int width, int height, ByteBuffer pixels, MediaInfo mi);
	private native void abtg();
	private static native int initThumbGen(Object jsurfaceView);
	private native void deInitThumbGen();
	
	/**
	 * Clears every field so a value from the previous item cannot be stored for the next one;
	 * filled stays 0 unless the native call sets it.
	 */
	public static final void resetInfo(MediaInfo mi)
	{
		mi.filled = 0;
		mi.title = null;
		mi.artist = null;
		mi.album = null;
		mi.genre = null;
		mi.fmt = null;
		mi.length = 0;
		mi.video_width = 0;
		mi.video_height = 0;
		mi.fps = 0;
		mi.bit_rate = 0;
		mi.sample_rate = 0;
		mi.channels = 0;
		mi.item_type = 0;
	}
	
	
	public BSPThumbMaker(Handler handler, int thumbWidth, int thumbHeight, Context context)
	{
		this.handler = handler;
		this.thumbWidth = thumbWidth;
		this.thumbHeight = thumbHeight;
		this.context = context;
	}
	
	/**
	 * Returns false while a batch exists, including one still running; it only builds the
	 * instance, and start2 must be called to begin work.
	 */
	public static synchronized boolean init(Handler handler, int thumbWidth, int thumbHeight, Context context)
	{
		if(BSPThumbMaker.instance != null)
			return false;
		BSPThumbMaker.instance = new BSPThumbMaker(handler, thumbWidth, thumbHeight, context);
		return true;
	}
	
	public static synchronized void cancelCurrent()
	{
		if(BSPThumbMaker.instance != null)
			BSPThumbMaker.instance.cancel();
	}
	
	public static synchronized void finishCurrent()
	{
		if(BSPThumbMaker.instance != null)
			BSPThumbMaker.instance.cancelAndFinish();
	}
	
	public static synchronized void setCurrentDir(String thumbDir)
	{
		if(BSPThumbMaker.instance != null)
			BSPThumbMaker.instance.setThumbDir(thumbDir);
	}
	
	public static synchronized void setCurrentList(MediaList list, boolean closeList)
	{
		if(BSPThumbMaker.instance != null)
			BSPThumbMaker.instance.setList(list, closeList);
	}
	
	public static synchronized void setCurrentAudioOnly(boolean audioOnly)
	{
		if(BSPThumbMaker.instance != null)
			BSPThumbMaker.instance.setAudioOnly(audioOnly);
	}
	
	public static synchronized boolean isRunning()
	{
		return (BSPThumbMaker.instance != null);
	}
	
	/**
	 * Starts at most one worker; it does nothing before init or while a worker is already set.
	 */
	public static synchronized void start2()
	{
		if(BSPThumbMaker.instance != null && BSPThumbMaker.worker == null)
		{
			BSPThumbMaker.worker = new Thread(BSPThumbMaker.instance);
			BSPThumbMaker.worker.setPriority(Thread.MIN_PRIORITY);
			BSPThumbMaker.worker.start();
		}
	}
	
	private void setThumbDir(String thumbDir)
	{
		this.thumbDir = thumbDir;
	}
	
	private void setList(MediaList list, boolean closeList)
	{
		this.list = list;
		this.closeList = closeList;
	}
	
	private void setAudioOnly(boolean audioOnly)
	{
		this.audioOnly = audioOnly;
	}
	
	private void cancel()
	{
		if(!this.cancelled)
		{
			this.abtg();
			this.cancelled = true;
		}
	}
	
	/**
	 * Calls abtg only if cancel has not already done so, but always marks the batch to finish
	 * without the completion message.
	 */
	private void cancelAndFinish()
	{
		if(this.cancelled)
			this.cancelFinish = true;
		else
		{
			this.abtg();
			this.cancelled = true;
			this.cancelFinish = true;
		}
	}
	
	/**
	 * Returns 0 for a malformed URL or a jcifs.smb.bb error from the size query; that 0 then
	 * becomes part of the cache key.
	 */
	private long getSmbLength(String url)
	{
		long ret = 0;
		try
		{
			SmbFile file = new SmbFile(url);
			if(file == null)
				return ret;
			try
			{
				ret = file.C();
			}
			catch(jcifs.smb.bb e)
			{}
		}
		catch(MalformedURLException e)
		{
		}
		return ret;
	}
	
	public void run()
	{
		// Gives up before any work if the native libraries fail to load, the generator fails to
		// initialise, or there is nothing to process, releasing the singleton.
		if(!BSPCfd.loadNativeLibs(context)
			|| this.initThumbGen(this.context) != 0 
			|| (this.list == null && (this.paths == null || this.paths.length <= 0)) 
			|| (this.list != null && this.list.getCount() <= 0))
		{
			synchronized(BSPThumbMaker.class)
			{
				BSPThumbMaker.worker = null;
				BSPThumbMaker.instance = null;
			}
			return;		
		}
		// native library version check
		if(this.getFFVer(1) != 0x343065 || this.getFFVer(2) != 0x371368 || this.getFFVer(3) != 0x372765)
		{
			synchronized(BSPThumbMaker.class)
			{
				BSPThumbMaker.worker = null;
				BSPThumbMaker.instance = null;
			}
			return;
		}
		
		// Cancelled before the first item, so only the native generator needs undoing.
		if(this.cancelled)
		{
			synchronized(BSPThumbMaker.class)
			{
				this.deInitThumbGen();
				BSPThumbMaker.worker = null;
				BSPThumbMaker.instance = null;
			}
			return;
		}
		
		BSPThumbMaker.attempts.set(0);
		
		int count = 0;
		int title_count = 0;
		int processed_count = 0;
		boolean skip_png = false;
		boolean is_smb = false;
		boolean from_list = false;
		boolean skip_audio = false;
		boolean mt_known = false;
		
		ByteBuffer pixels;
		Bitmap thumb = null;
		Bitmap thumbSrc = null;
		int ret, x, y, tw, th;
		Rect rs, rd;
		Canvas canvas = null;
		LibraryDatabase libDatabase = null;
		MediaInfo mi = null;
		long unibits = 0;
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
		boolean gen_lan = false;
		// SMB items are processed only in audio-only mode or when the pthmblan preference is on,
		// which defaults to true.
		if(prefs != null)
			gen_lan = this.audioOnly || prefs.getBoolean("pthmblan", true);
		
		// Extensions eligible for processing; rar is accepted only in audio-only mode.
		final String mrl_exts = "asf,avi,divx,m2v,m4v,m2p,m2ts,mts,mkv,mp4,mov,flv,mpeg,mpg,ogm,ogv,rmvb,vob,wmv,wtv,3gp,ts,m2ts,webm," + (this.audioOnly ? "rar," : "") + "mp3,mp2,ape,flac,ogg,wav,wma,opus,m4a";
		String thumbCache = PrefsHelper.getThumbDir();
		PowerManager pm;
		PowerManager.WakeLock lock = null;
		
		synchronized(BSPThumbMaker.class)
		{
			pm = (PowerManager)this.context.getSystemService(Context.POWER_SERVICE);
			if(pm != null)
			{
				// Keeps the device awake with the screen on for the whole batch; the lock is
				// released after the loop.
				lock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "NortaLixWL");
				if(lock != null)
					lock.acquire();
			}
			
			if(this.paths != null)
				count = this.paths.length;
			else
				count = this.list.getCount();
			// RGB_565 uses two bytes per pixel, so a 160 by 120 thumbnail needs 38400 bytes, plus
			// 16 spare.
			pixels = ByteBuffer.allocateDirect(this.thumbWidth * 2 * this.thumbHeight + 16);
			thumb = Bitmap.createBitmap(this.thumbWidth, this.thumbHeight, Bitmap.Config.RGB_565);
			thumbSrc = Bitmap.createBitmap(this.thumbWidth, this.thumbHeight, Bitmap.Config.RGB_565);
			canvas = new Canvas(thumb);
		
			if(this.list != null)
			{
				// A list of type 2 is treated as a LibraryList, which supplies per-item flags and
				// the tag database.
				if(this.list.getListType() == 2)
					from_list = true;
				MediaItem mit;
				// count the items that still need a thumbnail or tag info
				for(int i=0; i<count; i++)
				{
					mit = (MediaItem)this.list.getItem(i);
					if(mit == null)
					{
						// A missing item cancels the whole count, so count becomes 0 below and
						// nothing is processed.
						processed_count = 0;
						break;
					}
					if(!mit.isDirectory())
					{
						String ext = PrefsHelper.getExtension(mit.getName());
						if(mrl_exts.contains(ext))
						{
							skip_audio = "mp3,mp2,ape,flac,ogg,wav,wma,opus,m4a".contains(ext);
							String st = this.list.getPath(i);
							if(st != null && st.startsWith("smb://") && !gen_lan)
								continue;
							// Flag bit 1 marks tags as stored and bit 8 marks audio that gave no
							// picture; the default 9 has both set. Audio-only mode clears bit 8 so
							// such audio is tried again.
							unibits = 9;
							if(from_list)
							{
								unibits = ((LibraryList)this.list).getItemFlags(i);
								if(this.audioOnly)
									unibits &= ~8L;
							}
							String md5 = PrefsHelper.getHash("" + mit.getSize() + PrefsHelper.getFileName(mit.getName()));
							// An item counts when its thumbnail is missing and it is not flagged
							// pictureless audio, or when its tags are not yet stored. With an
							// existing .tjpg and flags 9 it is skipped; with flags 8 it still
							// counts for its tags.
							if(!((new File(thumbCache + "/" + md5 + ".tjpg")).exists() || (skip_audio && (unibits & 8) == 8)) || (unibits & 1) != 1)
								processed_count++;
						}
					}
				}
				if(processed_count > 0)
				{
					Message msg = this.handler.obtainMessage(BSPThumbMaker.THMBMSG_START);
					msg.arg1 = 3;
					msg.arg2 = processed_count;
					this.handler.sendMessage(msg);
				}
				else
					count = 0;
			}		
		}

		int done_count = 0;
		mi = new MediaInfo();
		unibits = 9;
		if(from_list)
			libDatabase = ((LibraryList)this.list).getDatabase();
		String mrl = null;
		String md5 = null;
		String thumb_path = null;
		for(int i=0; i<count; i++)
		{
			// The choice of item is made under the class lock, which the static setters also hold
			// while they change the list, audio-only mode and cancel state.
			synchronized(BSPThumbMaker.class)
			{
				if(this.paths != null)
				{
					mrl = this.paths[i];
					skip_audio = false;
					is_smb = false;
					skip_png = false;
				}
				else
				{
					if(this.cancelled)
						break;
					MediaItem mit = (MediaItem)this.list.getItem(i);
					if(mit == null || mit.isDirectory())
						continue;
					mrl = this.list.getPath(i);
					is_smb = mrl != null && mrl.startsWith("smb://");
					if(is_smb && !gen_lan)
						continue;
					String ext = PrefsHelper.getExtension(mit.getName());
					if(!mrl_exts.contains(ext))
						continue;
					skip_audio = "mp3,mp2,ape,flac,ogg,wav,wma,opus,m4a".contains(ext);
					unibits = 9;
					if(from_list)
					{
						unibits = ((LibraryList)this.list).getItemFlags(i);
						if(this.audioOnly)
							unibits &= ~8L;													
					}
					md5 = PrefsHelper.getHash("" + mit.getSize() + PrefsHelper.getFileName(mit.getName()));
					thumb_path = thumbCache + "/" + md5 + ".tjpg";
					// When the thumbnail already exists, genThumbnail gets a null buffer below, so
					// only the tags are read.
					skip_png = (new File(thumb_path)).exists() || (skip_audio && (unibits & 8) == 8);
					if(skip_png && (unibits & 1) == 1)
						continue;
				}
			}
			
			if(this.cancelled)
				break;
			
			if(mrl!= null)
			{
				long len;
				if(is_smb)		
					len = this.getSmbLength(mrl);
				else
				{
					File f = new File(mrl);
					len = f.length();
				}
				// The key is rebuilt from the measured file length, local or over SMB, and the
				// file is written under thumbDir from setCurrentDir. If hashing gives null, the
				// bare file name is used.
				md5 = PrefsHelper.getHash("" + len + PrefsHelper.getFileName(mrl));
				if(md5 == null)
					md5 = PrefsHelper.getFileName(mrl);
				thumb_path = this.thumbDir + "/" + md5 + ".tjpg"; 
				File f = new File(thumb_path);
				if(f != null && (!f.exists() || (unibits & 1) != 1))
				{
					((Buffer)pixels).position(0);
					mt_known = false;
					try
					{
						if(from_list)
							this.resetInfo(mi);
						// A positive result packs the decoded width into the high 16 bits and the
						// height into the low 16, for example 0x00A00078 gives 160 by 120.
						ret = this.genThumbnail(mrl, this.thumbWidth, this.thumbHeight, skip_png ? null : pixels, mi);
						
						// Audio that decoded without a picture is turned into -200, which writes
						// no file and flags the item.
						if(skip_audio && ret == 0)
							ret = -200;
						
						// Tags are written only for library items whose bit 1 is still clear and
						// for which the native call filled the MediaInfo.
						if(from_list && (unibits & 1) != 1 && mi.filled != 0)
						{
							long id = this.list.getItemId(i);
							ContentValues tags = new ContentValues();
							if(mi.title != null)
							{
								title_count = 1;
								mt_known = true;
								tags.put("name", mi.title);
							}
							if(mi.artist != null)
							{
								long mid = libDatabase.findArtist(mi.artist);
								if(mid == 0)
									mid = libDatabase.addArtist(mi.artist);
								tags.put("id_artist", mid);
							}
							if(mi.album != null)
							{
								long mid = libDatabase.findAlbum(mi.album);
								if(mid == 0)
									mid = libDatabase.addAlbum(mi.album);
								tags.put("id_album", mid);
							}
							if(mi.genre != null)
							{
								long mid = libDatabase.findGenre(mi.genre);
								if(mid == 0)
									mid = libDatabase.addGenre(mi.genre);
								tags.put("id_genre", mid);
							}
							if(mi.fmt != null)
								tags.put("fmt", mi.fmt);
							tags.put("mt", mi.item_type);
							tags.put("mlength", mi.length);
							// Width goes in the high 16 bits, so 1920 by 1080 is stored as
							// 125830200.
							tags.put("mdim", ((mi.video_width << 16) | mi.video_height));
							// Setting bit 1 stops the tags being read again; adding bit 8 makes
							// later runs skip this audio file's thumbnail.
							if(skip_audio && ret == -200)
								tags.put("flags", 1L | unibits | 8L);
							else
								tags.put("flags", 1L | unibits);
								
							((LibraryList)this.list).updateItem(id, tags);
						}		
					}
					catch(Exception e)
					{
						// Any exception from the native call or the database becomes -100, which
						// ends the whole batch below.
						ret = -100;
					}
					
					if(ret > 0)
					{
						// Centres the frame: with thumbWidth 160 and dw 120, x is 80 - 60 = 20; a
						// frame as wide or wider starts at 0.
						int dw = (ret >> 16) & 0xffff;
						int dh = ret & 0xffff;
						thumbSrc.copyPixelsFromBuffer(pixels);
						canvas.drawColor(0xff000000);
						if(dw < this.thumbWidth)
							x = (int)(((float)this.thumbWidth/2) - ((float)dw/2));
						else
							x = 0;
						if(dh < this.thumbHeight)
							y = (int)(((float)this.thumbHeight/2) - ((float)dh/2));
						else
							y = 0;
						canvas.drawBitmap(thumbSrc, new Rect(0, 0, dw-1, dh-1), new Rect(x, y, x+dw-1, y+dh-1), null);
						try 
						{				        
							FileOutputStream pngStream= new FileOutputStream(thumb_path);
							
							// Saved as JPEG at quality 80; any write error is ignored.
							thumb.compress(Bitmap.CompressFormat.JPEG, 80, pngStream);
							pngStream.close();
		 				}				    
						catch (Exception e) {
					    }
					}
					else
					{
						if(ret == -100)
							break;
						if(ret == -200)
							;
						else
						{
							// Other failures still write a file, holding the default image centred
							// on black, so the item counts as having a thumbnail on later runs.
							canvas.drawColor(0xff000000);
							if(DefaultThumb.bitmap != null)
							{
								tw = DefaultThumb.bitmap.getWidth();
								th = DefaultThumb.bitmap.getHeight();
								if(tw < this.thumbWidth)
									x = (int)(((float)this.thumbWidth/2) - ((float)tw/2));
								else
									x = 0;
								if(th < this.thumbHeight)
									y = (int)(((float)this.thumbHeight/2) - ((float)th/2));
								else
									y = 0;
								rs = new Rect(0, 0, tw-1, th-1);
								rd = new Rect(x, y, x+tw-1, y+th-1);
								canvas.drawBitmap(DefaultThumb.bitmap, rs, rd, null);
							}				
							try 
							{				        
								FileOutputStream pngStream= new FileOutputStream(thumb_path);
								
								thumb.compress(Bitmap.CompressFormat.JPEG, 80, pngStream);
								pngStream.close();
		 					}				    
							catch (Exception e) {
					    	}
					    }
					}
					// Progress is done over pending items, so 3 of 12 reports 25. arg2 holds the
					// index for lists and the index plus one for path arrays.
					done_count++;
					if(this.cancelled)
						break;
					
					Message msg = handler.obtainMessage(BSPThumbMaker.THMBMSG_PROGRESS);
					msg.arg1 = (int)(((float)done_count/(float)processed_count)*100);
					msg.arg2 = this.list != null ? i : i + 1;
					msg.obj = mt_known;
		            handler.sendMessage(msg);
				}
			}
		}
		thumb.recycle();
		thumbSrc.recycle();
		
		// Teardown happens after the loop whether it completed, was cancelled or stopped on -100.
		this.deInitThumbGen();
		if(this.closeList && this.list != null)
		{
			this.list.close();
			this.list = null;
		}
		// Reports completion unless the batch was ended through finishCurrent.
		if(!this.cancelFinish)
		{
			Message msg = handler.obtainMessage(BSPThumbMaker.THMBMSG_START);
			msg.arg1 = 2;
			msg.arg2 = title_count > 0 ? 1 : 0;
			handler.sendMessage(msg);
		}

		if(lock != null)
			lock.release();
		// Both branches clear the singleton so init can create a new batch.
		if(BSPThumbMaker.attempts.getAndIncrement() >= 1)
		{
			BSPThumbMaker.worker = null;
			BSPThumbMaker.instance = null;
		}
		else
		{
			synchronized(BSPThumbMaker.class)
			{
				BSPThumbMaker.worker = null;
				BSPThumbMaker.instance = null;
			}
		}
	}
	
	/**
	 * Opens its own database connection and reads tags through gmd only when bit 1 of the item's
	 * flags is clear, storing the same columns as run and setting bit 1. Returns -1 if the item
	 * was already tagged, otherwise gmd's result.
	 */
	public static int saveTagInfo(long id, String url)
	{
		int ret = -1;
		
		LibraryDatabase libDatabase = new LibraryDatabase(BSPApplication.getContext());
		libDatabase.open();
		long unibits = libDatabase.getItemFlags(id);
		if((unibits & 1) != 1)
		{
			MediaInfo mi = new MediaInfo();
			resetInfo(mi);
			ret = BSPBasePBCore.gmd(mi, url);
			if(ret == 0 && mi.filled != 0)
			{
				ContentValues tags = new ContentValues();
				if(mi.title != null)
					tags.put("name", mi.title);
				if(mi.artist != null)
				{
					long mid = libDatabase.findArtist(mi.artist);
					if(mid == 0)
						mid = libDatabase.addArtist(mi.artist);
					tags.put("id_artist", mid);
				}
				if(mi.album != null)
				{
					long mid = libDatabase.findAlbum(mi.album);
					if(mid == 0)
						mid = libDatabase.addAlbum(mi.album);
					tags.put("id_album", mid);
				}
				if(mi.genre != null)
				{
					long mid = libDatabase.findGenre(mi.genre);
					if(mid == 0)
						mid = libDatabase.addGenre(mi.genre);
					tags.put("id_genre", mid);
				}
				if(mi.fmt != null)
					tags.put("fmt", mi.fmt);
				tags.put("mt", mi.item_type);
				tags.put("mlength", mi.length);
				tags.put("mdim", ((mi.video_width << 16) | mi.video_height));
				tags.put("flags", unibits | 1L);
				libDatabase.updateItem(id, tags);
			}
		}
		libDatabase.close();
		return ret;
	}
	
	/**
	 * Each call starts a separate thread running TagTask, outside the singleton, so it neither
	 * blocks nor is blocked by a running batch.
	 */
	public static void scanTagAsync(long id, String url)
	{
		new Thread(new TagTask(id, url)).start();
	}
}
