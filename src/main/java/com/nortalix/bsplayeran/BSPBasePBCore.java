/*
 * Declares the abstract contract for a playback core, with one abstract method per operation the
 * player uses: engine setup, transport control, status queries, subtitles, video geometry, stream
 * counts, image capture and option setting. In BSPPBCore, init has to run first, because
 * applyOptions and setSoundOutput do nothing in engine mode until init has succeeded. Release has
 * to come last, because it zeroes the handle that the native calls use. The only state held here
 * is engineKind, which a subclass sets to tag the engine it wraps.
 */
package com.nortalix.bsplayeran;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;

public abstract class BSPBasePBCore 
{
	/**
	 * Tag for the engine behind this core. It stays 0 unless a subclass constructor sets it, as
	 * BSPPBCore does with 1.
	 */
	protected int engineKind=0;
	
	/**
	 * Static native method, so it can be called without an instance or an engine handle. It takes
	 * a MediaInfo and a path string and returns an int.
	 */
	public static native int gmd(MediaInfo mi,String metafile);
	
	/**
	 * In BSPPBCore a return of 0 marks the engine as initialised. Any other value leaves engInited
	 * false, so applyOptions and setSoundOutput then do nothing in engine mode.
	 */
	public abstract int 		init(int flags, String fname, PackageManager pm, Context ctx);
	public abstract long		getHandle();
	public abstract void 		setCallback(FrameProvider f);
	public abstract boolean 	isPlaying();
	public abstract boolean 	isStopped();
	public abstract int 		getTotalDuration();
	public abstract int 		getPosition();
	public abstract int 		refreshImage();
	public abstract void 		seek(double d);
	public abstract boolean 	isFinished();
	public abstract boolean 	isStarted();
	public abstract void 		setFileName2(String fname);
	public abstract void 		setOptions(int opt, int val);
	public abstract boolean 	isBusy();
	public abstract void 		applyOptions();
	public abstract boolean 	isReady();
	public abstract void 		play();
	public abstract void 		pausePlayback();
	public abstract void 		stopPlayback();
	public abstract void 		setPlaybackFlag(int f);
	public abstract void 		resetOptions();
	public abstract int 		getBufferState();
	public abstract void 		setSpeed(int sp);
	public abstract int 		getErrorCode();
	public abstract int 		getNetworkState();
	public abstract int 		queryPlayerState();
	public abstract int 		queryPlayerInfo();
	/**
	 * Selects the backend in BSPPBCore: 0 routes calls to the native engine and 1 to an Android
	 * MediaPlayer. Many query and transport methods branch on this value.
	 */
	public abstract void 		setMode(int mode);
	public abstract void 		release();
	public abstract int 		setSoundOutput(boolean on);
	/**
	 * In engine mode this triggers a native action on the file already set. In MediaPlayer mode it
	 * builds a new player for the given path and prepares it asynchronously.
	 */
	public abstract void 		loadAt(SurfaceHolder sufHolder,String mPath,long pos);
	public abstract void 		togglePlay();
	public abstract void 		load(SurfaceHolder sufHolder,String path);
	public abstract int 		loadSubtitles22(String s);
	public abstract int 		loadSubtitleBuffer(ByteBuffer data);
	public abstract int 		getSubtitle(int time,StringBuffer subt);
	public abstract int 		getSubtitleBitmap(Bitmap  target,int time);
	public abstract int 		setSurface(Surface surface,int mf);
	public abstract Object[] 	getOtherSubs(int mf,String stream,String greek);
	public abstract int 		getVideoWidth();
	public abstract int 		getVideoHeight();
	public abstract int 		getResizedVideoSize();
	public abstract int 		getFrameWidth();
	public abstract int 		getFrameHeight();
	public abstract int 		getVideoDimForAr(int w,int h,int dc,double dw);
	public abstract double 		getDisplayAspect();
	public abstract int 		getStreamCount(int n);
	public abstract int 		setStreamCount(int s,int add);
	public abstract int 		setStreamCountMax(int s);
	public abstract Object[] 	getStreamInfo2(int s,int d);
	public abstract int 		getCurrentImage(ByteBuffer result);
	public abstract int 		getCoverImage(ByteBuffer data,int w, int h);
	public abstract String 		getMetadata(String file);
	public abstract void 		setFpsTracking(boolean b);
	public abstract double 		getFps(boolean ignoreSt);
	public abstract int 		getFfmpegVersion(int ver);
	public abstract void 		setEncoding2(String encoding);
	public abstract void 		setCache(int i);
	public abstract void 		setDecoderMode(int i);
	public abstract void 		setVolume(int i);
	public abstract void 		setAudioMode(int  i);
	public abstract void 		setSpeedOption(int i);
}
