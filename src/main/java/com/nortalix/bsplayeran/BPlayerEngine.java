/*
 * Bridges the app to a native player core loaded through JNI. init builds the core's start-up
 * flags from the app database path and the device's low-RAM status, starts the core and applies
 * the codec preference, and release tears the core down. A synchronized initialized flag gates
 * init, release, the surface and the JNI hooks. Most Java methods are thin wrappers that reach one
 * multiplexed native call, getSetMiscOptions or its double variant, by a numeric option code, and
 * the BPlayerEngine2 player and screen methods are mapped onto those wrappers. Native code reports
 * events through jniOnMessage and jniOnMessage2, which pass them to the inherited listener list.
 */
package com.nortalix.bsplayeran;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Surface;

import java.util.ArrayList;

import unnamed.BPlayerEngine2;
import unnamed.CodecHelper;
import unnamed.EngineListener;
import unnamed.ListUtils;
import unnamed.PrefsHelper;

public class BPlayerEngine  extends BPlayerEngine2
{
	/**
	 * Set only by a successful init and cleared by release. It is read and written under the
	 * engine's monitor, so init, release, setSurface and isInitialized see one consistent value.
	 */
	public boolean initialized;

	static {
		// The shared C++ runtime and sqliteX load ahead of bplayer-jni, so they are already in the
		// process when the JNI library loads and its native methods are bound.
		System.loadLibrary("c++_shared");
		System.loadLibrary("sqliteX");
		System.loadLibrary("bplayer-jni");
	}

	/**
	 * init sets these to 0 and 1 before the core starts. release hands both to dummyFunc, and
	 * getNativeJniHandle returns the second.
	 */
	private long	nativeHandle,nativeJNIHandle;

	public static final int CODEC_NONE = 0;


	private native int	initBPCore(BSPCoreInitFlags imf,Context mainCont);

	private native void deinitBPCore();

	/**
	 * Start-up parameters for initBPCore: dbPath is the path of the app's data.db database, and
	 * flags is 1 on a low-RAM device, else 0.
	 */
	public static class BSPCoreInitFlags
	{
		String dbPath;
		int		 flags;
	}

	public static native int getCpuFamily();

	private native void dummyFunc(long pdj,long prj);


	@Override
	public native int getNumStreams(int sType);

	@Override
	public native int getStreamInfo(int sType,int index,BPBaseEngine.BPItemInfo itm);

	/**
	 * Multiplexed option calls: mode selects the option. The wrappers below pass fixed mode
	 * numbers with up to two int arguments, a codec string or a double, and the getters return the
	 * int variant's result.
	 */
	private native double getSetMiscOptionsD(int mode,double flt);

	private native int	getSetMiscOptions(int mode,int so,int pss,String newCodec);

	public native BPBaseEngine.BPItemInfo	[]getCPRootItems();


	public native int		startHServer(int port,boolean mw);

	private native void	mdFree(long p);

	private native int	mdFindInt32(long lw,int id);

	private native long	mdFindInt64(long lw,int id);

	private native int	mediaLoadSubtitle(String file);

	private native void    setPositionSize(RectF rf,Rect mr,boolean ovi,int lw,int lh);

	private native void setJNISurface(Surface ns,int srange,int forcefmt,boolean bckblk);

    private native boolean mediaIsOpen();

	@Override
	public native int	getOnlineSubtitleInfo(int i,BPBaseEngine.BPSubtitleInfo sif);

	@Override
	public native void	downloadOnlineSubs(int numsub,int starttime);

	public native boolean	 cpBrowseContent(int blen,int ssid,int maxitems,int maxdepth);

	public native int getB2GoPlaylists(String dev,BPBaseEngine.BPB2GoStatus bsc);

	public native String getMediaInfo(String fname);

	public native void    setMediaPosition2(int stime);

	public native int    mediaLoadExtStream(int sttype,String fname);

	public native int    registerCPCBack(boolean reg,BPBaseEngine.BPContentProviderCb cpc);

	public native void saveClearJC(Object cls,int strind,boolean resf);


	public native boolean mediaOpenPlayList(long pp,long ppj,int startidx,int startpos,int browseTimeout);

	public native int mediaOpenURL(String f,int ot,int fpos,int flags);

	@Override
	public native boolean getCurrentImage(Bitmap bmp);

	@Override
	public native int getMediaDuration();

	@Override
	public native int getMediaPosition();

	@Override
	public native int getMediaState();

	@Override
	public native int getSubtitle(int stime,StringBuffer sb);

	@Override
	public native int getSubtitleBmp(int stime,Bitmap bmp);

	@Override
	public native int getSubtitleInfo(int i,BPBaseEngine.BPSubtitleInfo sif);

	@Override
	public native void mediaClose(boolean fc);

	@Override
	public native String mediaGetCurrentTitle();

	@Override
	public native boolean procAmpOper(BPBaseEngine.BPVideoPAI pai,boolean set);

	@Override
	public native int searchOnlineSubtitles();

	@Override
	public native void setMediaPosition(int stime);

	@Override
	public native void setMediaState(int state,int par);

	@Override
	public native void setSubtitleEnc(String enc);

	public BPlayerEngine()
	{
	}

	public static native int varUtils(String strString,int iid);

	@Override
	public final boolean isInitialized()
	{
		synchronized (this) {
			return initialized;
		}
	}

	/**
	 * Returns -1 if the engine is already initialized, and initBPCore's nonzero code if the core
	 * fails to start. In that case initialized stays false, so init can be called again. Otherwise
	 * it returns 0 once the codec option is applied.
	 */
	@Override
	public final int	init()
	{
		synchronized (this) {
			if (initialized)
				return -1;

			nativeHandle = 0;
			nativeJNIHandle = 1;
			final Context cBsp = BPApplication.appContext;
			final BPlayerEngine.BSPCoreInitFlags imf = new BPlayerEngine.BSPCoreInitFlags();
			imf.dbPath = cBsp.getDatabasePath("data.db").getPath();
			ActivityManager am = (ActivityManager)cBsp.getSystemService(Context.ACTIVITY_SERVICE);
			// If there is no ActivityManager, the core is told the device is not low-RAM.
			imf.flags = (am == null) ? 0 : (am.isLowRamDevice() ? 1 : 0);

			final int rv = initBPCore(imf,cBsp);
			if (rv !=0 )
				return rv;

			// Reads the preferences file named by PrefsHelper in mode 0. Option 21 gets the
			// default codec only when pdefcodec is stored as false; a missing key counts as true,
			// which sends null.
			SharedPreferences sp = cBsp.getSharedPreferences(
				PrefsHelper.getDefaultSharedPreferencesName(cBsp),
				0
			);
			if ((sp != null) && !sp.getBoolean("pdefcodec",true))
				getSetMiscOptions(
					21, 0, 0, CodecHelper.getDefaultCodec()
				);
			else getSetMiscOptions(21,0,0,null);

			// Set last, so a failed core start or an exception in the preference step leaves the
			// engine uninitialized.
			initialized = true;
			return 0;
		}
	}

	/**
	 * Both JNI hooks reach native code only after init has succeeded and before release has run.
	 */
	@Override
	public final void	deinitJniIfReady()
	{
		if (isInitialized())
			deinitJni();
	}

	@Override
	public final void	initJniIfReady()
	{
		if (isInitialized())
			initJni();
	}

	public SharedPreferences getPreferences() {
		final Context cx = BPApplication.appContext.getApplicationContext();
        return PrefsHelper.getDefaultSharedPreferences(cx);
    }

	/**
	 * Option 21 receives the default codec only when v is true and the stored pdefcodec is false;
	 * v false always sends null. For example, the codec screen's back press calls
	 * applyDefaultCodec(false) to clear it.
	 */
	public final void applyDefaultCodec(boolean v) {
		boolean v1 = v;
		if (v1) {
			v1 = false;
			SharedPreferences sp = PrefsHelper.getDefaultSharedPreferences(BPApplication.appContext);
			if (sp != null) {
				v1 = !sp.getBoolean("pdefcodec",true);
			}
		}
		getSetMiscOptions(21,0,0,v1?CodecHelper.getDefaultCodec():null);
    }

	public final void		 resetOptions() {
		getSetMiscOptions(30,0,0,null);
    }

	/**
	 * Any state other than 0 counts as active, while isMediaState2 and pause look only for state
	 * 2.
	 */
	@Override
	public final boolean		 isMediaActive() {
		int mediaState = getMediaState();
		return mediaState != 0;
    }

	@Override
	public final boolean		 isMediaState2() {
		int mediaState = getMediaState();
		return mediaState == 2;
    }

	@Override
	public final boolean		 isMediaOpen() {
		return mediaIsOpen();
    }

	/**
	 * Option 2 is read back here, and only a result of exactly 1 counts as set.
	 */
	@Override
	public final boolean		 isOption2Set() {
		return getSetMiscOptions(2, 0, 0, null) == 1;
    }

	@Override
	public final int		 loadSubtitle(String str) {
		return mediaLoadSubtitle(str);
    }

	/**
	 * Always looks up metadata id 22 in the block at handle j.
	 */
	@Override
	public final int		  findMetadataInt32(long j) {
		return mdFindInt32(j, 22);
    }

	/**
	 * The native call takes its arguments in the other order: j is the metadata handle and i the
	 * id.
	 */
	@Override
	public final long		  findMetadataInt64(int i, long j) {
		return mdFindInt64(j, i);
    }

	/**
	 * bundle is read directly, so it must not be null. g_gen_par2 (default -1) becomes the open
	 * type and i the start position. The flags are g_gen_flags with bit 0 set when g_gen_par3 is
	 * true; for example, par3 true with g_gen_flags 4 gives 5.
	 */
	@Override
	public final int		  openUrl(String str, int i, Bundle bundle) {
		return mediaOpenURL(str, bundle.getInt("g_gen_par2", -1), i, (bundle.getBoolean("g_gen_par3", false) ? 1 : 0) | bundle.getInt("g_gen_flags", 0));
    }

	@Override
	public final void			  setOption19(int i, int i2) {
		getSetMiscOptions(19, i, i2, null);
    }

	@Override
	public final void			  runOption24() {
		getSetMiscOptions(24, 0, 0, null);
    }

	// Full-frame viewport (0..1 in both directions) for the given output size
	@Override
	public final void			  setFullViewport(int i, int i2) {
		// The pixel Rect stays all zeros, so only the normalized RectF and the i by i2 size
		// describe the output.
		RectF rectF = new RectF();
		Rect rect = new Rect();
		rectF.left = 0.0f;
		rectF.right = 1.0f;
		rectF.top = 0.0f;
		rectF.bottom = 1.0f;
		setPositionSize(rectF, rect, true, i, i2);
    }

	@Override
	public final void setOption11(int i, int i2) {
		getSetMiscOptions(11, i, i2, null);
    }

	@Override
	public final void setOption12(int i, int i2) {
		getSetMiscOptions(12, i, i2, null);
    }

	@Override
	public final void setOption4(int i) {
		getSetMiscOptions(4, i, 0, null);
    }

	/**
	 * A positive result counts as true, and zero or a negative result as false.
	 */
	@Override
	public final boolean checkOption18(int i) {
		return getSetMiscOptions(18, i, 0, null) > 0;
    }

	@Override
	public final void setOption8(int i) {
		getSetMiscOptions(8, i, 0, null);
    }

	@Override
	public final void setOption22(boolean z) {
		getSetMiscOptionsD(22, z ? 1.0d : 0.0d);
    }

	@Override
	public final void setOption5(double d) {
		getSetMiscOptionsD(5, d);
    }

	@Override
	public final void               setOption15(int i, boolean z) {
		getSetMiscOptions(15, i, z ? 1 : 0, null);
    }

	@Override
	public final void               freeMetadata(long j) {
		mdFree(j);
    }

	@Override
	public final int                getOption13() {
		return getSetMiscOptions(13, 0, 0, null);
    }

	/**
	 * These getters use the same option codes as their setters, with a fixed argument: -3 for
	 * option 8 and -1 for options 9 and 10. They return what the core gives back.
	 */
	@Override
	public final int                getOption8() {
		return getSetMiscOptions(8, -3, 0, null);
    }

	@Override
	public final int                getOption3() {
		return getSetMiscOptions(3, 0, 0, null);
    }

	@Override
	public final int                getOption9() {
		return getSetMiscOptions(9, -1, 0, null);
    }

	@Override
	public final void setOption9(int i) {
		getSetMiscOptions(9, i, 0, null);
    }

	@Override
	public final void setOption10(boolean z) {
		getSetMiscOptions(10, z ? 1 : 0, 0, null);
    }

	@Override
	public final void setOption1(int i) {
		getSetMiscOptions(1, i, 0, null);
    }

	@Override
	public final void setOption16(int i) {
		getSetMiscOptions(16, i, 0, null);
    }

	/**
	 * A surface passed before init or after release is dropped under the lock instead of being
	 * sent to a core that isn't running.
	 */
	@Override
	public final void setSurface(Surface surface, int i, int i2, boolean z) {
		synchronized (this) {
			if (initialized) {
				setJNISurface(surface, i, i2, z);
			}
		}
	}

	@Override
	public final void setOption7(double d) {
		getSetMiscOptionsD(7, d);
    }

	/**
	 * ListUtils.ordinalOf maps i to an index. Ordinals 0 to 3 become arguments 25 to 28 and
	 * anything else 0; for example, ordinal 2 sends option 29 with 27.
	 */
	@Override
	public final void setOption29(int i) {
		int i2;
		switch (ListUtils.ordinalOf(i)) {
		case 0:
			i2 = 25;
			break;
		case 1:
			i2 = 26;
			break;
		case 2:
			i2 = 27;
			break;
		case 3:
			i2 = 28;
			break;
		default:
			i2 = 0;
			break;
		}
		getSetMiscOptions(29, i2, 0, null);
	}

	@Override
	public final void setOption23(boolean z) {
		getSetMiscOptionsD(23, z ? 1.0d : 0.0d);
	}

	/**
	 * Option 17 with a fixed first argument of 1 and i as the second; the core's result is
	 * returned unchanged.
	 */
	@Override
	public final int getOption17(int i) {
		return getSetMiscOptions(17, 1, i, null);
	}

	@Override
	public final void runOption20() {
		getSetMiscOptions(20, 0, 0, null);
	}

	/**
	 * Does nothing unless the engine is initialized. The monitor is held throughout, so init,
	 * setSurface and isInitialized on other threads wait until deinitBPCore returns and the flag
	 * is cleared.
	 */
	public final void release() {
		synchronized (this) {
			if (initialized) {
				dummyFunc(nativeHandle, nativeJNIHandle);
				deinitBPCore();
				initialized = false;
			}
		}
	}

	@Override
	public final boolean        isOption10Set() {
		return getSetMiscOptions(10, -1, 0, null) == 1;
    }

	@Override
	public final int getOption14() {
		return getSetMiscOptions(14, 0, 0, null);
	}

	/**
	 * Uses the same ordinal mapping as setOption29 but with a second argument of 1; any nonzero
	 * result counts as set.
	 */
	@Override
	public final boolean isOption29Set(int i) {
		boolean z = false;
		int r = ListUtils.ordinalOf(i);
		int i2;
		switch (r) {
		case 0:
			i2 = 25;
			break;
		case 1:
			i2 = 26;
			break;
		case 2:
			i2 = 27;
			break;
		case 3:
			i2 = 28;
			break;
		default:
			i2 = 0;
			break;
		}
		if (getSetMiscOptions(29, i2, 1, null) != 0) {
			z = true;
		}
		return z;
	}

	@Override
	public final int                getOption31() {
		return getSetMiscOptions(31, 0, 0, null);
    }

	// BPlayerEngine2's playback calls, handed on to the core's calls above; the core has none for
	// buffering, looping, muting, rotation, ranges, scaling, timeouts, viewport and zoom, so those
	// do nothing and report nothing.

	private BPBaseEngine.BPItemInfo currentStream(int sType) {
		// Asks the core for the entry at index -1 of stream type sType and returns the filled
		// item. The getters below read width, height, id or type from it, using type 1 for video,
		// 2 for audio and 3 for subtitles.
		BPBaseEngine.BPItemInfo info = new BPBaseEngine.BPItemInfo();
		getStreamInfo(sType, -1, info);
		return info;
	}

	/**
	 * close and stop both call mediaClose(false).
	 */
	@Override
	public final void close() { mediaClose(false); }
	@Override
	public final void stop() { mediaClose(false); }
	@Override
	public final void reset() { resetOptions(); }
	@Override
	public final int openSource(String source) { return mediaOpenURL(source, -1, 0, 0); }
	/**
	 * Needs both a started core and a nonzero media state.
	 */
	@Override
	public final boolean isReady() { return isInitialized() && isMediaActive(); }
	@Override
	public final boolean isPaused() { return isMediaState2(); }
	/**
	 * Requests state 2 only when the media is not already in it, so repeated pauses send nothing.
	 */
	@Override
	public final void pause() { if (!isMediaState2()) setMediaState(2, 0); }
	/**
	 * The position is narrowed to int, so values above Integer.MAX_VALUE wrap around.
	 */
	@Override
	public final void seekTo(long position) { setMediaPosition((int) position); }
	/**
	 * Any positive duration counts as seekable; 0 or a negative value does not.
	 */
	@Override
	public final boolean isSeekable() { return getMediaDuration() > 0; }
	@Override
	public final boolean hasVideo() { return getNumStreams(1) > 0; }
	@Override
	public final boolean isStreamSupported(int streamType) { return getNumStreams(streamType) > 0; }
	@Override
	public final int getVideoWidth() { return currentStream(1).width; }
	@Override
	public final int getVideoHeight() { return currentStream(1).height; }
	@Override
	public final int getAudioStream() { return currentStream(2).id; }
	@Override
	public final int getCurrentSubtitle() { return currentStream(3).id; }
	@Override
	public final int getSubtitleCount() { return getNumStreams(3); }
	@Override
	public final int getStreamType(int streamIndex) { return currentStream(streamIndex).type; }
	@Override
	public final long getStreamValue(int type, long value) { return findMetadataInt64(type, value); }
	/**
	 * Passes arg as the option mode and command as the string argument; extras is not read.
	 */
	@Override
	public final int invoke(String command, int arg, Bundle extras) { return getSetMiscOptions(arg, 0, 0, command); }
	/**
	 * The subtitle delay is sent through setMediaPosition2.
	 */
	@Override
	public final void setSubtitleDelay(int delay) { setMediaPosition2(delay); }
	@Override
	public final void setAudioDelay(int value) { }
	@Override
	public final void setAudioMode(int audioMode) { }
	@Override
	public final void setAudioStream(int stream) { }
	@Override
	public final void setSubtitleStream(int stream) { }
	@Override
	public final boolean selectStream(int stream) { return false; }
	@Override
	public final void setStreamEnabled(int type, boolean enabled) { }
	@Override
	public final int getBufferedPercent() { return 0; }
	@Override
	public final boolean isBuffering() { return false; }
	@Override
	public final int getVideoRotation() { return 0; }
	@Override
	public final void setHardwareDecoding(boolean enabled) { }
	@Override
	public final void setLooping(boolean looping) { }
	@Override
	public final void setMuted(boolean muted) { }
	/**
	 * The rate goes to option 7 as a double.
	 */
	@Override
	public final void setPlaybackRate(double rate) { setOption7(rate); }
	@Override
	public final void setRange(int start, int end) { }
	@Override
	public final void setScaleMode(int mode, int val) { }
	@Override
	public final int setTimeout(long timeout) { return 0; }
	@Override
	public final void setVideoSize(int width, int height) { }
	@Override
	public final void setViewport(int width, int height) { }
	@Override
	public final void setVolume(int vol) { }
	@Override
	public final void setZoom(double zoom) { }

	// The player screen's operations, each on one of the core's options above.
	@Override
	public final void setAspectRatio(float ratio) { setOption5(ratio); }
	@Override
	public final void setFillMode(int mode) { setOption1(mode); }
	@Override
	public final void setKeepAspect(boolean keep) { setOption23(keep); }
	@Override
	public final void setNativeSize(boolean on) { setOption22(on); }
	@Override
	public final void resetZoom() { runOption24(); }
	@Override
	public final void redraw() { runOption20(); }
	/**
	 * Returns option 17's result for the given delta.
	 */
	@Override
	public final int zoom(int delta) { return getOption17(delta); }
	@Override
	public final void pan(int dx, int dy) { setOption19(dx, dy); }
	// transform 1 rotate 90 ccw, 2 rotate 90 cw, 3 flip vertical, 4 flip horizontal
	@Override
	public final boolean isTransformEnabled(int transform) { return isOption29Set(transform); }
	@Override
	public final void toggleTransform(int transform) { setOption29(transform); }
	@Override
	public final int getStreamFlags() { return getOption13(); }
	@Override
	public final void selectStream(int type, int index) { setOption11(type, index); }
	@Override
	public final void selectSubtitle(int index, boolean show) { setOption15(index, show); }
	@Override
	public final void setRepeatRange(int start, int end) { setOption12(start, end); }
	@Override
	public final void setRepeatMode(int mode) { setOption9(mode); }
	@Override
	public final int getRepeatMode() { return getOption9(); }
	@Override
	public final void setShuffle(boolean on) { setOption10(on); }
	@Override
	public final boolean isShuffleOn() { return isOption10Set(); }
	@Override
	public final void setAudioOffset(int ms) { setOption8(ms); }
	@Override
	public final int getAudioOffset() { return getOption8(); }
	@Override
	public final void setVolumeBoost(int db) { setOption4(db); }
	@Override
	public final void setChapter(int index) { setOption16(index); }
	@Override
	public final int getChapter() { return getOption14(); }

	// Called from native code
	public void jniOnMessage(final int t,final int v)
	{
		 synchronized (this)
		 {
			 if ((listeners == null) || (listeners.size()<1)) return;
			 ArrayList<EngineListener> lss = this.listeners;
			 final int cnt = lss.size();
			 for (int n = 0; n < cnt; n++) {
				 lss.get(n).onMessage(t, v);
			 }
		}
	}

	// Called from native code
	public void jniOnMessage2(final int t,final int v,final long d)
	{
		 synchronized (this)
		 {
			 if ((listeners == null) || (listeners.size()<1)) return;
			 ArrayList<EngineListener> lss = this.listeners;
			 final int cnt = lss.size();
			 for (int n = 0; n < cnt; n++) {
				 lss.get(n).onMessage2(t, v, d);
			 }
		}
	}

	public final long getNativeJniHandle()
	{
		return nativeJNIHandle;
	}

	private native void initJni();

	private native void deinitJni();
}
