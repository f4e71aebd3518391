/*
 * Keeps one shared media session for the player engine in step with playback. getInstance hands
 * out a reference-counted singleton, and setupSession builds the MediaSessionCompat with its
 * button receiver and an initial idle state. updateMetadata, setPlaybackState and setPosition
 * publish track data and state through one reused builder. Listeners added through addListener
 * share a single headset and HDMI broadcast receiver, plus a Bluetooth profile proxy on older
 * APIs, that lives while receiverCount is above zero; the notify methods pass them repeat and
 * shuffle changes. Audio focus, the wake lock and the Wi-Fi lock are taken and dropped by separate
 * calls. Each getInstance or retain pairs with a release, and only the last release ends the
 * session.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.UiModeManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import androidx.core.content.ContextCompat;

import androidx.media.session.MediaButtonReceiver;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPApplication;
import com.nortalix.bsplayeran.BPlayerEngine;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;

import java.util.ArrayList;

public final class PlaybackSessionManager {
    public BPlayerEngine2 engine;
    public AudioManager audioManager;
    public AudioFocusHandler focusListener;
    public MediaSessionCompat mediaSession;
    /**
     * Fixed at construction. When true, setupSession also gives the session an activity intent
     * that reopens the main screen.
     */
    public final boolean isCarMode;
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;
    /**
     * Number of outstanding holders. It starts at 1 in either constructor, rises on getInstance
     * reuse and on retain, and falls on release.
     */
    public int refCount;
    /**
     * The instance getInstance returns. The final release clears it, so the next getInstance
     * builds a fresh manager.
     */
    public static PlaybackSessionManager instance;
    public boolean isPaused = false;
    /**
     * Created lazily by addListener, which refuses duplicates. The notify methods iterate over a
     * copy of it.
     */
    public ArrayList listeners = null;
    /**
     * Count of registered listeners. The shared receiver is registered when this goes from 0 to 1
     * and unregistered when it falls back to 0.
     */
    public int receiverCount = 0;
    public NetworkChangeReceiver headsetReceiver = null;
    public BluetoothHeadset headset = null;
    public BluetoothAdapter bluetoothAdapter = null;
    /**
     * Session state code chosen by setPlaybackState and reused by setPosition, so a position-only
     * update keeps the last state.
     */
    public int playbackStateCode = 0;
    /**
     * Action bitmask sent with every state update. setPlaybackState replaces it, while setPosition
     * only toggles the seek bit.
     */
    public long actions = 0;
    public int repeatMode = 0;
    public int volume = 100;
    public String mediaTitle;
    public String artistName;
    public String queueTitle = "";
    public long queueId = -1;
    public int shuffleMode = 0;
    public long lastPositionMs = -1;
    public long lastUpdateMs = -1;
    public float playbackSpeed = 0;
    public long bufferedPositionMs = 0;
    /**
     * One builder reused for every state update. release sets it to null, which turns setPosition
     * and setPlaybackState into no-ops.
     */
    public PlaybackStateCompat.Builder playbackState;
    public String mediaId;
    // the player screen's settings, kept while the service plays on
    public int playbackRate = 100;
    public int volumeBoost = 0;
    public int backgroundMode = 0;
    public long savedVideoFx = -1;
    public float aspectRatio;
    public String mediaPath;
    public long itemId = -1;
    public String routeName;

    public final SessionCallback sessionCallback = new SessionCallback(0, this);

    /**
     * Synchronized on the class, so two callers cannot both create an instance. The arguments are
     * used only when no instance exists; on reuse they are ignored and refCount rises. For
     * example, two calls give refCount 2 and need two release calls.
     */
    public synchronized static PlaybackSessionManager getInstance(BPlayerEngine2 engine, AudioManager audioManager) {

        PlaybackSessionManager playbackSessionManager;

        if (instance == null) {
            instance = new PlaybackSessionManager(engine, audioManager);
            playbackSessionManager = instance;
        } else {
            instance.refCount++;
            playbackSessionManager = instance;
        }

        return playbackSessionManager;
    }

    /**
     * Derives isCarMode from the UiModeManager's current mode type, and it is false when that
     * service is unavailable. The session is built at once.
     */
    public PlaybackSessionManager(BPlayerEngine2 engine, AudioManager audioManager) {
        this.engine = engine;
        this.audioManager = audioManager;
        this.refCount = 1;

        UiModeManager uim = (UiModeManager) BPApplication.appContext.getSystemService(Context.UI_MODE_SERVICE);
        isCarMode = (uim != null && uim.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);

        setupSession();
    }

    /**
     * Same as the other constructor, except that isCarMode comes from the caller instead of the UI
     * mode.
     */
    public PlaybackSessionManager(BPlayerEngine2 engine, AudioManager audioManager, boolean isCarMode) {
        this.engine = engine;
        this.audioManager = audioManager;
        this.refCount = 1;
        this.isCarMode = isCarMode;

        setupSession();
    }

    /**
     * Skips null and empty values, so a blank cursor column leaves its key out of the metadata
     * instead of storing an empty string.
     */
    public static void putIfNotEmpty(String key, String value, MediaMetadataCompat.Builder builder) {
        if (value != null && !value.isEmpty()) {
            builder.putString(key, value);
        }
    }

    public final synchronized void retain() {
        this.refCount++;
    }

    /**
     * Dispatches on a clone of the list, so a listener that adds or removes listeners during its
     * callback cannot disturb the loop. The repeat mode is delivered as onScrollStateChanged's
     * argument.
     */
    public final void notifyListenersRepeat(final int repeatMode) {
        final ArrayList list = this.listeners;
        if (list != null && list.size() >= 1) {
            ArrayList<PageChangeListener> listeners = (ArrayList<PageChangeListener>) this.listeners.clone();
            for (int i = 0, size = listeners.size(); i < size; i++) {
                listeners.get(i).onScrollStateChanged(repeatMode);
            }
        }
    }

    /**
     * Uses the same copy-then-dispatch pattern as notifyListenersRepeat, delivering the shuffle
     * mode through onPageSelected.
     */
    public final void notifyListenersShuffle(final int shuffleMode) {
        final ArrayList list = this.listeners;
        if (list != null && list.size() >= 1) {
            ArrayList<PageChangeListener> listeners = (ArrayList<PageChangeListener>) this.listeners.clone();
            for (int i = 0, size = listeners.size(); i < size; i++) {
                PageChangeListener listener = listeners.get(i);
                listener.onPageSelected(shuffleMode);
            }
        }
    }

    /**
     * Creates the focus handler once and reuses it. When the request is not granted,
     * abandonAudioFocus drops the handler again. With no AudioManager the result stays 0 and
     * abandoning does nothing, so the handler is kept.
     */
    public final void requestAudioFocus() {
        if (this.focusListener == null) {
            this.focusListener = new AudioFocusHandler(this);
        }

        final AudioManager audioManager = this.audioManager;
        int focusResult = 0;

        if (audioManager != null) {
            focusResult = audioManager.requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        if (focusResult != 1 /*AUDIOFOCUS_REQUEST_GRANTED*/) {
            this.abandonAudioFocus();
        }
    }

    /**
     * Builds the session, routes its callbacks to sessionCallback and points media buttons at
     * MediaButtonReceiver through a broadcast PendingIntent, with FLAG_IMMUTABLE added from API
     * 31. The session starts with no actions, state 0, position 0 and speed 1, so controllers see
     * an idle session until setPlaybackState runs.
     */
    public final void setupSession() {

        new MediaButtonReceiver();
        this.mediaSession = new MediaSessionCompat(BPApplication.appContext, "PlaybackSessionManager", null, null);
        this.mediaSession.setCallback(this.sessionCallback, null);
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null, BPApplication.appContext, MediaButtonReceiver.class);
        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(BPApplication.appContext, 0, mediaButtonIntent,
                Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        this.mediaSession.setMediaButtonReceiver(mediaPendingIntent);
        this.mediaSession.setFlags(3);
        this.playbackState = new PlaybackStateCompat.Builder();
        this.playbackState.setActions(0L);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.playbackState.setState(0, 0L, 1.0F, elapsedRealtime);
        this.mediaSession.setPlaybackState(this.playbackState.build());

        // Only in car mode does the session get an activity PendingIntent. It is one-shot and
        // opens the main screen with the reopen extra.
        if (this.isCarMode) {
            final Intent activityIntent = new Intent(BPApplication.appContext, BSPMain_new.class);
            activityIntent.setAction("com.nortalix.action.wasFromBGSrv");
            activityIntent.setFlags(872415232);
            activityIntent.putExtra("bp_uireopen", 2222);
            final PendingIntent activity = PendingIntent.getActivity(BPApplication.appContext, 0, activityIntent,
                    Build.VERSION.SDK_INT >= 31
                            ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                            : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            this.mediaSession.setSessionActivity(activity);
        }
    }

    /**
     * Only the call that brings refCount to 0 tears down. The session is deactivated and released,
     * and the engine, audioManager and shared instance are cleared. Receivers, audio focus and
     * locks are left as they are.
     */
    public final synchronized void release() {
        if (--refCount > 0) {
            return;
        }

        if (mediaSession != null) {
            playbackState = null;
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }

        audioManager = null;
        this.engine = null;
        instance = null;
    }

    /**
     * Gives up focus and forgets the handler, so a later requestAudioFocus creates a new one. Does
     * nothing when there is no AudioManager or no handler.
     */
    public final void abandonAudioFocus() {
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            if (this.focusListener == null) {
                return;
            }

            audioManager.abandonAudioFocus(this.focusListener);
            this.focusListener = null;
        }
    }

    /**
     * A listener not found in an existing list returns without changing the count. When the last
     * listener leaves, the engine's headset callback is cleared on API 28 and later, the broadcast
     * receiver is unregistered, and any Bluetooth headset proxy is closed.
     */
    public final synchronized void removeListener(PageChangeListener listener) {
        final ArrayList list = this.listeners;
        if (list != null && !list.remove(listener)) {
            return;
        }
        --this.receiverCount;
        if (this.receiverCount == 0) {
            if (Build.VERSION.SDK_INT >= 28 && this.engine != null) {
                ((BPlayerEngine) this.engine).saveClearJC(null, 50010, false);
            }
            BPApplication.appContext.unregisterReceiver(this.headsetReceiver);
            this.headsetReceiver = null;
            BluetoothAdapter bluetoothAdapter;
            if ((bluetoothAdapter = this.bluetoothAdapter) != null) {
                if (this.headset != null) {
                    bluetoothAdapter.closeProfileProxy(1, this.headset);
                }
            }
            this.headset = null;
            this.bluetoothAdapter = null;
        }
    }

    /**
     * Duplicates return early, so receiverCount counts distinct listeners. Only the first listener
     * registers the receiver. Before API 28 it listens for Bluetooth ACL connect and disconnect
     * and requests a Bluetooth profile proxy through ProfileListener; from API 28 the engine gets
     * a HeadsetCallback instead. HDMI plug events are watched on every API level.
     */
    public final synchronized void addListener(PageChangeListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
        if (this.receiverCount > 0) {
            ++this.receiverCount;
            return;
        }
        this.headsetReceiver = new NetworkChangeReceiver(1, this);
        final IntentFilter intentFilter = new IntentFilter();
        if (Build.VERSION.SDK_INT < 28) {
            intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        } else if (engine != null) {
            ((BPlayerEngine) engine).saveClearJC(new HeadsetCallback(0, this), 50010, true);
        }
        intentFilter.addAction("android.intent.action.HDMI_PLUGGED");
        ContextCompat.registerReceiver(BPApplication.appContext, this.headsetReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
        if (Build.VERSION.SDK_INT < 28) {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothAdapter bluetoothAdapter = this.bluetoothAdapter;

            if (bluetoothAdapter != null) {
                bluetoothAdapter.getProfileProxy(BPApplication.appContext, new ProfileListener(this), 1);
            }
        }
        ++this.receiverCount;
    }

    /**
     * Enabling always replaces the lock: any existing one is released and dropped, then a new lock
     * of level wLevel is created and acquired. So calling with true twice leaves one held lock of
     * the latest level. Disabling releases and drops the lock if there is one.
     */
    public final void setWakeLock(int wLevel, boolean enable) {
        if (enable && this.wakeLock != null) {
            if (this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
            this.wakeLock = null;
        }
        if (enable && this.wakeLock == null) {
            this.wakeLock = ((PowerManager) BPApplication.appContext.getSystemService(Context.POWER_SERVICE)).newWakeLock(wLevel, "BPlayer:PlaybackWL");

            if (!this.wakeLock.isHeld()) {
                this.wakeLock.acquire();
            }
        } else if (!enable && this.wakeLock != null) {
            if (this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
            this.wakeLock = null;
        }
    }


    /**
     * Acquired only when enabling with no lock held and the stored preference is on. The lock is
     * not reference counted, so one release frees it however often acquire ran. Enabling while a
     * lock exists changes nothing.
     */
    public final void setWifiLock(boolean enable) {
        if (enable && this.wifiLock == null) {
            final SharedPreferences preferences = PrefsHelper.getDefaultSharedPreferences(BPApplication.appContext);
            final boolean enabled = preferences != null && preferences.getBoolean("", false);
            if (enabled) {
                this.wifiLock = ((WifiManager) BPApplication.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).createWifiLock(3, "");
                if (this.wifiLock != null) {
                    this.wifiLock.setReferenceCounted(false);
                    this.wifiLock.acquire();
                }
            }
        } else if (!enable && this.wifiLock != null) {
            this.wifiLock.release();
            this.wifiLock = null;
        }
    }

    /**
     * Needs a live session and a cursor positioned on the track row. Columns 2, 4, 5 and 6 give
     * the title, artist, album and genre, and the title doubles as the display title; the duration
     * comes from the engine. The art is the cached JPEG named from column 24 when it decodes,
     * otherwise a bundled icon chosen by column 21, where 1 picks the video icon. Publishing also
     * activates the session.
     */
    public final void updateMetadata(Cursor cursor) {
        if ((this.mediaSession != null) && (cursor != null)) {
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            String title = cursor.getString(2);
            putIfNotEmpty(MediaMetadata.METADATA_KEY_TITLE, title, builder);
            putIfNotEmpty(MediaMetadata.METADATA_KEY_ARTIST, cursor.getString(4), builder);
            putIfNotEmpty(MediaMetadata.METADATA_KEY_ALBUM, cursor.getString(5), builder);
            putIfNotEmpty(MediaMetadata.METADATA_KEY_GENRE, cursor.getString(6), builder);
            putIfNotEmpty(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, title, builder);
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, engine.getMediaDuration());
            long bmp24 = cursor.getLong(24);
            // unsigned division by ten: the quotient and the last digit form the cache file name
            String f = String.format("", (bmp24 >>> 1) / 5L);
            // Example: a column 24 value of 1234 gives quotient 123 and last digit 4, so the file
            // name ends in 4 just before .jpg.
            String path = BSPMisc.getCachePath() + "/icache_" + f + (bmp24 - ((bmp24 >>> 1) / 5L) * 10) + ".jpg";
            Bitmap bmp = BitmapFactory.decodeFile(path);
            if (bmp != null) {
                builder.putBitmap(MediaMetadata.METADATA_KEY_ART, bmp);
            } else {
                builder.putBitmap(MediaMetadata.METADATA_KEY_ART, BitmapFactory.decodeResource(BPApplication.appContext.getResources(),
                        cursor.getLong(21) == 1 ? R.drawable.ic_video : R.drawable.ic_pb_audio));
            }
            MediaMetadataCompat metadata2 = builder.build();
            this.mediaSession.setMetadata(metadata2);
            this.mediaSession.setActive(true);
        }
    }

    /**
     * Updates only the position, keeping the state code last chosen by setPlaybackState. A
     * positive position turns the seek action on, and zero or less turns it off, so position 0
     * hides seeking. State 7 also carries an error message.
     */
    public final void setPosition(long position) {
        if (this.mediaSession != null && this.playbackState != null) {
            // 0x100 is the seek-to action
            if (position > 0L) {
                this.actions |= 0x100L;
            } else {
                this.actions &= ~0x100L;
            }
            PlaybackStateCompat.Builder playbackStateBuilder = this.playbackState;
            playbackStateBuilder.setActions(this.actions);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            playbackStateBuilder.setState(this.playbackStateCode, position, 1.0F, elapsedRealtime);

            if (this.playbackStateCode == 7) {
                playbackStateBuilder.setErrorMessage(1, "Error");
            }
            this.mediaSession.setPlaybackState(this.playbackState.build());
        }
    }

    /**
     * Maps the caller's state onto session codes: 1 becomes 3, 2 stays 2, 3 becomes 1 and 5
     * becomes 7. Any other value leaves code 0 with no actions. The seek action is then added
     * whenever the engine can seek, even in the error state. For example, state 5 on a seekable
     * engine publishes code 7 with only the seek action and an error message.
     */
    public final void setPlaybackState(int state, long position) {
        if (this.mediaSession != null && this.playbackState != null) {

            this.actions = 0;
            this.playbackStateCode = 0;

            // state codes: 3 playing, 2 paused, 1 stopped, 7 error
            switch (state) {
                case 1:
                    this.actions = 2359858L;
                    this.playbackStateCode = 3;
                    break;
                case 2:
                    this.actions = 2359860L;
                    this.playbackStateCode = 2;
                    break;
                case 3:
                    this.actions = 2359860L;
                    this.playbackStateCode = 1;
                    break;
                case 5:
                    this.actions = 0;
                    this.playbackStateCode = 7;
                    break;
            }
            if (this.engine != null && this.engine.isSeekable()) {
                this.actions |= 0x100L;
            }

            PlaybackStateCompat.Builder playbackStateBuilder = this.playbackState;
            playbackStateBuilder.setActions(this.actions);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            playbackStateBuilder.setState(this.playbackStateCode, position, 1.0F, elapsedRealtime);

            if (this.playbackStateCode == 7) {
                playbackStateBuilder.setErrorMessage(1, "Error");
            }

            this.mediaSession.setPlaybackState(this.playbackState.build());
        }
    }
}
