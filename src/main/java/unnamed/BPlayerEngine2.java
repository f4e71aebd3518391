/*
 * Declares the abstract contract of a media playback engine: opening sources and URLs, transport
 * control, stream and subtitle selection, rendering to a Surface, metadata lookups and many
 * numbered option accessors, all left to subclasses. The only concrete code is the listener
 * registry, which creates the listeners list lazily and guards add and remove with the instance
 * lock. The service click handler checks isReady before it sets a media state, then reads
 * getMediaState and getNumStreams to decide further work.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Surface;

import com.nortalix.bsplayeran.BPBaseEngine;

import java.util.ArrayList;

public abstract class BPlayerEngine2 {
    /**
     * Raw list of EngineListener objects, null until the first addListener call. Only the two
     * synchronized methods below guard changes to it, so code that iterates it elsewhere needs the
     * same lock and must handle null.
     */
    public ArrayList listeners;

    public abstract void close();

    public abstract int getAudioStream();

    public abstract int getBufferedPercent();

    public abstract int getCurrentSubtitle();

    public abstract long getStreamValue(int type, long value);

    public abstract int getVideoHeight();

    public abstract int getVideoRotation();

    public abstract int getVideoWidth();

    public abstract int invoke(String command, int arg, Bundle extras);

    /**
     * Takes a caller-supplied Bitmap instead of returning one; the boolean is the only result the
     * call returns.
     */
    public abstract boolean getCurrentImage(Bitmap bitmap);

    public abstract int getMediaDuration();

    public abstract int getMediaPosition();

    public abstract int getMediaState();

    public abstract boolean hasVideo();

    public abstract boolean isBuffering();

    public abstract boolean isPaused();

    /**
     * Gates the service click handler: when this returns false, or the engine is null, the click
     * does nothing.
     */
    public abstract boolean isReady();

    public abstract void mediaClose(boolean flag);

    public abstract String mediaGetCurrentTitle();

    public abstract void pause();

    public abstract boolean procAmpOper(BPBaseEngine.BPVideoPAI value, boolean apply);

    public abstract void reset();

    public abstract void seekTo(long position);

    /**
     * Overloaded by selectStream(int, int) further down. This one-argument form returns a boolean,
     * while the two-argument form takes a type and an index and returns nothing.
     */
    public abstract boolean selectStream(int stream);

    public abstract boolean isSeekable();

    public abstract void setAudioDelay(int value);

    public abstract void setAudioMode(int audioMode);

    public abstract void setAudioStream(int stream);

    public abstract void setHardwareDecoding(boolean enabled);

    public abstract void setLooping(boolean looping);

    public abstract void setMediaPosition(int pos);

    /**
     * The click handler calls this with state 2 and segment 0 only after isReady, then compares
     * getMediaState with 2, so the state values of both methods share one numbering.
     */
    public abstract void setMediaState(int state, int segmentId);

    public abstract void setMuted(boolean muted);

    public abstract int setTimeout(long timeout);

    public abstract void setPlaybackRate(double rate);

    public abstract void setRange(int start, int end);

    public abstract boolean isStreamSupported(int streamType);

    public abstract void setSubtitleDelay(int delay);

    public abstract void setSubtitleEnc(String enc);

    public abstract void setSubtitleStream(int stream);

    public abstract void setViewport(int width, int height);

    public abstract void setVolume(int vol);

    public abstract void setZoom(double zoom);

    public abstract void setScaleMode(int mode, int val);

    public abstract void setSurface(Surface surface, int width, int height, boolean released);

    public abstract void setStreamEnabled(int type, boolean enabled);

    public abstract void setVideoSize(int width, int height);

    public abstract void stop();

    /**
     * The click handler treats a count above zero for stream type 1 as a video stream being
     * present; a count of 0 selects the other wake-lock flags.
     */
    public abstract int getNumStreams(int streamType);

    public abstract int getStreamType(int streamIndex);

    public abstract int searchOnlineSubtitles();

    public abstract void downloadOnlineSubs(int index, int option);

    public abstract int openSource(String source);

    /**
     * Like getCurrentImage, this takes a caller-supplied Bitmap, but it also takes a subtitle
     * index and returns an int rather than a boolean.
     */
    public abstract int getSubtitleBmp(int index, Bitmap bitmap);

    /**
     * Takes a caller-owned StringBuffer and returns an int, so text and status come back through
     * different channels.
     */
    public abstract int getSubtitle(int index, StringBuffer sb);

    /**
     * This method and the two subtitle-info methods below take caller-owned info objects instead
     * of returning them. The int result is the only value these calls return.
     */
    public abstract int getStreamInfo(int type, int index, BPBaseEngine.BPItemInfo info);

    public abstract int getSubtitleInfo(int index, BPBaseEngine.BPSubtitleInfo info);

    public abstract int getOnlineSubtitleInfo(int index, BPBaseEngine.BPSubtitleInfo info);

    public abstract int getSubtitleCount();

    // the core's start, options and metadata, as BPlayerEngine provides them

    public abstract boolean isInitialized();

    public abstract int init();

    public abstract void deinitJniIfReady();

    public abstract void initJniIfReady();

    public abstract boolean isMediaActive();

    public abstract boolean isMediaState2();

    public abstract boolean isMediaOpen();

    public abstract int loadSubtitle(String file);

    /**
     * Unlike openSource, which takes only the source string, this also takes a start position and
     * a Bundle of options; both return an int.
     */
    public abstract int openUrl(String url, int position, Bundle options);

    public abstract int findMetadataInt32(long metadata);

    public abstract long findMetadataInt64(int id, long metadata);

    public abstract void freeMetadata(long metadata);

    public abstract void setFullViewport(int width, int height);

    public abstract void setOption1(int value);

    public abstract boolean isOption2Set();

    public abstract int getOption3();

    public abstract void setOption4(int value);

    public abstract void setOption5(double value);

    public abstract void setOption7(double value);

    public abstract int getOption8();

    public abstract void setOption8(int value);

    public abstract int getOption9();

    public abstract void setOption9(int value);

    public abstract boolean isOption10Set();

    public abstract void setOption10(boolean value);

    public abstract void setOption11(int value, int value2);

    public abstract void setOption12(int value, int value2);

    public abstract int getOption13();

    public abstract int getOption14();

    public abstract void setOption15(int value, boolean enabled);

    public abstract void setOption16(int value);

    public abstract int getOption17(int value);

    public abstract boolean checkOption18(int value);

    public abstract void setOption19(int value, int value2);

    public abstract void runOption20();

    public abstract void setOption22(boolean value);

    public abstract void setOption23(boolean value);

    public abstract void runOption24();

    public abstract void setOption29(int value);

    public abstract boolean isOption29Set(int value);

    public abstract int getOption31();

    // the player screen's operations, on the core's options

    public abstract void setAspectRatio(float ratio);

    public abstract void setFillMode(int mode);

    public abstract void setKeepAspect(boolean keep);

    public abstract void setNativeSize(boolean on);

    public abstract void resetZoom();

    public abstract void redraw();

    public abstract int zoom(int delta);

    public abstract void pan(int dx, int dy);

    public abstract boolean isTransformEnabled(int transform);

    public abstract void toggleTransform(int transform);

    public abstract int getStreamFlags();

    public abstract void selectStream(int type, int index);

    public abstract void selectSubtitle(int index, boolean show);

    public abstract void setRepeatRange(int start, int end);

    public abstract void setRepeatMode(int mode);

    public abstract int getRepeatMode();

    public abstract void setShuffle(boolean on);

    public abstract boolean isShuffleOn();

    public abstract void setAudioOffset(int ms);

    public abstract int getAudioOffset();

    public abstract void setVolumeBoost(int db);

    public abstract void setChapter(int index);

    public abstract int getChapter();

    /**
     * Creates the list on first use and skips a listener that is already present, compared by
     * equals through ArrayList.contains, so adding the same one twice leaves one entry.
     */
    public final synchronized void addListener(EngineListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Does nothing before any listener has been added, since the list is still null then.
     * ArrayList.remove drops only the first equal entry, which is enough while entries come only
     * from addListener.
     */
    public final synchronized void removeListener(EngineListener listener) {
        if (this.listeners != null) {
            this.listeners.remove(listener);
        }
    }
}
