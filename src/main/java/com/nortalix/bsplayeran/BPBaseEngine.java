/*
 * Declares the abstract contract a media playback engine implements: opening and closing media,
 * transport control, stream and subtitle selection, video effects and frame access, with all of
 * these left to subclasses. The only concrete behaviour is listener bookkeeping: addListener and
 * removeListener maintain a lazily created list of PlaybackListener objects, and
 * dispatchTimeUpdate and dispatchSizeChanged pass each event to every registered listener. All
 * four listener methods synchronize on the engine instance, so registration through them never
 * interleaves with a dispatch. Nested value classes carry stream, subtitle and picture data that
 * the abstract query methods fill in.
 */
package com.nortalix.bsplayeran;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BPBaseEngine {
	//playback listener
	protected ArrayList listeners = null;

	public abstract void seekTo(long posUs);

	public abstract void selectStream(int i);

	public abstract void selectAudioStream(int i);

	public abstract int mediaOpen(String urlPath, Bundle options, int play);

	public abstract void release();

	public abstract void setSurface(Surface surface, int duration, int offset, boolean audioOnly);

	public abstract boolean isPlaying();

	public abstract void setMediaPosition(int ms);

	public abstract void setMediaState(int state, int timeoutMS);

	public abstract int getNumStreams(int streamType);

	public abstract int getCurrentStream();

	public abstract boolean hasStream(int streamType);

	public abstract int getStreamInfo(int streamType, int ix, BPItemInfo out);

	public abstract void setAudioDelay(int ms);

	public abstract void setStreamEnabled(int streamType, boolean enabled);

	public abstract void setSubtitleEnc(String enc);

	public abstract void setSpeed(int percent);

	public abstract int getMediaState();

	public abstract void setRate(double rate);

	public abstract void setAudioGain(double vol);

	public abstract void setZoom(int zoom, int mode);

	public abstract void setLooping(boolean on);

	public abstract void setVideoEffect(VideoEffect effect, int value);

	/**
	 * Holds four int values exchanged through procAmpOper; the fields are package-private, so only
	 * code in this package reads or writes them.
	 */
	public static class BPVideoPAI {
		int bri;
		int con;
		int hue;
		int sat;
	}

	/**
	 * This factory and the two below are package-private, giving code in this package a way to
	 * create these value objects.
	 */
	BPVideoPAI newVideoPAI() {
		return new BPVideoPAI();
	}

	public abstract boolean procAmpOper(BPVideoPAI bsProcAmp, boolean set);

	/**
	 * Filled by the core's getStreamInfo; newItemInfo creates one.
	 */
	public static class BPItemInfo {
		public String album;
		public float start, end, fps;
		public String title;
		public String artist;
		public String genre;
		public String codec_name;
		public String fpath, ourl;
		public String lang;
		public int length, size;
		public int width, height;
		public int channels, sample_rate, bit_rate, type;
		public int id;
	}

	public static interface PlaybackListener {
		void onTimeUpdate(int timepos, int ms, long volume);

		void onSizeChanged(int w, int h);

		void onFrame(int rot, int i, long bufferPtr);
	}

	/**
	 * A no-op when no listener was ever added; removing a listener that is not registered leaves
	 * the list unchanged.
	 */
	protected synchronized void removeListener(PlaybackListener listener)
	{
		if (listeners == null) {
			return;
		}
		listeners.remove(listener);
	}

	/**
	 * The contains check, which relies on equals, drops duplicates, so registering the same
	 * listener twice still produces one callback per event.
	 */
	protected synchronized void addListener(PlaybackListener listener)
	{
		if (listeners == null) {
			listeners = new ArrayList();
		}

		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Returns early when there is no list or it is empty. Otherwise it calls onTimeUpdate on each
	 * listener in registration order, forwarding the arguments by position. For example, delay
	 * arrives as the listener's volume parameter. Callbacks run while the engine lock is held, so
	 * a slow listener delays any other thread waiting on this engine's synchronized methods.
	 */
	protected synchronized void dispatchTimeUpdate(int value, int value2, long delay)
	{
		if (listeners == null || listeners.size() < 1) {
			return;
		}

		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			((PlaybackListener)it.next()).onTimeUpdate(value, value2, delay);
		}
	}

	/**
	 * Follows the same pattern as dispatchTimeUpdate: it skips the work when there are no
	 * listeners and otherwise forwards value and value2 as width and height to each listener, in
	 * order, while holding the lock.
	 */
	protected synchronized void dispatchSizeChanged(int value, int value2)
	{
		if (listeners == null || listeners.size() < 1) {
			return;
		}

		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			((PlaybackListener)it.next()).onSizeChanged(value, value2);
		}
	}

	public abstract boolean hasVideo();

	public abstract int getMediaPosition();

	public abstract boolean isPaused();

	public abstract boolean isSeekable();

	public abstract int getMediaDuration();
	public abstract int getVolume();
	public abstract void setVolume(int vol);
	public abstract void setMute(boolean muted);
	public abstract boolean isMuted();
	//websubs
	public abstract int searchOnlineSubtitles();
	public abstract void downloadOnlineSubs(int isubFix, int isubIdx);
	public abstract int getOnlineSubtitleInfo(int isubIdx, BPSubtitleInfo sub);

	BPItemInfo newItemInfo() {
		return new BPItemInfo();
	}

	BPSubtitleInfo newSubtitleInfo() {
		return new BPSubtitleInfo();
	}

	/**
	 * Filled by the core's getSubtitleInfo; newSubtitleInfo creates one.
	 */
	public static class BPSubtitleInfo {
		int idx;
		int type;
		int rating;
		String lng;
		String name;
	}

	//subtitles
	public abstract int getSubtitleCount();
	public abstract int setSubtitleFile(String filePath);
	public abstract int addSubtitleFile(String filePath);

	public abstract int getSubtitle(int vidPosMS, StringBuffer buff);

	public abstract int getSubtitleBmp(int vidPosMS, Bitmap out);
	public abstract int getSubtitleInfo(int i, BPSubtitleInfo out);

	public abstract void setSubtitleStream(int ix);
	public abstract void setSubtitlesVisible(boolean on);
	public abstract void setSubtitlePosition(int y, int fontSizePt);

	public abstract void stop();
	public abstract boolean isEffectSupported(VideoEffect effect);

	public abstract int getBufferedPercent();
	public abstract boolean getCurrentImage(Bitmap out);
	public abstract int getFrameAt(int playposms, int fps1000);
	public abstract int getFrameTime(long playposms, int fps1000);
	public abstract long convertTime(long playposms, int fps1000);
	public abstract void setViewport(int x, int y);
	public abstract void setWindowSize(int w, int h);

	public abstract int getVideoWidth();

	public abstract int getVideoHeight();

	public abstract String mediaGetCurrentTitle();
	public abstract void mediaClose(boolean b);
	public abstract int getAudioStreamCount();

	public abstract void setPan(int propPos, int rotateDirect);

	public abstract int getRotation();

	public abstract void setStreamIndex(int ix);

	//events
	public interface BPContentProviderCb {
		void onContentProviderCb(int streamType, int streamIx, String msg);

		void onContentAvailable(int streamType);
	}

	public interface BPB2GoStatus {
		public void onStatus(int code, int itemIx);
	}

	/**
	 * These are the values accepted by setVideoEffect and checked by isEffectSupported.
	 */
	public static enum VideoEffect {
		FX_ROTATE_90CCW,
		FX_ROTATE_90CW,
		FX_FLIP_V,
		FX_FLIP_H
	}
}
