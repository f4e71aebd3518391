/*
 * Implements the playback core with two backends selected by mode: 0 drives a native engine
 * through JNI calls, and 1 wraps an Android MediaPlayer. init stores the media path, prepares
 * codec paths and starts the engine. Later calls branch on mode, and release tears down the active
 * backend and clears the handle. MediaPlayer events arrive through the listener methods and update
 * the prepared and size flags. They are passed on to the FrameProvider as numeric actions through
 * actionCallback.
 */
package com.nortalix.bsplayeran;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;

public class BSPPBCore extends BSPBasePBCore implements 
        MediaPlayer.OnCompletionListener, 
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener 
{
		/**
		 * Created only by openMediaPlayer and set back to null by releaseMediaPlayer, so the
		 * MediaPlayer-mode branches check it for null.
		 */
		private MediaPlayer mp=null;
		/**
		 * Native engine handle given to the constructor. release sets it to 0, after which
		 * handle-based native calls receive 0.
		 */
		private long 		handle=0;
		private int 		pbFlags=0;
		private FrameProvider prov=null;
		/**
		 * True only after initEng returned 0. It gates applyOptions, isPlaying and setSoundOutput
		 * in engine mode.
		 */
		private boolean  	engInited=false;
		private boolean 	started=false;
		private int mode=0;// 0 - own engine ; 1 - MediaPlayer
		/**
		 * dimSet means a non-zero size has been stored, prepared means the MediaPlayer finished
		 * preparing, and dimcb means the size callback has fired at all, even with 0x0. Action 0
		 * is sent only once prepared and dimcb are both true.
		 */
		private boolean 	dimSet=false;
	    private boolean 	prepared=false;
	    private boolean 	dimcb=false;
	    private int videoWidth=0;
	    private int videoHeight=0;
	    /**
	     * Static so that the static getLibDataDir can pass it to BSPCfd.initPaths. Each init call
	     * overwrites it for all instances.
	     */
	    static String mediaPath="";
	   private static boolean codsIns=false;
		
		BSPPBCore(long l)
		{
			engineKind=1;
			handle=l;
		}
		
		/**
		 * started is set even when initEng fails, so isStarted reports that init was attempted,
		 * not that it succeeded. Codec path setup runs before the engine is started.
		 */
		@Override
		public int init(int flags, String fname,PackageManager pm,Context ctx) {
			pbFlags=flags;
			mediaPath=fname;
			initCodecs(pm,ctx);
			int r=initEng(handle,flags,ctx);
			engInited=(r==0);
			started=true;
			return r;
		}

		@Override
		public long getHandle() {
			return handle;
		}

		@Override
		public void setMode(int mode)
		{
			this.mode=mode;
		}
		
		/**
		 * Tears down only the backend selected by mode. Any other mode value skips teardown but
		 * still zeroes the handle and clears engInited.
		 */
		@Override
		public void release() {
			engInited=false;
			if(mode==0)deInit(handle);
			else if(mode==1)releaseMediaPlayer();
			handle=0;
		}

		/**
		 * Takes effect only in engine mode after a successful init; in MediaPlayer mode it does
		 * nothing.
		 */
		@Override
		public void applyOptions() {
			if(mode==0)
			{
				if(engInited)
				{
					setPEOptions(handle,18,1);
				}
			}
		}

	/**
	 * Asks the engine with the 0x10000000 status query whatever the mode, and reports finished
	 * only when that query returns exactly 1.
	 */
	@Override
	public boolean isFinished()
	{
		return (getStatus(0x10000000)==1);
	}

	@Override
	public boolean isStarted() {
		return started;
	}

	@Override
	public void setFileName2(String fname) {
		if(fname.startsWith("mms://"))fname=fname.replace("mms://","mmst://");
		setFileName(handle,fname);
	}

	@Override
	public void setOptions(int opt, int val) {
		setPEOptions(handle,opt,val);
	}
	
	
	@Override
	public int getTotalDuration() {
		int duration=0;
		if(mode==0)duration=getDuration(handle);
		
		else if(mode==1)
		{
		if(mp!=null)
		duration=mp.getDuration();
		}
		
		return duration;
	}

	@Override
	public int getPosition() 
	{
		int position=0;
		if(mode==0)position=getPos();
		
		else if(mode==1)
		{
		if(mp!=null)
		position=mp.getCurrentPosition();
		}
		
		return position;
	}

	/**
	 * Engine mode passes d unchanged. MediaPlayer mode truncates d to an int and divides by 1000
	 * before seekTo, so 5000.7 becomes 5000 and then 5.
	 */
	@Override
	public void seek(double d)
	{
		if(mode==0)setPos(d);
		else if(mode==1)
		{if(mp!=null)mp.seekTo(((int)d)/1000);}
	}

	/**
	 * In MediaPlayer mode this reports readiness, not actual playback. It is true once the player
	 * exists, is prepared and the size callback has fired, even while paused. Engine mode needs an
	 * initialised engine whose status query 1 returns 3.
	 */
	@Override
	public boolean isPlaying() 
	{
		boolean ret=false;
		if(mode==0)
		{
		if(engInited)
		{
		int st=getStatus(1);
		if(st==3)ret=true;
		}
		}
		else if(mode==1)
		{
		if(mp!=null && prepared && dimcb)ret=true;
		}
		return ret;
	}
	
	

	/**
	 * Engine mode counts status query 2 returning 0 as stopped. MediaPlayer mode is stopped
	 * whenever a player exists and is not playing, and is false when there is no player.
	 */
	@Override
	public boolean isStopped() 
	{
		boolean ret=false;
		if(mode==0)ret=(0==getStatus(2));
		else if(mode==1)
		{
		if(mp!=null && !mp.isPlaying())ret=true;
		}
		return ret;
	}

	@Override
	public void togglePlay() {
		if(mode==0)bspAction(handle, 3);
		else if(mode==1)
		{
		if(mp!=null)
		{
			if(mp.isPlaying())mp.pause();
			else mp.start();
		}
		}
	}

	
	
	/**
	 * Sends the native action whatever the mode; pausePlayback does the same with its own action.
	 */
	@Override
	public void stopPlayback() {
		bspAction(handle,6);
	}

	@Override
	public void pausePlayback() {
		bspAction(handle,7);
	}
	
	@Override
	public void play() {
		if(mode==0)bspAction(handle,1);
		else if(mode==1)
		{if(mp!=null)mp.start();}
	}

	@Override
	public boolean isBusy() {
		return (getStatus(3)!=0);
	}

	@Override
	public int getBufferState() {
		return getStatus(5);
	}

	@Override
	public void setSpeed(int sp) {
		setPEOptions(handle,19,sp);
	}


	@Override
	public void loadAt(SurfaceHolder sufHolder, String mPath, long pos) 
	{
		if(mode==0)bspAction(handle, 5);
		else if(mode==1)openMediaPlayer (sufHolder,mPath);
	}

	

	@Override
	public void setEncoding2(String encoding) {
		setEncoding(encoding);
	}

	@Override
	public int loadSubtitles22(String s) {
		return loadSubtitles(s);
	}

	@Override
	public int loadSubtitleBuffer(ByteBuffer data) {
		return loadSubtitles2(data);
	}

	@Override
	public int getSubtitle(int time, StringBuffer subt) {
		return getSub2(time, subt);
	}

	@Override
	public int getSubtitleBitmap(Bitmap target, int i) {
		return getSub3(target,i);
	}

	@Override
	public int setSurface(Surface s, int a) {
		return setBitmap(handle,s,a);
	}

	/**
	 * Returns null without calling native code when either string is null.
	 */
	@Override
	public Object[] getOtherSubs(int mf, String stream, String greek) {
		Object[] ret=null;
		if(stream!=null && greek!=null)
			ret=getOSubs(mf,stream,greek);
		return ret;
	}

	@Override
	public Object[] getStreamInfo2(int s, int d) {
		return getStreamInfo(s, d);
	}

	@Override
	public int getVideoWidth() {
		return getVideoDim(0);
	}

	@Override
	public int getVideoHeight() {
		return getVideoDim(1);
	}

	@Override
	public int getResizedVideoSize() {
		return getVideoDimResized();
	}

	@Override
	public int getFrameWidth() {
		return videoWidth;
	}

	@Override
	public int getFrameHeight() {
		return videoHeight;
	}

	@Override
	public int getVideoDimForAr(int w, int h, int dc, double dw) {
		return getVideoDimAR(w, h, dc, dw);
	}

	@Override
	public double getDisplayAspect() {
		return getAspectRatio();
	}

	/**
	 * In MediaPlayer mode the count is computed here, not read from a stream list. Kind 1 gives 1
	 * only once dimSet is true, kind 2 always gives 1, and any other kind gives 0.
	 */
	@Override
	public int getStreamCount(int n) {
		int ret=1;
		if(mode==0)ret=getNumStreams(n);
		else
		{
			if(n==1)
			{
				if(!dimSet)ret=0;
			}
			else if(n!=2)ret=0;
		}
		return ret;
	}

	@Override
	public int setStreamCount(int n, int count) {
		return setNumStreams(n,count);
	}

	/**
	 * Passes 0xffff (65535) as the count.
	 */
	@Override
	public int setStreamCountMax(int s) {
		return setNumStreams(s, 0xffff);
	}

	@Override
	public int getCurrentImage(ByteBuffer result) {
		return getCurrentImg(result);
	}

	@Override
	public int getCoverImage(ByteBuffer data, int w, int h) {
		return getCoverImg(w, h, data);
	}

	@Override
	public String getMetadata(String file) {
		return getMD(file);
	}

	@Override
	public int refreshImage() {
		return refreshImg();
	}

	@Override
	public void setFpsTracking(boolean b) {
		setFPSTracking(b);
	}

	@Override
	public double getFps(boolean ignoreSt) {
		return getFPS(ignoreSt);
	}

	@Override
	public int getFfmpegVersion(int ver) {
		return getFFVer(ver);
	}

	@Override
	public boolean isReady() {
		return (getStatus(4)!=0);
	}

	/**
	 * Engine mode returns the native result only when initialised, and 0 otherwise. MediaPlayer
	 * mode detaches the display surface and always returns 0.
	 */
	@Override
	public int setSoundOutput(boolean on) {
		int ret=0;
		if(mode==0)
		{
		if (engInited)
			ret = BSPPBCore.setPEOptions(handle,11,(on?1:0));
		}
		else if(mode==1)
		{
		if (mp != null)
			mp.setDisplay(null);
		}
		return ret;
	}

	@Override
	public void setCache(int cache) {
		setPEOptions(handle,13,cache);
	}

	@Override
	public int getErrorCode() {
		return getStatus(6);
	}

	@Override
	public void setDecoderMode(int i) {
		setPEOptions(handle,14,i);
	}

	@Override
	public int getNetworkState() {
		return getStatus(7);
	}

	@Override
	public void resetOptions() {
		setPEOptions(handle, 7, 0);
	}

	@Override
	public void setPlaybackFlag(int f) {
		setPEOptions(handle,15,f);
	}

	@Override
	public void setAudioMode(int  i) {
		setPEOptions(handle,16,i);
	}

	@Override
	public void setVolume(int i) {
		setPEOptions(handle,17,i);
	}

	@Override
	public void setSpeedOption(int i) {
		setPEOptions(handle,22,i);
	}

	/**
	 * Queries go through the option setter with value 0 and return its native result. Here 100*10
	 * gives option 1000, and in queryPlayerState 10*100+1 gives 1001.
	 */
	@Override
	public int queryPlayerInfo() {
		return setPEOptions(handle,100*10,0);
	}

	@Override
	public int queryPlayerState() {
		return setPEOptions(handle,10*100+1,0);
	}
	

	@Override
	public void setCallback(FrameProvider f) {
		prov=f;
	}
	
		/**
		 * Builds a new player on each call and registers this object for completion, prepared and
		 * size events. It prepares asynchronously, so readiness is reported later through
		 * onPrepared. Any exception during setup is reported as action 1, and nothing happens
		 * outside MediaPlayer mode.
		 */
		private  void  openMediaPlayer(SurfaceHolder sufHolder,String path)
	    {
		 if(mode==1)
		 {
	        try 
	        {
	        	mp = new MediaPlayer();
	            mp.setDataSource(path);
	            mp.setDisplay(sufHolder);
	            mp.setOnCompletionListener(this);
	            mp.setOnPreparedListener(this);
	            mp.setOnVideoSizeChangedListener(this);
	            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
	            mp.prepareAsync();
	        }
	        catch ( Exception t ) 
	        {
	        	actionCallback(1);
	        }
		 }
	    }

		/**
		 * Reuses an existing player and does nothing when there is none. The completion listener
		 * is detached before stop and reset and reattached afterwards. prepare runs synchronously,
		 * and errors from setDataSource or prepare are printed and otherwise ignored.
		 */
		@Override
	    public void load(SurfaceHolder sufHolder, String path)
	    {
	       if (mp!=null) 
	       {
	               mp.setOnCompletionListener(null);
	               mp.stop();
	               mp.reset();
	               prepared=false;
	               try 
	               {
	            	   mp.setDataSource(path);
	               }
	               catch (IllegalArgumentException e) 
	               {
	                       e.printStackTrace();
	                       
	               } catch (IllegalStateException e) 
	               {
	                       e.printStackTrace();
	                       
	               } catch (IOException e) 
	               {
	                       e.printStackTrace();
	                       
	               }
	               mp.setDisplay(sufHolder);
	               mp.setOnCompletionListener(this);
	               try 
	               {
		       		mp.prepare();
	               }
	               
	               catch (IllegalStateException e) 
	               {
	                       e.printStackTrace();
	               }
	               catch (IOException e) 
	               {
	                       e.printStackTrace();
	               }
	       }
	    } 
		
	    /**
	     * Resets all size and readiness flags even when no player exists, so a later
	     * openMediaPlayer starts from zeroed flags.
	     */
	    private void releaseMediaPlayer()
	    {
	    	if(mp!=null)
	        {
	        mp.release();
	        mp=null;
	        }
	        videoWidth=0;
	        videoHeight=0;
	        prepared=false;
	        dimSet=false;
	        dimcb=false;
	    } 
		
		
		/**
		 * dimcb is set even for a 0x0 report, but the sizes are stored only when both are
		 * non-zero. Action 0 fires here only if onPrepared already ran, so a non-zero size
		 * arriving after preparation sends it. A later non-zero size change sends it again.
		 */
		public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height)
	    {
			dimcb=true;
			if(width!=0 && height!=0)
	        {
	        dimSet=true;
	        videoWidth = width;
	        videoHeight = height;
	        if(prepared && dimSet)actionCallback(0);
	        }
	    } 


	    /**
	     * Falls back to the player's own size when no size callback has stored one, ignoring
	     * non-positive values. Action 0 fires here when the size callback arrived before
	     * preparation finished.
	     */
	    public void onPrepared(MediaPlayer mediaplayer) {
	        prepared=true;
	        if(!dimSet)
	        {
	        int width = mediaplayer.getVideoWidth();
	        int height = mediaplayer.getVideoHeight();
	        if(width>0 && height>0)
	        {
	        dimSet=true;
	        videoWidth = width;
	        videoHeight = height;
	        }
	        }
	        
	        if(prepared && dimcb)actionCallback(0);
	    } 

	    /**
	     * Sends action 5 when isPlaying is true and action 1 otherwise. In MediaPlayer mode
	     * isPlaying checks only the readiness flags, so a prepared player whose size callback has
	     * fired yields 5.
	     */
	    public void onCompletion(MediaPlayer mediaplayer) {
	        if(isPlaying())
	        actionCallback(5);
	        else actionCallback(1);
	    } 

	    /**
	     * Public, and the action is silently dropped when no FrameProvider is set.
	     */
	    public void actionCallback(int action)
	    {
	    	if(prov!=null)prov.onAction(action);
	    }
	    
	    /**
	     * Delegates to the FrameProvider and returns null when none is set.
	     */
	    public Bitmap  resizeSubBitmap(int algo, int maxPixels)
	    {
	    	return (prov!=null?prov.resizeBitmap(algo, maxPixels):null);
	    }
	    
	/**
	 * Static native setter used for every numeric option. It takes the handle explicitly, while
	 * many other native methods here do not.
	 */
	private static native int 		setPEOptions(long handle,int opt,int val);
	private native void 		setFileName(long handle,String fname);
	private native int 		setPos(double d);
	private native int 		getStatus(int type);
	private native int 		getDuration(long handle);
	private native int 		getPos();
	private native void 		deInit(long handle);
	private native int 		bspAction(long handle,int action);
	

	private native void 	setEncoding(String encoding);
	private native int 		loadSubtitles(String s);
	private native int 		loadSubtitles2(ByteBuffer data);
	private native int 		getSub(int time,StringBuffer subt);
	private native int 		getSub2(int time,StringBuffer subt);
	private native Object[] getOSubs(int mf,String stream,String greek);
	private native int 		getSub3(Bitmap  target,int i);
	private static native int setBitmap(long handle,Surface surface,int mf);
	private native Object[] getStreamInfo(int s,int d);
	private static native int  getVideoDim(int r);
    private static native int getVideoDimAR(int w,int h,int dc,double deWid);
    private static native double getAspectRatio();
    private static native int getNumStreams(int n);
    private static native int setNumStreams(int n,int count);
    private static native int getVideoDimResized();
    /**
     * Returns the cached directory for ver 0, or the alternate one for ver 1. When the cached
     * value is null or at most 3 characters, it first rebuilds the paths with a null context and
     * the static mediaPath. Any other ver gives "ERR".
     */
    static String getLibDataDir(int ver)
    {
    	String ret="ERR";
    	if(ver==0)
    	{
    	if(BSPCfd.libDataDir==null || BSPCfd.libDataDir.length()<=3)BSPCfd.initPaths(null,mediaPath);
    	ret=BSPCfd.libDataDir;
    	}
    	else if(ver==1)
    	{
    		if(BSPCfd.altLibDataDir==null || BSPCfd.altLibDataDir.length()<=3)BSPCfd.initPaths(null, mediaPath);
    		ret=BSPCfd.altLibDataDir;
    	}
    	return ret;
    }
    
    
    private native int 		getCurrentImg(ByteBuffer result);
    private native int 		refreshImg();
    private native int 		getCoverImg(int w, int h,ByteBuffer data);//cover img
    private native String 	getMD(String s);//metadata
    private native void 	setFPSTracking(boolean b);
    private native double 	getFPS(boolean ignoreSt);
    private native int getFFVer(int ver);
    private native int		initEng(long handle,int flags,Object objj);
    
    
	/**
	 * Path setup runs only while BSPCfd.isInstalled is false, and a pending initialisation is then
	 * completed straight away.
	 */
	private void initCodecs(PackageManager pm,Context ctx)
    {
    if(!BSPCfd.isInstalled(ctx))
    {
    BSPCfd.initPaths(ctx,mediaPath);
    if(BSPCfd.hasPendingInit())BSPCfd.finishInit();
    }
    }
}
