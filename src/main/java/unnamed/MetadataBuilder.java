/*
 * MetadataBuilder plays many unrelated roles through one class: each constructor stores an int
 * kind and one target object, and each interface method casts target to the single type it needs,
 * so only the methods that match the constructor used can run without a ClassCastException. kind
 * itself picks a branch only in the constructor taking an int, toString, onItemSelected and
 * onItemClicked; everywhere else the cast alone decides. The roles include metadata Bundles with
 * per-key type checks, a rewindable stream for Glide, an HTTP client with conditional requests and
 * one retry, RecyclerView fling and scroll helpers, action-mode and menu callbacks for a file
 * list, leanback row selection and click navigation for local and SMB browsers, and one bit-mixing
 * round over MixState fields. A shared instance built from a Context sits in the static instance
 * field under the class lock, which clearGpidKeys also takes.
 */
package unnamed;

import android.animation.Animator;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.ContentInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.recyclerview.widget.RecyclerView;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.DirList;
import com.nortalix.bsplayeran.tv.BSPTvUi;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class MetadataBuilder implements MenuPresenter.Callback, TimingRecorder, ActionMode.Callback, ContentInfoDelegate,
        WindowInsetsListener3, DataRewinder, OnItemViewSelectedListener, OnItemViewClickedListener, ScrollResetter, FlingHandler,
        ScrollOffsetSource, ModelLoaderFactory, TimestampScaler, SeiPayloadConsumer, NetworkClient, ResultHolder,
        StateTransformer, ViewAttacher, UpdateListener {
    /**
     * Shared instance created lazily by getInstance; reads and writes happen under the
     * MetadataBuilder.class lock.
     */
    public static MetadataBuilder instance;
    /**
     * Role tag fixed at construction; it only changes behaviour where a method switches on it
     * (toString, onItemSelected, onItemClicked).
     */
    public final int kind;
    /**
     * The object each role works on; its runtime type must match the cast in whichever method is
     * called, otherwise that call throws ClassCastException.
     */
    public final Object target;

    public MetadataBuilder(int kind) {
        this.kind = kind;
        // Kind 29 gets a fresh WeakHashMap; every other kind passed here gets an empty Bundle, so
        // for example new MetadataBuilder(3) holds a Bundle.
        switch (kind) {
            case 29:
                target = new WeakHashMap();
                break;
            default:
                target = new Bundle();
                break;
        }
    }

    public static final MetadataBuilder getInstance(Context context) {
        // The class lock makes creation happen once even when several threads call at the same
        // time; later calls return the same object and ignore their Context.
        synchronized (MetadataBuilder.class) {
            if (instance == null) {
                instance = new MetadataBuilder(context);
            }
            return instance;
        }
    }

    public MetadataBuilder(Context context) {
        // Uses kind 0 and shares FormatHolder.instance, creating it with 20 on first use so later
        // builders see the same holder.
        this.kind = 0;
        FormatHolder holder = FormatHolder.instance;
        if (holder == null) {
            holder = new FormatHolder(context, 20);
            FormatHolder.instance = holder;
        }

        this.target = holder;
        // Called for its side effect only; the returned value is not kept.
        TypedDelegate.getInstance(context);
    }

    public MetadataBuilder(InputStream stream, ArrayPool cache) {
        // Kind 10 wraps the stream so rewindAndGet can return to the start and cleanup can release
        // the buffer.
        this.kind = 10;
        this.target = new RecyclableBufferedInputStream(stream, cache);
        ((RecyclableBufferedInputStream) this.target).mark(5242880);
    }

    public MetadataBuilder(CompositeCallbacks callbacks) {
        // The callbacks argument is not stored; target is a BytePool that performRequest later
        // uses to borrow read buffers.
        this.kind = 24;
        BytePool pool = new BytePool((byte) 0, 0);
        this.target = pool;
    }

    public MetadataBuilder(ViewGroup group) {
        this.kind = 21;
        // Stores the group's overlay, not the group itself.
        this.target = group.getOverlay();
    }

    public MetadataBuilder(ContentInfo info) {
        this.kind = 8;
        // Dereferences info so a null argument fails here with NullPointerException instead of
        // later in a getter.
        info.getClass();
        this.target = info;
    }

    public MetadataBuilder(OverlayAttacher attacher, OverlayOwner owner) {
        // Only the owner is kept; attachView passes it to the static
        // OverlayAttacher.attachOverlay, so the attacher argument is not needed afterwards.
        this.kind = 11;
        this.target = owner;
    }

    /**
     * General form: any kind and target, for roles whose methods only cast target.
     */
    public MetadataBuilder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MetadataBuilder(MediaMetadataCompat compat) {
        this.kind = 12;
        // Copies the metadata's Bundle into a new Bundle so puts here do not write into the source
        // mapping.
        this.target = new Bundle(compat.getBundle());
        // Sets the class loader on the copied Bundle so Parcelable values stored in it can be read
        // back.
        MediaSessionCompat.ensureClassLoader((Bundle) this.target);
    }

    public void clearGpidKeys() {
        // Takes the same lock as getInstance so the two removals happen together relative to other
        // code holding that lock.
        synchronized (MetadataBuilder.class) {
            ((FormatHolder) this.target).remove("vendor_scoped_gpid_v2_id");
            ((FormatHolder) this.target).remove("vendor_scoped_gpid_v2_creation_time");
        }
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public String toString() {
        // Only kind 8 (the ContentInfo wrapper) prints its target; every other kind uses
        // Object.toString.
        return this.kind != 8 ? super.toString() : "ContentInfoCompat{" + this.target + "}";
    }

    @Override
    public void resetScroll() {
        ((RecyclerView) this.target).stopScroll();
    }

    public void refreshPlayback() {
        // Target must be the PlaybackControlsKeyListener; its keyHandler gives the live playing
        // state and isPlaying is the last state shown.
        PlaybackControlsKeyListener listener = (PlaybackControlsKeyListener) this.target;
        RepeatModeHandler keyHandler = listener.keyHandler;
        Handler handler = PlaybackControlsKeyListener.placeholderMarker;
        WeakReference hostRef = listener.hostRef;
        // A pending message 100 for this host means a state change was recently posted; it is
        // removed so at most one stays queued.
        if (handler.hasMessages(100, hostRef)) {
            handler.removeMessages(100, hostRef);
            // If the live state still differs from the shown one, the update is deferred another
            // 2000 ms instead of applied, so quick toggles are not shown one by one.
            if (keyHandler.isPlaying() != listener.isPlaying) {
                handler.sendMessageDelayed(handler.obtainMessage(100, hostRef), 2000L);
            } else {
                listener.isPlaying = keyHandler.isPlaying();
                listener.updatePlayingState(listener.isPlaying);
            }
        } else {
            // With nothing pending the live state is copied and shown right away.
            listener.isPlaying = keyHandler.isPlaying();
            listener.updatePlayingState(listener.isPlaying);
        }

        ArrayList actions;
        if (listener.secondaryActions == null) {
            actions = null;
        } else {
            // Iterates over a copy so a listener list changed during the loop does not disturb the
            // iteration.
            actions = new ArrayList(listener.secondaryActions);
        }

        if (actions != null) {
            int size = actions.size();
            for (int index = 0; index < size; index++) {
                ((OptionsAction) actions.get(index)).getClass();
            }
        }
    }

    public void notifyMediaDuration() {
        PlaybackControlsKeyListener listener = (PlaybackControlsKeyListener) this.target;
        BPlayerEngine2 player = listener.keyHandler.player;
        PlaybackControls controls = listener.progressController;
        if (controls != null) {
            // Passes the media duration when the player exists and has active media, otherwise -1
            // as the position value.
            controls.setCurrentPosition(player != null && player.isMediaActive() ? player.getMediaDuration() : -1L);
        }

        ArrayList actions;
        if (listener.secondaryActions == null) {
            actions = null;
        } else {
            actions = new ArrayList(listener.secondaryActions);
        }

        if (actions != null) {
            int size = actions.size();
            for (int index = 0; index < size; index++) {
                OptionsAction callback = (OptionsAction) actions.get(index);
                callback.getClass();
                // Each action's own owner player is moved to state (1, 0) only while both this
                // listener's player and that owner's player have active media.
                if (player != null && player.isMediaActive()) {
                    BPlayerEngine2 ownerPlayer = callback.owner.viewModel.keyHandler.player;
                    if (ownerPlayer.isMediaActive()) {
                        ownerPlayer.setMediaState(1, 0);
                    }
                }
            }
        }
    }

    public void putBitmap(String key, Bitmap bitmap) {
        KeyTypeMap keyTypes = KeyTypeMap.METADATA_KEYS_TYPE;
        // Keys registered in METADATA_KEYS_TYPE must carry type 2 to take a Bitmap; keys not in
        // the map are accepted with no check.
        if (keyTypes.containsKey(key) && ((Integer) keyTypes.get(key)).intValue() != 2) {
            DialogUtils.throwIllegalArgument(CommonUtils.concat("The ", key, " key cannot be used to put a Bitmap"));
            // Reached only if throwIllegalArgument returns; the return still keeps the wrongly
            // typed value out of the Bundle.
            return;
        }
        ((Bundle) this.target).putParcelable(key, bitmap);
    }

    public void putDuration(long duration) {
        KeyTypeMap keyTypes = KeyTypeMap.METADATA_KEYS_TYPE;
        // The duration key may hold a long only when it is unregistered or registered with type 0.
        if (keyTypes.containsKey("android.media.metadata.DURATION")
                && ((Integer) keyTypes.get("android.media.metadata.DURATION")).intValue() != 0) {
            DialogUtils.throwIllegalArgument("The android.media.metadata.DURATION key cannot be used to put a long");
            return;
        }
        ((Bundle) this.target).putLong("android.media.metadata.DURATION", duration);
    }

    public void putString(String key, String value) {
        KeyTypeMap keyTypes = KeyTypeMap.METADATA_KEYS_TYPE;
        // String keys must be registered with type 1 or not at all; the value is stored as a
        // CharSequence.
        if (keyTypes.containsKey(key) && ((Integer) keyTypes.get(key)).intValue() != 1) {
            DialogUtils.throwIllegalArgument(CommonUtils.concat("The ", key, " key cannot be used to put a String"));
            return;
        }
        ((Bundle) this.target).putCharSequence(key, value);
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusClosing) {
        // Closing a submenu also closes its root menu, without closing all menus, before the
        // presenter's callback hears about it.
        if (menuBuilder instanceof SubMenuBuilder) {
            menuBuilder.getRootMenu().close(false);
        }

        ActionMenuPresenter presenter = (ActionMenuPresenter) this.target;
        MenuPresenter.Callback listener;
        // Forwards the close to the presenter's own callback when one is set; otherwise nothing
        // else happens.
        if ((listener = presenter.callback) != null) {
            listener.onCloseMenu(menuBuilder, allMenusClosing);
        }
    }

    @Override
    public void cleanup() {
        ((RecyclableBufferedInputStream) this.target).release();
    }

    @Override
    public void recordTiming(int eventId, long startTime) {
        // Wall-clock elapsed time in milliseconds; startTime must come from
        // System.currentTimeMillis for the difference to mean anything.
        long elapsed = System.currentTimeMillis() - startTime;
        ((SessionMetrics) this.target).recordLatency(eventId, elapsed);
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        FileListAdapter fileListAdapter = (FileListAdapter) this.target;
        // Passes along the context, position and view saved on the adapter when the action mode
        // began, so the click acts on that item.
        return fileListAdapter.actionHandler.onContextItemSelected(item, fileListAdapter.actionContext,
                fileListAdapter.actionPosition, fileListAdapter.actionView);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder viewWrapper, Object item, RowPresenter.ViewHolder holderInfo, Row extra) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 5 drives the TV background from the selected card; any other kind treats target as
        // a BrowseRowsFragment.
        switch (kind) {
            case 5: {
                Row row = extra;
                BSPTvUi ui = (BSPTvUi) target;
                DirList entry;
                // Accepts a plain DirList or the dirEntry of a local or SMB card; any other item
                // leaves the background alone.
                if (item instanceof DirList) {
                    entry = (DirList) item;
                } else if (item instanceof FileCardItem) {
                    entry = ((FileCardItem) item).dirEntry;
                } else if (item instanceof SmbCardItem) {
                    entry = ((SmbCardItem) item).dirEntry;
                } else {
                    entry = null;
                }

                if (entry != null) {
                    // The background path is built from the entry hash, e.g. hash abc gives
                    // <cache>/icache_abc.jpg.
                    ui.backgroundImagePath = BSPMisc.getCachePath() + "/icache_" + entry.getHash() + ".jpg";
                    Timer timer = ui.backgroundTimer;
                    if (timer != null) {
                        // Cancelling the previous timer before scheduling a new one means only a
                        // selection that stays put for 300 ms runs DeferredTask2.
                        timer.cancel();
                    }

                    ui.backgroundTimer = new Timer();
                    ui.backgroundTimer.schedule(new DeferredTask2(1, ui), 300L);
                }
                return;
            }
            default: {
                Row row = extra;
                ((BrowseRowsFragment) target).updateSelection();
                return;
            }
        }
    }

    @Override
    public HttpResult performRequest(NetworkRequest request2) {
        try {
            // Captured once; the loop below may run a second time with the same request after a
            // retry.
            String url = request2.url;
            RetryPolicy retryPolicy = request2.retryPolicy;
            // Case-insensitive ordering so header names such as "ETag" and "etag" count as equal
            // when merging and mapping headers.
            Comparator comparator = String.CASE_INSENSITIVE_ORDER;
            long startMs = SystemClock.elapsedRealtime();

            while (true) {
                IOException error;
                RawResponse responseHeaders = null;
                byte[] responseContents = null;
                try {
                    CachedResponse cacheEntry = request2.cacheEntry;
                    Map map;
                    // Without a cache entry no conditional headers are sent.
                    if (cacheEntry == null) {
                        map = Collections.EMPTY_MAP;
                    } else {
                        HashMap conditionalHeaders = new HashMap<>();
                        String etag = cacheEntry.etag;
                        // A cached ETag becomes If-None-Match so the server can answer 304.
                        if (etag != null) {
                            conditionalHeaders.put("If-None-Match", etag);
                        }
                        long lastModified = cacheEntry.lastModified;
                        // Only a positive Last-Modified is sent; 0 or less means none is known.
                        if (lastModified > 0L) {
                            // HTTP date form in GMT with US locale, e.g. 0 ms would format as Thu,
                            // 01 Jan 1970 00:00:00 GMT.
                            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                            format.setTimeZone(TimeZone.getTimeZone("GMT"));
                            conditionalHeaders.put("If-Modified-Since", format.format(new Date(lastModified)));
                        }
                        map = conditionalHeaders;
                    }
                    // Throws IOException if the exchange fails before any response, leaving
                    // responseHeaders null, which the catch below turns into ConnectionError.
                    responseHeaders = CompositeCallbacks.executeHttpRequest(request2, map);

                    int statusCode = responseHeaders.statusCode;
                    List headers = Collections.unmodifiableList((ArrayList) responseHeaders.headers);
                    // 304 means the cached copy is still good, so no body is read from the stream.
                    if (statusCode == 304) {
                        SystemClock.elapsedRealtime();
                        CachedResponse entry = request2.cacheEntry;
                        if (entry == null) {
                            // A 304 without a cache entry returns no data; the third argument is
                            // true for both 304 results and false for a 2xx.
                            return new HttpResult(304, null, true, headers);
                        }
                        // Collects the names the fresh 304 response carries so cached headers only
                        // fill in names it lacks.
                        TreeSet headerNames = new TreeSet<>(comparator);
                        if (!headers.isEmpty()) {
                            for (HttpHeader header : (List<HttpHeader>) headers) {
                                headerNames.add(header.name);
                            }
                        }
                        // Example: fresh headers Date and cached date plus Content-Type give the
                        // fresh Date followed by the cached Content-Type.
                        ArrayList combined = new ArrayList<>(headers);
                        List allHeaders = entry.allHeaders;
                        if (allHeaders != null) {
                            if (!allHeaders.isEmpty()) {
                                for (HttpHeader header : (List<HttpHeader>) entry.allHeaders) {
                                    if (!headerNames.contains(header.name)) {
                                        combined.add(header);
                                    }
                                }
                            }
                        } else if (!entry.headerMap.isEmpty()) {
                            for (Map.Entry header : (Set<Map.Entry>) entry.headerMap.entrySet()) {
                                if (!headerNames.contains(header.getKey())) {
                                    String name = (String) header.getKey();
                                    String value = (String) header.getValue();
                                    combined.add(new HttpHeader(name, value));
                                }
                            }
                        }
                        return new HttpResult(304, entry.data, true, combined);
                    }

                    InputStream content = (InputStream) responseHeaders.content;
                    // A null stream means no body; an empty array is used so later code always
                    // sees non-null content.
                    if (content != null) {
                        BytePool pool = (BytePool) this.target;
                        // Sized from the reported content length and backed by the same pool as
                        // the read buffer.
                        PooledByteStream bytes = new PooledByteStream(responseHeaders.contentLength, pool);
                        byte[] buffer = null;
                        byte[] body;
                        try {
                            // Reads in chunks through a 1024-byte buffer from the pool until read
                            // returns -1.
                            buffer = pool.getBuf(1024);
                            while (true) {
                                int read = content.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                bytes.write(buffer, 0, read);
                            }
                            body = bytes.toByteArray();
                        } finally {
                            try {
                                content.close();
                            } catch (IOException closeError) {
                                NetLog.verbose("Error occurred when closing InputStream");
                            }
                            pool.returnBuf(buffer);
                            bytes.close();
                        }
                        // If reading throws, this assignment is skipped, responseContents stays
                        // null and the catch below treats it as a network error.
                        responseContents = body;
                    } else {
                        responseContents = new byte[0];
                    }

                    long requestLifetime = SystemClock.elapsedRealtime() - startMs;
                    // Logs every response when debug is on, and otherwise only those taking longer
                    // than 3000 ms.
                    if (NetLog.debugEnabled || requestLifetime > 3000L) {
                        Object size;
                        if (responseContents != null) {
                            size = responseContents.length;
                        } else {
                            size = "null";
                        }
                        NetLog.debug("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                                request2, requestLifetime, size, statusCode, retryPolicy.retryCount);
                    }
                    // Any status outside 200 to 299 is turned into an IOException so it goes
                    // through the same error sorting below, with responseContents already set.
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException();
                    }
                    SystemClock.elapsedRealtime();
                    return new HttpResult(statusCode, responseContents, false, headers);
                } catch (IOException e) {
                    error = e;
                }

                UiHolder holder;
                // A socket timeout becomes a retryable "socket" failure.
                if (error instanceof SocketTimeoutException) {
                    holder = new UiHolder("socket", 18, new TransientError());
                } else {
                    if (error instanceof MalformedURLException) {
                        LogUtils.logError("Bad URL ".concat(String.valueOf(url)), error);
                        // A malformed URL is logged and the method returns null with no retry.
                        return null;
                    }
                    if (responseHeaders == null) {
                        // No response at all ends the request with ConnectionError wrapping the
                        // cause.
                        throw new ConnectionError(error);
                    }

                    int statusCode = responseHeaders.statusCode;
                    NetLog.error("Unexpected response code %d for %s", statusCode, url);
                    // Non-null contents means a full response with a bad status was read; null
                    // means reading the body failed.
                    if (responseContents != null) {
                        List headers = Collections.unmodifiableList((ArrayList) responseHeaders.headers);
                        SystemClock.elapsedRealtime();
                        if (headers != null) {
                            if (headers.isEmpty()) {
                                Map headerMap = Collections.EMPTY_MAP;
                            } else {
                                TreeMap headerMap = new TreeMap<>(comparator);
                                for (HttpHeader header : (List<HttpHeader>) headers) {
                                    headerMap.put(header.name, header.value);
                                }
                            }
                        }
                        if (headers != null) {
                            Collections.unmodifiableList(headers);
                        }
                        // 401 and 403 get one retry as "auth"; any other 4xx throws
                        // ClientRequestError and every other code throws TransientError, both at
                        // once with no retry.
                        if (statusCode != 401 && statusCode != 403) {
                            if (statusCode >= 400 && statusCode <= 499) {
                                throw new ClientRequestError();
                            }
                            throw new TransientError();
                        }
                        holder = new UiHolder("auth", 18, new AuthError());
                    } else {
                        // Failure while reading the body is retried as a "network" error.
                        holder = new UiHolder("network", 18, new TransientError());
                    }
                }

                String reason = (String) holder.reason;
                int timeout = retryPolicy.timeoutMs;
                try {
                    RequestError retryError = (RequestError) holder.error;
                    // The count lives on the shared policy: with a fresh policy the first failure
                    // makes it 1 and retries, the second makes it 2 and gives up.
                    int attempts = ++retryPolicy.retryCount;
                    // Doubles the timeout for the next attempt, e.g. 2500 ms becomes 5000 ms.
                    retryPolicy.timeoutMs = (int) (float) timeout + timeout;
                    if (attempts > 1) {
                        throw retryError;
                    }
                } catch (RequestError giveUp) {
                    // The marker records the timeout in force before doubling, then the stored
                    // error is rethrown.
                    request2.addMarker(reason + "-timeout-giveup [timeout=" + timeout + "]");
                    throw giveUp;
                }
                // After a retry marker the loop sends the request again with the same cache entry.
                request2.addMarker(reason + "-retry [timeout=" + timeout + "]");
            }
        } catch (Throwable thrown) {
            // Every throwable from the loop, including the request errors above, is rethrown
            // unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public long scaleTimestamp(long timeUs) {
        ScrollHelperOwner owner = (ScrollHelperOwner) this.target;
        // Converts microseconds to an index at rate per second, clamped to [0, count - 1]; e.g.
        // rate 30, 2,500,000 us gives 75, and with count 50 the result is 49.
        long scaled = timeUs * owner.rate;
        long count = owner.count;
        // With count 0 the upper bound is -1, and max then returns 0.
        return Math.max(0L, Math.min(scaled / 1000000L, count + -1L));
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        FileListAdapter fileListAdapter = (FileListAdapter) this.target;
        // Rebuilds the menu only once after onCreateActionMode sets the flag; true tells
        // ActionMode the menu changed.
        if (fileListAdapter.menuNeedsRefresh) {
            fileListAdapter.menuNeedsRefresh = false;
            menu.clear();
            fileListAdapter.actionHandler.onCreateContextMenu(actionMode, menu, fileListAdapter.actionContext);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        FileListAdapter fileListAdapter = (FileListAdapter) this.target;
        // Teardown runs only if the mode was marked active, so a second destroy call does nothing.
        if (fileListAdapter.actionModeActive) {
            fileListAdapter.actionModeActive = false;
            SelectionState selectionState = fileListAdapter.selection;
            if (selectionState != null) {
                selectionState.clear();
            }

            fileListAdapter.pendingAction = null;
            // Clears the selection, the pending action and the sort mode together so the next
            // action mode starts from a clean state.
            fileListAdapter.sortMode = 0;
        }
    }

    @Override
    public void consumeSei(long presentationTimeUs, SeiPayload payload) {
        // Hands the SEI payload and its time to CaptionUtil along with the outputs held by the
        // SeiConsumer target.
        CaptionUtil.consume(presentationTimeUs, payload, ((SeiConsumer) this.target).outputs);
    }

    @Override
    public void setResult(ResultValue result) {
        ((AtomicReference) this.target).set(result);
    }

    @Override
    public boolean fling(float velocity) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int velocityY;
        int velocityX;
        // Vertical scrolling takes priority; the velocity goes to the x axis only if the layout
        // manager scrolls horizontally and not vertically.
        if (recyclerView.getLayoutManager().canScrollVertically()) {
            velocityY = (int) velocity;
            velocityX = 0;
        } else {
            if (recyclerView.getLayoutManager().canScrollHorizontally()) {
                velocityX = (int) velocity;
            } else {
                velocityX = 0;
            }
            velocityY = 0;
        }
        // Returns false without touching the list when the layout manager scrolls in neither
        // direction or velocity truncates to 0.
        if (velocityX == 0 && velocityY == 0) {
            return false;
        }
        // Stops any scroll in progress before starting the new fling.
        recyclerView.stopScroll();
        return recyclerView.fling(velocityX, velocityY);
    }

    // One round of the mixing network over the shared state words; the byte arrays are not read.
    @Override
    public void transform(byte[] input, byte[] output) {
        // All inputs are int fields of the MixState target and results are written back into those
        // same fields, so each call starts from the state the previous call left.
        MixState state = (MixState) this.target;
        int x0 = state.q1 ^ state.e2;
        int z = state.z;
        // S1 is updated in place here and the new value x1 is used again much later when M0 is
        // computed, so moving either step changes the result.
        int x1 = state.S1 = x0 ^ z ^ state.S1;
        int x2 = state.r1 & z ^ state.U1;
        int b1 = state.b;
        int d0 = state.d0;
        int x3 = b1 ^ d0;
        int x4 = state.N;
        int x5 = x3 ^ x4;
        int x6 = x4 | x3;
        int x7 = x3 ^ x6 ^ state.v0;
        int l0 = state.l0;
        int x8 = ~l0;
        int x9 = x6 & x8 ^ state.Z1 ^ state.P1;
        int x10 = ~x4;
        int x11 = state.I1 ^ (b1 & x10 ^ d0 | l0);
        int x12 = state.V;
        int x13 = x11 | x12;
        int r = state.r;
        int x14 = ~(state.R1 ^ (b1 ^ r) & z) & l0 ^ x2 ^ state.V0 ^ state.A;
        // A is overwritten with x14, and x14 (not the old A) is the value used later, for example
        // in the x249 chain, V0 and u0.
        state.A = x14;
        int x15 = state.Q;
        int x16 = x15 | x14;
        int x17 = d0 & b1;
        int x18 = ~x15;
        int x19 = state.L1 ^ x17 & l0;
        int x20 = state.F1 ^ x17 ^ state.s0 | x12;
        int x21 = x10 & x17;
        int x22 = state.H0 ^ ((x3 ^ x21 | l0) ^ x5);
        int x23 = state.F;
        int x24 = state.u0 ^ (x22 | x23) ^ state.g0;
        state.g0 = x24;
        int x25 = ~x24;
        int x26 = x15 & x25;
        int x27 = state.N0 ^ (x4 | x17);
        int x28 = x21 ^ x17;
        int x29 = (state.L0 ^ x28 & x8 ^ x19 & ~x12 | x23) ^ (x7 ^ x13) ^ state.i0;
        state.i0 = x29;
        int g = state.g;
        int x30 = g & x29;
        int x31 = ~x29;
        int o = state.o;
        int h1 = state.h1;
        int x32 = x29 ^ g & x31 & o;
        int x33 = x29 ^ h1;
        int x34 = state.M;
        int x35 = x29 & ~x34 & g;
        int x36 = x29 ^ x35;
        int x37 = x36 ^ state.f2;
        int x38 = ~o;
        int x39 = x29 ^ x36 & x38;
        int x40 = x34 & x31;
        int x41 = g & x40;
        int x42 = x34 | x29;
        int x43 = o & ~x41;
        int x44 = o & ~(x42 ^ x30);
        int x45 = ~(x42 & x31) & g;
        int x46 = x34 & x29;
        int x47 = o | x46 ^ g;
        int x48 = ~x42 & g;
        int x49 = ~(x29 & ~x46) & g;
        int x50 = x49 & o;
        int d2 = state.d2;
        int x51 = d2 ^ (o | x49);
        int x52 = d2 ^ o & (x46 ^ state.O0);
        int x53 = x34 ^ x29;
        int x54 = ~x53 & g;
        int x55 = x53 ^ g;
        int x56 = (state.b2 ^ x28 | x12) ^ state.f1;
        int x57 = ~x23;
        int x58 = x56 & x57 ^ x9 ^ state.k;
        state.k = x58;
        int x59 = (d0 & ~x17 | x4) ^ state.Y1;
        int x60 = (x27 ^ x59 & x8 ^ x20) & x57 ^ (x5 ^ ~x59 & l0 ^ state.m0) ^ state.i;
        state.i = x60;
        int x61 = state.G;
        int x62 = ~x61;
        int x63 = x60 & x61;
        int y = state.y;
        int x64 = x60 & x62;
        int x65 = x61 ^ x64;
        int j = state.j;
        int x66 = j & ~b1;
        int x67 = x2 ^ (x66 ^ state.w1) & x8 ^ state.V1 ^ state.E;
        state.E = x67;
        int x68 = state.N1 ^ x67;
        int x69 = ~y;
        int a = state.a;
        int x70 = a | x67;
        int x71 = ~x67;
        int c0 = state.c0;
        int x72 = x70 & x71;
        int x73 = c0 & ~x72 ^ a;
        int x74 = a & x67;
        int x75 = c0 & x74;
        int x76 = a ^ x75;
        int x77 = a & x71;
        int x78 = c0 & x77;
        int x79 = x77 ^ c0;
        int x80 = c0 & x67;
        int x81 = c0 & ~x70;
        int x82 = ~a;
        int x83 = x67 & x82;
        int x84 = c0 & x83;
        int x85 = a ^ x80;
        int x86 = a ^ x67;
        int x87 = c0 & ~x86;
        int x88 = a ^ x87;
        int x89 = state.F0 ^ x39 & x71;
        int x90 = x66 ^ state.p0 ^ state.s1 ^ state.R0;
        int x91 = state.H;
        int x92 = state.n ^ ~x90 & x91 ^ state.O;
        state.O = x92;
        int x93 = ~x92;
        int x94 = y & x93;
        int x95 = x92 | y;
        // One chained assignment writes f1, then M0, then m; the old f1 was already read into x56
        // above, so this write must stay after that step.
        int x96 = state.m = (state.M0 = x1 ^ x91 & ~((state.f1 = state.a2 ^ (b1 ^ (r | b1)) & z) ^ state.M0)) ^ state.m;
        int a1 = state.a1;
        int c = state.c;
        int x97 = (state.J1 ^ a1 & ~c ^ state.C0 | state.e0) ^ state.u1 ^ state.L;
        state.L = x97;
        int x98 = x63 & x69;
        int x99 = state.q0 & x97;
        int x100 = state.s ^ x99;
        int j0 = state.j0;
        int x101 = x100 | j0;
        int x102 = state.x0 & x97;
        int x103 = state.n0 ^ x102;
        int x104 = state.A1;
        int x105 = x104 | x103;
        int x106 = state.K1 & x97;
        int x107 = state.Q0 ^ x106;
        int x108 = ~state.A0;
        int y1 = state.y1;
        int x109 = x46 ^ x49;
        int x110 = (x40 ^ x41) & x38;
        int x111 = x33 ^ x43;
        int x112 = x42 ^ x45;
        int x113 = x109 ^ x47;
        int x114 = x46 ^ x54 ^ x44;
        int x115 = x55 ^ x50;
        int x116 = y1 ^ x97 & x108;
        int x117 = state.w0 & x97;
        int x118 = state.y0 ^ x117 | j0;
        int x119 = ~state.o1;
        int x120 = state.B0;
        int x121 = x97 & x119;
        int x122 = state.s = x120 ^ x121 ^ x105;
        int x123 = state.O1 ^ x102 | x104;
        int x124 = state.v1 & x97;
        int x125 = state.t0 ^ x124;
        int x126 = ~state.G0;
        int r0 = state.r0;
        int x127 = x51 & x71;
        int x128 = x48 ^ x46 & x71;
        int x129 = ~j0;
        int x130 = r0 ^ x97 & x126 ^ x101 ^ state.q;
        state.q = x130;
        int x131 = x61 & x130;
        int x132 = y | x131 ^ x63;
        int x133 = x60 & ~(~x131 & x61);
        int x134 = x60 & x131;
        int x135 = x60 & x130;
        int x136 = x65 ^ x135 & x69;
        int x137 = y | x135;
        int x138 = ~x130 & x61 ^ x60;
        int x139 = (x138 ^ x98) & x82;
        int x140 = x130 & x62;
        int x141 = y | x131 ^ x60 & x140;
        int x142 = x140 ^ x63;
        int x143 = (x64 ^ x142 & x69) & x82;
        int x144 = x140 & x82;
        int x145 = a | x64 ^ y & ~x142;
        int x146 = x130 | x61;
        int x147 = x146 ^ x60;
        int x148 = x146 & x62;
        int x149 = x148 ^ x64 | y;
        int x150 = (x63 ^ x149) & x82;
        int x151 = x130 ^ x61;
        int x152 = (x148 ^ x60 & x151 ^ (x140 | y)) & x82;
        int x153 = a | x151 ^ x98;
        int x154 = x64 ^ y & (x151 ^ x134);
        int x155 = x65 ^ y & ~(x146 ^ x60 & ~x146);
        int l1 = state.l1;
        int x156 = x67 | x114;
        int x157 = x86 ^ x78;
        int x158 = x86 ^ x84;
        int x159 = x115 ^ x127;
        int x160 = x83 ^ x78;
        int x161 = x74 ^ x78;
        int x162 = x67 ^ x78;
        int x163 = x77 ^ x81;
        int x164 = x67 ^ x75;
        int x165 = x70 ^ x81;
        int x166 = state.B1;
        int x167 = x109 ^ (x67 | x112);
        int x168 = x113 ^ (x67 | x110);
        int x169 = x111 ^ x156;
        int x170 = x166 ^ x97 & l1 ^ x123;
        int x171 = state.D1;
        int x172 = x171 ^ x121 | x104;
        int x173 = ~state.d1 & x97;
        int x174 = x116 ^ (state.k1 ^ x173) & x129 ^ state.w;
        state.w = x174;
        int x175 = state.D = x159 ^ x174 & ~x128 ^ state.D;
        int x176 = x136 ^ x143;
        int x177 = x138 ^ x149 ^ x145;
        int x178 = x151 ^ x137 ^ x139;
        int x179 = x154 ^ x150;
        int x180 = state.H = x89 ^ (x32 ^ (x67 | x35)) & x174 ^ x91;
        int x181 = x169 ^ x174 & ~x167 ^ state.Z;
        state.Z = x181;
        int x182 = x168 ^ x174 & ~(x52 ^ x37 & x71) ^ d0;
        state.d0 = x182;
        int x183 = ~state.n1 & x97;
        int x184 = state.M1 ^ x183;
        int h0 = state.h0;
        int x185 = x184 ^ x172;
        int x186 = x170 ^ h0 & x185 ^ state.k0;
        state.k0 = x186;
        int x187 = ~x186;
        int x188 = x73 & x187;
        int x189 = x34 & ~(x88 ^ x161 & x187);
        int x190 = state.U;
        int x191 = state.l = x79 ^ (x186 | x85) ^ x34 & (x161 ^ x188)
                ^ (x190 | x67 ^ x165 & x187 ^ x34 & ~(x76 ^ x70 & x187)) ^ state.l;
        int x192 = x177 ^ x179 & x187 ^ x23;
        state.F = x192;
        int x193 = x182 & x192;
        int x194 = ~x182;
        int x195 = x72 ^ x157 & x187;
        int x196 = ~x192;
        state.G0 = x178 ^ (x186 | x176) ^ x104;
        int x197 = x164 ^ x188;
        int x198 = ~x193;
        state.j = x73 ^ x162 & x187 ^ x34 & ~(x163 ^ (x186 | x158))
                ^ (x190 | x74 ^ x186 & ~x160 ^ x34 & (x161 ^ x186 & x82)) ^ j;
        int x199 = state.B = x177 ^ x186 & ~(x131 ^ x133 ^ x141 ^ x152) ^ state.B;
        int x200 = state.P ^ (x147 ^ x132 ^ x153 ^ (x155 ^ x144) & x187);
        state.P = x200;
        int x201 = x180 & x200;
        // The same value x201 goes into O1, R1, Y1, p1 and o0; the old O1, R1 and Y1 were already
        // read earlier in this call.
        state.O1 = x201;
        state.R1 = x201;
        int x202 = state.N1 = x180 & ~x200;
        state.Y1 = x201;
        state.p1 = x201;
        state.o0 = x201;
        int x203 = x197 ^ x34 & ~(x78 ^ x75 & x187) ^ ~x190 & (x87 ^ (x186 | x73) ^ x34 & ~(x68 ^ a & x187)) ^ j0;
        state.j0 = x203;
        int x204 = x160 ^ (x186 | x74 ^ x80) ^ x189 ^ (x195 ^ x34 & ~(x158 ^ (x186 | x74)) | x190) ^ h0;
        state.r1 = x204;
        int x205 = x170 ^ (x185 | h0) ^ state.a0;
        state.a0 = x205;
        int x206 = state.C;
        int x207 = x203 ^ x192;
        int x208 = state.K;
        int x209 = ~x206 & x205;
        int x210 = state.S;
        int x211 = x205 & ~x209;
        int x212 = x210 | x211;
        int x213 = x208 & x209;
        int x214 = x209 ^ state.W1;
        int x215 = ~x210;
        int t1 = state.t1;
        int x216 = (x209 ^ state.z1 ^ g & (t1 ^ x214 & x215)) & x31;
        int x217 = ~x205;
        int x218 = x208 & x217;
        int x219 = x29 | x205 ^ ~(x206 | x205) & x208 ^ (x205 ^ (x205 ^ state.Y0) & x215) & g;
        int x220 = x209 ^ x213;
        int ni1 = state.i1;
        int x221 = x125 & x129;
        int x222 = x14 & x18;
        int x223 = x206 & x217;
        int x224 = x29 | ni1 ^ g & (x220 ^ x205 & x215);
        int x225 = ~x223 & x208;
        int x226 = g & (x213 ^ (x210 | x205 ^ x225));
        int x227 = x206 & x205;
        int x228 = g & (t1 ^ (x227 ^ x208) & x210);
        int x229 = x206 ^ x205;
        int x230 = ~x229 & x208;
        int x231 = x229 ^ x208;
        int d = state.d;
        int x232 = x211 ^ x230 ^ x212;
        int x233 = x223 & x215;
        int x234 = x231 ^ x210 ^ ~((x206 ^ x208 & x223) & x210) & g ^ x219 ^ d;
        state.d = x234;
        int x235 = ~x234;
        state.c1 = (x200 ^ x202) & x235;
        state.Y0 = x234 & x180;
        int x236 = state.f ^ (x229 ^ x218 ^ x225 & x215 ^ ~(x220 ^ (x205 ^ x208 & x227) & x215) & g ^ x224);
        state.f = x236;
        int x237 = x236 ^ x181;
        int x238 = x236 | x181;
        int x239 = ~x181;
        int x240 = x181 & x236;
        state.i1 = x240;
        int x241 = x209 ^ x208 & x229 ^ x233;
        int x242 = state.x ^ (x232 ^ x228 ^ (x29 | x241 ^ g & x241));
        state.x = x242;
        int x243 = ~x242;
        state.B0 = x207 & x243;
        state.r = x231 ^ (x210 | x229 ^ x230) ^ x226 ^ x216 ^ r;
        int x244 = ~state.x1 & x97;
        int x245 = state.E0 ^ x244 ^ x221 ^ state.e;
        state.e = x245;
        int x246 = x181 & ~x240;
        int x247 = state.T1 | x245;
        int x248 = x96 & ~(state.X1 ^ x247);
        int x249 = x14 & x245;
        int x250 = ~x249 & x245;
        int x251 = x249 ^ (x15 | x250);
        int x252 = x24 | x251;
        int x253 = x24 | x250;
        int x254 = x250 ^ x16;
        int x255 = x250 ^ x15;
        int x256 = x15 | x249;
        state.V0 = x245 ^ x256 ^ (x24 | x249 ^ x222);
        int x257 = x24 | x249 ^ x256;
        int x258 = x14 & x25;
        int x259 = state.X0;
        int c2 = state.c2;
        int x260 = x245 & x18;
        int x261 = x24 | x260;
        int x262 = x96 & ~(c2 ^ x259 & x245);
        int x263 = ~x245;
        int x264 = state.H1;
        int x265 = state.m1 ^ (x245 | c2);
        int x266 = x245 | state.Z0;
        int x267 = state.Q1;
        int x268 = x267 ^ x266;
        int x269 = x264 ^ state.E1 & x245;
        int x270 = x14 ^ x245;
        int x271 = (x270 ^ x256) & x25;
        int x272 = x270 & x18;
        state.u0 = x14 & x263 ^ (x15 | x270) ^ x258;
        int x273 = x14 ^ x272;
        int x274 = x264 ^ x259 & x263 ^ x248;
        int x275 = x265 ^ x96 & (x267 ^ state.U0 & x263);
        int x276 = state.l0 = x274 ^ x24 & ~x275 ^ l0;
        int x277 = x274 ^ x275 & x25 ^ state.b0;
        state.b0 = x277;
        int x278 = x277 | x175;
        state.U0 = x278;
        state.T1 = x278;
        state.c2 = x175 ^ x278;
        state.Q1 = x175 ^ x277;
        int x279 = state.W0 & x263;
        int x280 = x269 ^ x96 & (state.g2 ^ x279);
        int x281 = state.J;
        int x282 = x268 ^ x262;
        int x283 = x281 ^ (x282 ^ (x24 | x280));
        state.J = x283;
        // E1 is written inside the expression and g2 is built from it; the old E1 and g2 were both
        // read above for x269 and x280.
        state.g2 = x234 & ~(state.E1 = x234 & ~x283);
        state.m1 = x283 & x234;
        int x284 = x283 & x235;
        state.v1 = x284;
        state.O0 = x234 | x284;
        state.e1 = state.x0 = x284 & x191;
        state.N0 = x283 ^ x234;
        int x285 = x283 | x234;
        state.h2 = x285;
        state.w1 = state.J0 = x191 & ~x285;
        state.f2 = x285 & x191;
        state.X = x282 ^ x280 & x24 ^ state.X;
        int x286 = x245 & ~x14;
        int x287 = x286 & x18;
        int x288 = x249 ^ x287;
        state.n1 = x286 ^ x287 ^ x271;
        state.E0 = x270 ^ x287 ^ x252;
        int x289 = x245 | x14;
        state.W0 = (x249 ^ x260) & x25 ^ x289;
        int x290 = x260 ^ x24 & (x289 & x18 ^ x289);
        int x291 = x289 ^ (x15 | x289);
        state.Z1 = x251 ^ (x24 | x291);
        int x292 = x291 & x24;
        int x293 = x289 & x263;
        int x294 = x293 ^ x26;
        int x295 = x24 | x293;
        int x296 = x254 ^ (x24 | x289 ^ x272);
        int x297 = x291 ^ x253;
        int x298 = ~state.P0 & x97;
        int x299 = state.K0 ^ x298 ^ x118 ^ c;
        state.c = x299;
        int x300 = ~x299;
        int x301 = x14 & x300;
        int x302 = x299 & x93;
        int x303 = x299 ^ x92;
        int x304 = x299 & x69;
        int x305 = x61 & ~(x304 ^ x95);
        int x306 = ~x58;
        int x307 = y & x299;
        int x308 = x307 & x93;
        int x309 = x61 | x307 ^ x304 & x93;
        state.t1 = x307 ^ (x92 | x299) ^ x61;
        int x310 = x299 & ~x307;
        state.U1 = x310;
        int x311 = x92 | x310;
        int x312 = x311 & x62;
        state.h1 = x311 | x61;
        state.P0 = x310 ^ x302;
        int x313 = y & x300;
        int x314 = x313 & x93;
        state.B1 = x310 ^ x61 & (x299 ^ x314);
        int x315 = (x313 ^ x94) & x62;
        int x316 = y | x299;
        state.A0 = x316 ^ x314 ^ x299 & x62;
        int x317 = x92 | x316;
        state.l1 = x316 ^ (x307 ^ x317 | x61);
        state.s1 = x317 ^ x305;
        state.d1 = x317 ^ x307 & x62;
        state.r0 = x303 ^ x302 & x62;
        int x318 = y ^ x299;
        int x319 = x92 | x318;
        state.s0 = x299 ^ x319 ^ (x319 | x61);
        state.k1 = x318 ^ x94 ^ (x317 | x61);
        state.n = x302 ^ x61 & (x318 & x93);
        int x320 = x192 | x182;
        state.R0 = x318 ^ x95 ^ x315;
        state.X1 = x318 ^ x308 ^ x309;
        state.g1 = x318 ^ x92 ^ x312;
        // A1 is replaced inside this expression; its old value was loaded into x104 near the start
        // and used many times before this point.
        int x321 = x122 ^ h0 & (state.A1 = x107 ^ (x171 ^ ~x97 & state.j1) & ~x104) ^ state.I;
        state.I = x321;
        int x322 = x294 ^ (x321 | x296);
        int x323 = ~x321;
        int x324 = state.Y;
        int x325 = x299 ^ x301;
        int x326 = x270 ^ x260 ^ x257;
        state.C1 = ~(x293 ^ x292 ^ (x291 ^ x295) & x323) & x324;
        int x327 = x14 & x321;
        int x328 = x327 & x306;
        int x329 = x321 | x299;
        int x330 = x329 | x58;
        int x331 = x14 & ~(x329 & x300);
        state.D1 = (x299 ^ x331) & x306;
        int x332 = x299 & x321;
        int x333 = x332 ^ x331;
        int x334 = x333 & x306;
        int x335 = x58 | x14 & ~x329;
        int x336 = ~(x255 ^ x261 ^ x297 & x323) & x324 ^ x322 ^ x12;
        state.V = x336;
        int x337 = x321 & x300;
        int x338 = x14 & x337;
        int x339 = state.I0;
        int x340 = x332 ^ x338;
        int x341 = x299 & ~x332;
        int nb1 = state.b1;
        int x342 = ~nb1;
        int x343 = x332 ^ x14 & x332;
        state.H0 = (x343 ^ x330 ^ x339 & (x340 ^ x328)) & x342;
        int x344 = ~((x329 ^ x338 | x58) ^ x325) & x339;
        int x345 = x339 & x340;
        int x346 = state.v ^ (x326 ^ (x321 | x288) ^ ~(x290 ^ x273 & x323) & x324);
        state.v = x346;
        // X0 and S0 receive the same value; the old X0 was read above as x259.
        state.X0 = state.S0 = x175 & ~(x236 ^ x346);
        state.q1 = x346 & ~x236 ^ x236;
        int x347 = x14 & x323;
        int x348 = ~(x332 ^ x347 ^ x334) & x339;
        int x349 = x299 & x323;
        int x350 = x14 & x349;
        int x351 = x349 ^ x14;
        int x352 = x339 & (x350 ^ (x321 ^ x350 | x58));
        int x353 = x321 ^ x299;
        state.v0 = ~(x343 ^ x58 & (x14 & ~x353 ^ x337)) & x339;
        int x354 = x182 & x196;
        int x355 = x192 ^ x182;
        int x356 = x192 & x194;
        int x357 = x182 & x198;
        int x358 = x320 & x194;
        int x359 = x353 ^ x351 & x306 ^ (x327 ^ x58 & x351) & x339 | nb1;
        int x360 = (x299 & x306 ^ x351 ^ (x333 ^ (x299 ^ x347) & x306) & x339) & x342 ^ (x353 ^ x58 ^ x348) ^ x4;
        state.N = x360;
        int x361 = x360 | x192;
        int x362 = ~x360;
        int x363 = x192 & x362;
        int x364 = x276 & ~(x363 ^ x336 & x320);
        int x365 = (x320 ^ x361) & x336;
        int x366 = x193 ^ x361;
        int x367 = ~x336;
        int x368 = x336 & ~x366;
        int x369 = x192 ^ (x360 | x355);
        int x370 = x203 & x362;
        int x371 = x203 ^ x370;
        state.y1 = x371;
        int x372 = x371 & x196;
        state.Q0 = x371 & x243;
        int x373 = x360 | x203;
        state.q0 = state.y0 = (x203 ^ x373) & x192;
        int x374 = x360 | x357;
        state.W1 = x366 ^ (x336 | x374) ^ x364;
        int x375 = x320 ^ x374;
        int x376 = x356 & x362;
        int x377 = x182 ^ x376;
        state.P1 = x377 ^ x361 & x367 ^ x276 & ~(x358 ^ x320 & x362 ^ x365);
        state.t0 = x242 | ~x373 & x192;
        int x378 = x360 | x358;
        state.m0 = x336 & ~(x193 ^ x378) ^ (x360 | x320) ^ x276 & (x375 ^ (x354 ^ x363) & x367);
        int x379 = x358 ^ x378;
        state.x1 = x375 ^ x379 & x367 ^ x276 & ~(x374 ^ x365);
        int x380 = x193 ^ x376;
        state.n0 = x377 ^ x336 & ~(x360 | x182) ^ x276 & ((x320 ^ x360) & x336 ^ x379);
        state.G1 = x373;
        state.C0 = x276 & ~(x376 ^ x336 & x362) ^ (x369 ^ x336 & ~x380);
        int x381 = x203 ^ x360;
        state.V1 = x381;
        state.e2 = x242 | x381 ^ x372;
        state.T0 = x375 ^ x368 ^ x276 & ~((x358 ^ x360) & x336 ^ x379);
        int x382 = x236 & x239;
        int x383 = x238 & x239;
        state.H1 = x276 & (x336 & ~(x354 ^ x360) ^ x380) ^ x336 & ~(x354 & x362 ^ x192);
        state.M1 = x242 | x381 ^ (x192 | x370);
        int x384 = x58 & x353 ^ x351 ^ x352 ^ x359 ^ state.R;
        state.R = x384;
        int x385 = ~x384;
        int x386 = x238 & x385;
        state.D0 = x386;
        int x387 = x383 ^ x386;
        state.I1 = x387;
        int x388 = x204 & x387;
        int x389 = x240 & x385 & x204;
        int x390 = x382 & x385;
        int x391 = x353 ^ x331 ^ x335 ^ x344;
        int x392 = x384 | x236;
        int x393 = x204 & (x181 ^ x392);
        int x394 = x236 & x385;
        int x395 = x181 ^ x394;
        int x396 = x384 | x240;
        state.u1 = x396;
        int x397 = state.J1 = x395 ^ (x236 ^ x386 | x204) ^ x283 & ~(x386 ^ x204 & (x237 ^ x384));
        int x398 = state.K0 = x387 ^ x204 & (x384 | x237) ^ x283 & ~(x246 ^ x390);
        int x399 = state.z1 = x238 ^ x390;
        int x400 = state.p0 = x240 ^ (x384 | x383) ^ x388;
        int x401 = x246 ^ x384;
        int x402 = state.K1 = x395 ^ x204 & x401;
        state.F1 = (state.w0 = (state.e0 = x401 ^ x204) ^ x283 & ~(x383 ^ x394 ^ x204 & (x238 ^ x394)))
                ^ x199 & ~(x382 ^ x384 ^ x389 ^ x283 & (x396 ^ (x240 ^ x392 | x204))) ^ x339;
        state.U = x199 & ~(x246 ^ x283 & (~x401 & x204 ^ x399))
                ^ (state.a1 = x283 & ~((state.i2 = x236 ^ x394) ^ ~(x237 ^ x394) & x204) ^ x400) ^ x190;
        // The old g, loaded into the local g at the start and used throughout, is xored into the
        // new value, so g is written only after its last use.
        state.g = (x402 ^ x283 & ~((state.d2 = x240 ^ (x384 | x181)) ^ x393)) & x199 ^ x397 ^ g;
        state.z0 = x392;
        state.u = (state.o1 = x199 & ((state.L1 = x392 ^ ~x396 & x204) ^ x283 & (x237 & x385)) ^ x398) ^ state.u;
        int x403 = x391 ^ (nb1 | x341 ^ x14 & x353 ^ x345) ^ state.T;
        state.T = x403;
        state.j1 = x175 ^ ((state.Z0 = x403 | x175) | x277);
        state.L0 = (x277 | x403) ^ x403;
        state.b2 = x403 & ~x277;
    }

    @Override
    public Object rewindAndGet() throws IOException {
        // Returns the same stream, moved back to the mark set in the constructor; IOException
        // comes from reset when the mark is no longer valid.
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.target;
        stream.reset();
        return stream;
    }

    @Override
    public void attachView(View view) {
        // The true flag is passed through to OverlayAttacher.attachOverlay with the stored owner.
        OverlayAttacher.attachOverlay((OverlayOwner) this.target, view, true);
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        FileListAdapter fileListAdapter = (FileListAdapter) this.target;
        // When suppressed, false stops the action mode from starting and no flags change.
        if (fileListAdapter.actionModeSuppressed) {
            return false;
        } else {
            fileListAdapter.actionModeActive = true;
            // Marks the menu as needing a build so the next onPrepareActionMode fills it.
            fileListAdapter.menuNeedsRefresh = true;
            return true;
        }
    }

    @Override
    public float getScrollOffset() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        float velocity;
        ViewConfiguration configuration = ViewConfiguration.get(recyclerView.getContext());
        // Uses the vertical factor when the list scrolls vertically, else the horizontal one, else
        // returns 0.
        if (recyclerView.getLayoutManager().canScrollVertically()) {
            velocity = configuration.getScaledVerticalScrollFactor();
        } else {
            if (!recyclerView.getLayoutManager().canScrollHorizontally()) {
                return 0.0F;
            }
            velocity = configuration.getScaledHorizontalScrollFactor();
        }
        // The factor is negated, e.g. a factor of 64 gives -64.
        return -velocity;
    }

    @Override
    public void applyUpdate(UpdatePayload update) {
        try {
            ((ProxyInterface) this.target).sendEvent(update.unwrap());
        } catch (RemoteException e) {
            // A failed remote call is logged with an empty message and otherwise ignored.
            LogUtils.warn("", e);
        }
    }

    @Override
    public void logEvent(String name, long startTime, int eventId) {
        // Same wall-clock timing as recordTiming, but logged as an event carrying the name and two
        // null strings.
        long elapsed = System.currentTimeMillis() - startTime;
        ((SessionMetrics) this.target).recordEvent(eventId, elapsed, (String) null, (String) null, name);
    }

    /**
     * Builds a new loader on each call over the stored Resources and the shared
     * UnitModelLoader.getInstance().
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory session) {
        Resources resources = (Resources) this.target;
        UnitModelLoader model = UnitModelLoader.getInstance();
        return new ResourceLoader(resources, model);
    }

    @Override
    public void teardown() {
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, Bounds bounds) {
        BottomAppBarInsets bottomAppBar = (BottomAppBarInsets) this.target;
        // The bottom inset is stored but does not by itself trigger repositioning.
        if (bottomAppBar.fitBottomInset) {
            bottomAppBar.bottomInset = insets.getSystemWindowInsetBottom();
        }

        boolean leftInsetChanged;
        if (bottomAppBar.fitLeftInset) {
            // Compares before storing so a left inset that did not change causes no relayout.
            leftInsetChanged = bottomAppBar.leftInset != insets.getSystemWindowInsetLeft();
            bottomAppBar.leftInset = insets.getSystemWindowInsetLeft();
        } else {
            leftInsetChanged = false;
        }

        boolean rightInsetChanged = false;
        if (bottomAppBar.fitRightInset) {
            rightInsetChanged = bottomAppBar.rightInset != insets.getSystemWindowInsetRight();
            bottomAppBar.rightInset = insets.getSystemWindowInsetRight();
        }

        // With neither side inset changed the insets pass through untouched and nothing is
        // cancelled.
        if (!leftInsetChanged && !rightInsetChanged) {
            return insets;
        }

        Animator menuAnimator = bottomAppBar.menuAnimator;
        if (menuAnimator != null) {
            // Running menu and FAB animations are cancelled first so they do not fight the new
            // positions set next.
            menuAnimator.cancel();
        }

        Animator fabAnimator = bottomAppBar.fabAnimator;
        if (fabAnimator != null) {
            fabAnimator.cancel();
        }

        bottomAppBar.updateFabPosition();
        bottomAppBar.updateMenuPosition();
        return insets;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        ActionMenuPresenter presenter = (ActionMenuPresenter) this.target;
        // The presenter's own root menu is not treated as a submenu; any other menu must be a
        // SubMenuBuilder, since it is cast to read its item id.
        if ((Object) menu != presenter.menu) {
            presenter.openSubMenuId = ((SubMenuBuilder) menu).getItem().getItemId();
            MenuPresenter.Callback listener;
            if ((listener = presenter.callback) != null) {
                // The id is recorded before forwarding; without a callback the method still
                // returns false.
                return listener.onOpenSubMenu(menu);
            }
        }

        return false;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder viewWrapper, Object item, RowPresenter.ViewHolder holderInfo, Row extra) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 9 handles clicks on local file cards; every other kind treats target as the SMB
        // host list fragment and reacts only to SMB cards.
        switch (kind) {
            case 9: {
                Row row = extra;
                if (item instanceof FileCardItem) {
                    FileCardItem card = (FileCardItem) item;
                    DirList entry = card.dirEntry;
                    ThumbnailBrowserFragment fragment = (ThumbnailBrowserFragment) target;
                    // The card's item id is used as the list position; negative ids are ignored.
                    int position = (int) card.getItemId();
                    if (position >= 0) {
                        // The thumbnail scan is stopped before the entry is handled. The directory
                        // paths restart it once the list has been refreshed and the selection set.
                        fragment.updateThumbScan(false);
                        LocalFileList fileList = fragment.listAdapter.fileList;
                        if (entry.isDir()) {
                            // Type 5 is the go-up entry: the position saved when entering this
                            // folder is popped and reselected, or 0 when the stack is empty.
                            if (entry.type == 5) {
                                if (fileList.goToParent(false)) {
                                    ArrayList stack = fragment.positionStack;
                                    if (stack != null && stack.size() > 0) {
                                        // Example: opening a folder while at position 7 pushes 7;
                                        // going back up pops it, so restorePosition becomes 7 and
                                        // the stack is empty again.
                                        fragment.restorePosition = (Integer) ListUtils.getFromEnd(1, fragment.positionStack);
                                        ArrayList positions = fragment.positionStack;
                                        positions.remove(positions.size() - 1);
                                    } else {
                                        fragment.restorePosition = 0;
                                    }

                                    fragment.listAdapter.notifyListChanged();
                                    fragment.setSelectedPosition(fragment.restorePosition);
                                    fragment.updateThumbScan(true);
                                }
                            } else {
                                String path = fileList.getItemPath(position);
                                if (path != null) {
                                    int selected = fragment.listPosition;
                                    ArrayList stack = fragment.positionStack;
                                    if (stack == null) {
                                        stack = new ArrayList();
                                        fragment.positionStack = stack;
                                    }

                                    // Pushes the current position before loading the child folder
                                    // so going up can return to it; the new folder opens at
                                    // position 0.
                                    stack.add(Integer.valueOf(selected));
                                    fileList.populate(path);
                                    fragment.listAdapter.notifyListChanged();
                                    fragment.restorePosition = 0;
                                    fragment.setSelectedPosition(0);
                                    fragment.updateThumbScan(true);
                                }
                            }
                        } else {
                            // Files go to the host activity as a play action with the list, entry,
                            // position, path and current folder.
                            String path = fileList.getItemPath(position);
                            String currentPath = fragment.listAdapter.fileList.getCurrentPath();
                            if (position < 0) {
                                ActivityComm host = fragment.host;
                                LocalFileList list = fragment.listAdapter.fileList;
                                ((BSPMain_new) host).handleFileAction(R.id.m_play, list, (DirList) null, position, path, currentPath);
                            } else {
                                DirList selectedEntry = (DirList) fragment.listAdapter.fileList.getItem(position);
                                if (selectedEntry != null) {
                                    ActivityComm host = fragment.host;
                                    LocalFileList list = fragment.listAdapter.fileList;
                                    ((BSPMain_new) host).handleFileAction(R.id.m_play, list, selectedEntry, position, path, currentPath);
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                Row row = extra;
                if (item instanceof SmbCardItem) {
                    SmbCardItem card = (SmbCardItem) item;
                    DirList entry = card.dirEntry;
                    SmbHostListFragment fragment = (SmbHostListFragment) target;
                    // The clicked row's view anchors the popup menu for the type 2 entry.
                    View anchor = holderInfo.view;
                    int position = (int) card.getItemId();
                    if (position >= 0) {
                        fragment.updateThumbScan(false);
                        // A card with no entry only collapses the search with false.
                        if (entry == null) {
                            ((BSPMain_new) fragment.activityComm).collapseSearch(false);
                        } else {
                            // One-element array so the popup listener and the code below share one
                            // flag; for type 2 collapseSearch runs right after show returns, with
                            // whatever the flag holds then.
                            boolean[] navigated = {false};
                            if (entry.type == 2) {
                                PopupMenu popup = new PopupMenu(fragment.requireContext(), anchor);
                                Menu menu = popup.getMenu();
                                // Item ids 1 and 2 identify the two popup choices for the Config2
                                // listener.
                                menu.add(0, 1, 0, R.string.s_add_server);
                                menu.add(0, 2, 0, R.string.s_scan_smb);
                                popup.setOnMenuItemClickListener(new Config2(fragment, navigated, 11, false));
                                popup.show();
                            } else if (entry.isDir()) {
                                navigated[0] = true;
                                int entryType = entry.type;
                                // Navigating up refreshes the whole old range and reopens at -1;
                                // hasMoreItems only checks for a parent, the load goes up.
                                // When no level is left to go up, the host list is shown again
                                // unless it is already shown. All three paths return before
                                // collapseSearch runs.
                                if (entryType == 5) {
                                    if (fragment.dirAdapter.hasMoreItems()) {
                                        int count = fragment.dirAdapter.getItemCount();
                                        fragment.dirAdapter.hidden = true;
                                        BrowserAdapter adapter = fragment.presenter;
                                        if (adapter instanceof Smb2BrowserAdapter) {
                                            ((Smb2BrowserAdapter) adapter).notifyItemRangeChanged(0, count);
                                        } else if (adapter instanceof Smb1BrowserAdapter) {
                                            ((Smb1BrowserAdapter) adapter).notifyItemRangeChanged(0, count);
                                        }

                                        fragment.loadFileList(-1, (String) null, true, false, false);
                                        return;
                                    }
                                    if (fragment.loadingHosts) {
                                        return;
                                    }
                                    fragment.populateHostList();
                                    return;
                                }
                                // Type 1 loads straight from the entry's own path without hiding
                                // the current list or saving the position.
                                if (entryType == 1) {
                                    fragment.loadFileList(position, entry.path, false, false, false);
                                } else {
                                    String path = fragment.dirAdapter.getItemPath(position);
                                    if (path != null) {
                                        // The current position is saved and the list hidden and
                                        // redrawn before the child folder loads.
                                        fragment.savedPosition = fragment.listPosition;
                                        int count = fragment.dirAdapter.getItemCount();
                                        fragment.dirAdapter.hidden = true;
                                        BrowserAdapter adapter = fragment.presenter;
                                        if (adapter instanceof Smb2BrowserAdapter) {
                                            ((Smb2BrowserAdapter) adapter).notifyItemRangeChanged(0, count);
                                        } else if (adapter instanceof Smb1BrowserAdapter) {
                                            ((Smb1BrowserAdapter) adapter).notifyItemRangeChanged(0, count);
                                        }

                                        fragment.loadFileList(position, path, false, false, false);
                                    }
                                }
                            } else {
                                // Non-directory entries are passed to the host as a play action,
                                // then collapseSearch runs with navigated still false.
                                String path = fragment.dirAdapter.getItemPath(position);
                                String currentPath = fragment.dirAdapter.getCurrentPath();
                                if (position < 0) {
                                    ActivityComm host = fragment.activityComm;
                                    FileListAdapter adapter = fragment.dirAdapter;
                                    ((BSPMain_new) host).handleFileAction(R.id.m_play, adapter, (DirList) null, position, path, currentPath);
                                } else {
                                    DirList selectedEntry = (DirList) fragment.dirAdapter.getItem(position);
                                    if (selectedEntry != null) {
                                        ActivityComm host = fragment.activityComm;
                                        FileListAdapter adapter = fragment.dirAdapter;
                                        ((BSPMain_new) host).handleFileAction(R.id.m_play, adapter, selectedEntry, position, path, currentPath);
                                    }
                                }
                            }

                            ActivityComm host = fragment.activityComm;
                            // Tells the host whether this click moved into a folder, so search
                            // collapses with that flag.
                            boolean navigateUp = navigated[0];
                            ((BSPMain_new) host).collapseSearch(navigateUp);
                        }
                    }
                }
                return;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable leaves
        // unchanged; the declared return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
