/*
 * Runs many unrelated callback interfaces through one class. The `kind` value picks the behavior,
 * and `target` holds the object that behavior acts on, cast to whatever type that branch expects.
 * A kind paired with the wrong target fails with ClassCastException at the first cast. The
 * behaviors cover starting a load session once under its lock, parsing a split-install error
 * element, reporting a first rendered frame, balancing rope byte sequences on a deque stack,
 * routing config flags to handlers, and building ad log events. Only buildRequest replaces
 * `target` after construction.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CompositeHandler implements SessionStarter, UpdateObserver, ThrowingTask, RequestFactory, PauseCallback, StopCallback, MessageTransformer, ViewCallback, RequestResultSource, UpdateFunction, BitmapReceiver, EventCallback, MessageCallback, StateSource {

    /**
     * Selects the behavior. runTask, pausePlayback, dispatch and applyUpdates branch on it, and
     * the one-argument constructor uses it to choose the initial target.
     */
    public final int kind;
    /**
     * Object each behavior acts on, cast per call to the type that behavior needs. buildRequest
     * overwrites it with the component it builds.
     */
    public Object target;

    public CompositeHandler(int kind) {
        this.kind = kind;
        // Kind 13 leaves target null, kind 18 gets the deque that pushRope uses as its stack, and
        // every other kind starts with an unset AtomicBoolean.
        switch (kind) {
            case 13:
                return;
            case 18:
                // stack of sequences used by pushRope
                target = new ArrayDeque<>();
                return;
            default:
                target = new AtomicBoolean(false);
                return;
        }
    }

    public CompositeHandler(int kind, Object target) {
        super();

        this.kind = kind;
        this.target = target;
    }

    /**
     * Starts the session's load at most once. Under the session lock, only states 1 and 2 are
     * accepted. The first accepted call records the request, moves the session to state 2, marks
     * it started, begins progress and registers a SessionRunnable on the session future. Every
     * later call returns that same future.
     */
    @Override
    public ListenableFuture startLoad(AdRequestParcel metadata) {
        AdLoadSession target1 = (AdLoadSession) target;
        synchronized (target1.lock) {
            int i = target1.state;
            // Any state other than 1 or 2 yields an already-failed future carrying LoadError code
            // 2, without touching the session.
            if (i != 1 && i != 2) {
                return FutureSteps.immediateFailedFuture(new LoadError(2));
            }
            // A repeated call shares the first call's future and does not record its own request.
            if (target1.started) {
                return target1.future;
            }
            target1.state = 2;
            target1.started = true;
            target1.request = metadata;
            target1.progress.begin();

            ResultFuture resultFuture = target1.future;
            SessionRunnable z = new SessionRunnable(target1, 0);
            // The listener is registered while the lock is still held, so no other caller can
            // observe state 2 before the listener exists.
            resultFuture.delegate.addListener(z, TaskExecutors.DEFAULT);

            return target1.future;
        }
    }

    /**
     * Reports true to the listener in target only when the update's account level has h equal to
     * 1. A null update reports false.
     */
    @Override
    public void onAccountState(Object update) {
        AccountUpdate metadata = (AccountUpdate) update;
        CastLogger logger = CastSession.LOGGER;
        boolean enabled = false;
        if (metadata != null) {
            AccountLevel accountLevel = metadata.account.level;
            // A non-null update must carry a level; it is checked before h is read.
            Checks.checkNotNull(accountLevel);

            enabled = (accountLevel.h == 1);
        }
        ((AccountStateListener) target).onStateChanged(enabled);
    }

    /**
     * Kind 22 parses one split-install error element, and every other kind reports a first
     * rendered frame. Any Throwable, including the checked XmlPullParserException, leaves through
     * rethrow unchanged rather than wrapped.
     */
    @Override
    public void runTask() {
        try {
            switch (kind) {
                case 22: {
                    XmlSection section = (XmlSection) this.target;
                    int i = 0;
                    String module = null;
                    String errorCode = null;
                    XmlPullParser parser;
                    // Visits every attribute once. If a name repeats, the later value replaces the
                    // earlier one.
                    while (true) {
                        parser = section.parser;
                        if (i >= parser.getAttributeCount()) {
                            break;
                        }
                        if ("module".equals(parser.getAttributeName(i))) {
                            module = parser.getAttributeValue(i);
                        }
                        if ("errorCode".equals(parser.getAttributeName(i))) {
                            errorCode = parser.getAttributeValue(i);
                        }
                        i++;
                    }
                    // Both attributes are required. The exception carries the parser so its
                    // position is reported.
                    if (module == null || errorCode == null) {
                        throw new XmlPullParserException("'split-install-error' element does not contain 'module'/'errorCode' attributes.",
                                parser, null);
                    }
                    PairHolder builder = section.builder;
                    // An error name missing from the code table is rejected below and is never
                    // stored.
                    Integer code = (Integer) SplitInstallErrors.CODES.get(errorCode);
                    if (code != null) {
                        Map codesByModule = (Map) builder.second;
                        // The map is written only after the builder's module-to-code property has
                        // been set; otherwise StateErrors.fail reports it.
                        if (codesByModule != null) {
                            codesByModule.put(module, code);
                            // skip to the closing tag
                            while (parser.next() != 3) {
                            }
                        } else {
                            StateErrors.fail("Property \"splitInstallErrorCodeByModule\" has not been set");
                        }
                    } else {
                        DialogUtils.throwIllegalArgument(errorCode.concat(" is unknown error."));
                    }
                    return;
                }
                default: {
                    VideoRenderer target = (VideoRenderer) this.target;
                    // Without an output surface nothing happens. With one, an event carrying the
                    // surface and the current elapsed realtime is posted when the dispatcher has a
                    // handler, and renderedFirstFrame is set whether or not a handler exists.
                    Surface surface = target.outputSurface;
                    if (surface != null) {
                        PairHolder eventDispatcher = target.eventDispatcher;
                        Handler eventHandler = (Handler) eventDispatcher.first;
                        if (eventHandler != null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            eventHandler.post(new SurfaceRenderedEvent(eventDispatcher, surface, elapsedRealtime));
                        }
                        target.renderedFirstFrame = true;
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so any Throwable is thrown as is without
     * the compiler requiring a checked declaration. The RuntimeException return type only lets
     * callers write `throw rethrow(t)`.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * Logs one is_ad_available event with the start timestamp and the format name. The cache-hit
     * flag and end timestamp are added only when present, through EventParamSetter variants 0 and
     * 1.
     */
    public void logAdAvailable(AdFormat adFormat, long isAdAvailableStartTimestampMillis, Optional
            isAdAvailableCacheHit, Optional isAdAvailableEndTimestampMillis) {
        AdEventBuilder eventBuilder = (((EventSource) target).newEvent());

        eventBuilder.put("plaac_ts", Long.toString(isAdAvailableStartTimestampMillis));

        eventBuilder.put("ad_format", adFormat.name());

        eventBuilder.put("action", "is_ad_available");

        isAdAvailableCacheHit.ifPresent(
                new EventParamSetter(
                        0,
                        eventBuilder));

        isAdAvailableEndTimestampMillis.ifPresent(
                new EventParamSetter(
                        1,
                        eventBuilder));

        eventBuilder.log();
    }


    /**
     * Fixes kind 19 with the given session event as target, so dispatch hands that event to a
     * SessionEventListener.
     */
    public CompositeHandler(EventRequest u, SessionEvent dedicatedHandler) {
        super();
        kind = 19;
        target = dedicatedHandler;
    }

    /**
     * Same as buildRequest with no request-specific component.
     */
    @Override
    public ListenableFuture startRequest(SpecRequest request, ComponentSource handler) {
        return buildRequest(request, handler, null);
    }

    /**
     * Kind 12 notifies the registry's pause listener. Any other kind calls
     * updateDroppedBufferCounters(0, 1) on the renderer, and only while it has an output surface.
     */
    @Override
    public void pausePlayback() {
        if (kind == 12) {
            ((PauseListener) ((ListenerRegistry) target).pauseListener.get()).onPaused();
        } else {
            VideoRenderer target = (VideoRenderer) this.target;
            if (target.outputSurface != null) {
                target.updateDroppedBufferCounters(0, 1);
            }
        }
    }

    /**
     * Clears the registry's primary listener group first, then its secondary one.
     */
    @Override
    public void stopAll() {
        ListenerRegistry target = ((ListenerRegistry) this.target);

        PrimaryListenerGroup compositeEventListener = ((PrimaryListenerGroup) target.primaryListeners.get());
        compositeEventListener.clear();

        SecondaryListenerGroup compositeEventListener2 = (SecondaryListenerGroup) target.secondaryListeners.get();
        compositeEventListener2.clear();
    }

    /**
     * Sets the detail value inside update's inner message to the id of the config request's body
     * source. The messages are rebuilt bottom-up: detail, then inner, then outer. Each builder's
     * copyOnWrite runs before it is mutated, and each parent takes its child only after the child
     * has been built with the new value.
     */
    @Override
    public void copyState(OuterMessageBuilder update) {
        MessageBuilder serendipityMessage = (InnerMessageBuilder) ((OuterMessage) update.instance).getInner().toBuilder();
        MessageBuilder request = (DetailMessageBuilder) ((OuterMessage) update.instance).getInner().getDetail().toBuilder();

        String to = ((SourceInfo) ((ConfigRequest) target).body.source).id;

        // The detail builder must be built before the inner message stores it, or the inner
        // message would keep the old detail.
        request.copyOnWrite();
        ((DetailMessage) request.instance).setValue(to);

        serendipityMessage.copyOnWrite();
        ((InnerMessage) serendipityMessage.instance).setDetail((DetailMessage) request.build());

        update.copyOnWrite();
        ((OuterMessage) update.instance).setInner((InnerMessage) serendipityMessage.build());
    }


    /**
     * Kind 4 passes target as an ad error to an AdErrorListener, and kind 6 passes it as an ad
     * event to an AdEventSink. Every other kind passes it as a session event to a
     * SessionEventListener.
     */
    @Override
    public void dispatch(Object delegate) {
        if (kind == 4) {
            ((AdErrorListener) delegate).onAdError(((AdErrorParcel) target));
        } else if (kind != 6) {
            ((SessionEventListener) delegate).onSessionEvent(((SessionEvent) target));
        } else {
            ((AdEventSink) delegate).onEvent(((AdEvent) target));
        }
    }

    @Override
    public void onViewAttached(View view) {
    }

    /**
     * Builds a request component from the spec with a fresh RequestModule and stores it in target
     * for getResult. It then chains the context's pending result through IndexedFunction 11 and
     * IndexedTransform 8. Both steps share one ResponseCollector and run on InlineExecutor.
     */
    public ListenableFuture buildRequest(SpecRequest request, ComponentSource handler, RequestComponent requestSpecificConstraints) {

        ComponentBuilder clientSpecificConstraints = handler.newComponentBuilder((RequestSpec) request.spec);

        clientSpecificConstraints.module = new RequestModule();
        RequestComponent fileInfo = (RequestComponent) clientSpecificConstraints.build();
        // Stored before any future is chained, so getResult returns this component even while the
        // load is still pending.
        target = fileInfo;

        AdRequestContext providerSpecificFileInfo = fileInfo.context();

        // The same collector instance reaches both steps, which lets the final transform read what
        // the async step gathered.
        ResponseCollector streamsCollectorNode = new ResponseCollector();

        ChainedFuture streamsUri =
                ChainedFuture.from(
                        providerSpecificFileInfo.pendingResult());

        IndexedFunction fileInfoCommand = new IndexedFunction(streamsCollectorNode, 11, providerSpecificFileInfo);

        return FutureSteps.transform(
                FutureSteps.transformAsync(
                        streamsUri,
                        fileInfoCommand,
                        InlineExecutor.INSTANCE),
                new IndexedTransform(
                        8,
                        streamsCollectorNode),
                InlineExecutor.INSTANCE
        );
    }

    /**
     * Returns the component stored by the most recent buildRequest.
     */
    @Override
    public Object getResult() {
        return (RequestComponent) target;
    }

    /**
     * Adds a sequence to the balancing stack held in target. A balanced piece is pushed after
     * folding any shorter stack tops into it, so lengths grow from top to bottom. An unbalanced
     * rope is split into its left and right halves recursively, so only balanced pieces reach the
     * stack.
     */
    public void pushRope(ByteSequence wx) {
        ArrayDeque d = (ArrayDeque) target;

        if (wx.isBalanced()) {
            int n = wx.size();
            // depth bin for the length of the new sequence
            int depth = Arrays.binarySearch(RopeSequence.MIN_LENGTH_BY_DEPTH, n);
            // On a miss, binarySearch returns -(insertionPoint) - 1; the next two steps turn that
            // into insertionPoint - 1, the index of the last entry below n. For example, a return
            // of -5 means insertion point 4, so depth becomes 3. An exact hit keeps the found
            // index.
            if (depth < 0) {
                depth++;
                depth = -depth - 1;
            }
            // Minimum length one depth deeper. A stack top shorter than this must be merged before
            // wx may sit on it.
            int x_d = RopeSequence.minLength(depth + 1);

            if (!d.isEmpty() && ((ByteSequence) d.peek()).size() < x_d) {
                int x_e = RopeSequence.minLength(depth);

                ByteSequence t = (ByteSequence) d.pop();

                // Entries deeper in the stack were pushed earlier, so each popped piece becomes
                // the left child and the original byte order is kept.
                while (!d.isEmpty() && ((ByteSequence) d.peek()).size() < x_e) {
                    ByteSequence wx2 = (ByteSequence) d.pop();
                    t = new RopeSequence(wx2, t);
                }

                // wx comes after everything merged so far, so it is the right child.
                RopeSequence newTree = new RopeSequence(t, wx);

                // Keeps folding the next entry into the new tree while that entry is shorter than
                // the minimum one depth above the tree's current total length. It stops at the
                // first entry long enough, or when the stack is empty.
                while (!d.isEmpty()) {
                    int depth2 = Arrays.binarySearch(RopeSequence.MIN_LENGTH_BY_DEPTH, newTree.totalLength);
                    if (depth2 < 0) {
                        depth2++;
                        depth2 = -depth2 - 1;
                    }
                    int x_d2 = RopeSequence.minLength(depth2 + 1);

                    if (((ByteSequence) d.peek()).size() < x_d2) {
                        ByteSequence wx2 = (ByteSequence) d.pop();
                        newTree = new RopeSequence(wx2, newTree);
                    } else {
                        break;
                    }
                }

                d.push(newTree);

                return;
            }

            // Empty stack, or a top already long enough: wx goes on unchanged.
            d.push(wx);
        } else {
            if (wx instanceof RopeSequence) {
                RopeSequence rope = (RopeSequence) wx;
                pushRope(rope.left);
                pushRope(rope.right);
            } else {
                // Only RopeSequence can be unbalanced here. Any other subclass is rejected with
                // its class name.
                DialogUtils.throwIllegalArgument("Has a new type of ByteString been created? Found " + wx.getClass());
            }
        }
    }

    /**
     * Kind 3 routes each entry of the config request to its registered handler and returns the
     * same request. Every other kind writes the pending write held in target into the given
     * database and returns null.
     */
    @Override
    public Object applyUpdates(Object aParameter) {
        switch (kind) {
            case 3:
                AdRequestContext requestContext = (AdRequestContext) this.target;
                ConfigRequest request = (ConfigRequest) aParameter;
                AdEventBuilder runtimeConfig = requestContext.config;

                Map<String, FlagListener> fast_configs = (Map<String, FlagListener>) runtimeConfig.listeners;
                Map<String, ConfigHandler> fast_configs_v2 = (Map<String, ConfigHandler>) runtimeConfig.handlers;

                ArrayList<NamedJson> metadata = (ArrayList<NamedJson>) request.body.entries;
                for (NamedJson next : metadata) {
                    String flagName = next.name;
                    JSONObject flagMetadata = next.json;

                    // A name with a v2 handler is handled only by that handler, even if a plain
                    // listener is also registered. An entry with null JSON reaches neither.
                    if (fast_configs_v2.containsKey(flagName) && flagMetadata != null) {
                        ConfigHandler fastConfigs = fast_configs_v2.get(flagName);
                        switch (fastConfigs.kind) {
                            case 0:
                                if (flagMetadata != null) {
                                    // Handler kind 0 stores the JSON only while the JSON-config
                                    // flag is on, and the write is made under the holder's own
                                    // monitor.
                                    if ((Boolean) FlagRegistry.instance.flags.get(ConfigFlags.JSON_CONFIG_ENABLED)) {
                                        AdConfigHolder configHolder = (AdConfigHolder) fastConfigs.handler;

                                        synchronized (configHolder) {
                                            configHolder.config = flagMetadata;
                                        }
                                    }
                                }
                                break;
                            default:
                                // Other handler kinds read the timestamp, which optLong returns as
                                // 0 when it is absent. The state is -1 when npa_reset is true,
                                // otherwise 1 when the second boolean key is true, else 0. State
                                // and timestamp then go to the consent tracker.
                                long j = flagMetadata.optLong("timestamp");

                                int k = 0;
                                if (flagMetadata.optBoolean("npa_reset")) {
                                    k = -1;
                                } else if (flagMetadata.optBoolean("")) {
                                    k = 1;
                                }
                                ((ConsentTracker) ((PairHolder) fastConfigs.handler).second).update(k, j);
                                break;
                        }
                    } else if (fast_configs.containsKey(flagName) && flagMetadata != null) {
                        FlagListener fc = fast_configs.get(flagName);

                        // Copies each top-level key as a string. optString gives a value's string
                        // form, so numbers and nested objects arrive as text rather than being
                        // dropped.
                        HashMap<String, String> oldAppFlags = new HashMap<>();

                        Iterator<String> it_keys = flagMetadata.keys();
                        while (it_keys.hasNext()) {
                            String key = it_keys.next();
                            String value = flagMetadata.optString(key);
                            if (value != null) {
                                oldAppFlags.put(key, value);
                            }
                        }
                        fc.onFlags(oldAppFlags);
                    }
                }

                return request;
            default:
                PendingWrite pendingWrite = (PendingWrite) this.target;
                OfflineStore.write((SQLiteDatabase) aParameter, pendingWrite);
                return null;
        }
    }

    /**
     * Logs one start_preload event with the start time and, for each format in the map, a
     * lower-cased "<format>_count" entry with its count.
     */
    public void logPreload(EnumMap beaconCounts, long preloadStartMillis) {
        AdEventBuilder eventBuilder = ((EventSource) target).newEvent();

        eventBuilder.put("action", "start_preload");
        eventBuilder.put("", Long.toString(preloadStartMillis));

        for (AdFormat adFormat : (Set<AdFormat>) beaconCounts.keySet()) {
            // Locale.ENGLISH keeps the key independent of the device locale. A format named X
            // gives the key "x_count".
            String adFormatString = adFormat.name().toLowerCase(Locale.ENGLISH);
            String eventName = adFormatString + "_count";
            // The count is unboxed here, so a format mapped to null throws NullPointerException.
            String beaconCount = Integer.toString((Integer) beaconCounts.get(adFormat));
            eventBuilder.put(eventName, beaconCount);
        }

        eventBuilder.log();
    }

    /**
     * Forwards the bitmap to the callback in target with the fixed code 3.
     */
    @Override
    public void onBitmap(Bitmap bitmap) {
        ((BitmapCallback) target).deliver(3, bitmap);
    }

    /**
     * Logs one event keyed by the beacon name with its timestamp and the format name, using
     * "unknown" for a null format. The beacon id and network operation id are added only when
     * present.
     */
    public void logAdEvent(AdFormat adFormat, Optional beaconIdentifier, String
            beaconName, long beaconTimestamp, Optional networkOperationId) {
        AdEventBuilder eventBuilder = ((EventSource) target).newEvent();

        eventBuilder.put(beaconName, Long.toString(beaconTimestamp));

        String adFormatName = (adFormat == null) ? "unknown" : adFormat.name();
        eventBuilder.put("ad_format", adFormatName);

        beaconIdentifier.ifPresent(
                new EventParamSetter(
                        2,
                        eventBuilder));

        networkOperationId.ifPresent(
                new EventParamSetter(
                        3,
                        eventBuilder));

        eventBuilder.log();
    }

    /**
     * Ignores every argument and only notifies the target.
     */
    @Override
    public void onEvent(String callingPackage, int eventCode, String uniqueSessionTag, boolean
            isSuccess) {
        ((EventTarget) target).notifyEvent();
    }

    /**
     * Passes the message payload to the remote callback. A RemoteException is logged as a warning
     * and swallowed, so the caller continues.
     */
    @Override
    public void onMessage(ServiceMessage message) {
        try {
            ((RemoteCallback) target).onResult(message.payload());
        } catch (RemoteException e) {
            LogUtils.warn("", e);
        }
    }

    /**
     * Reads the state from the stub's remote service and converts RemoteException into
     * RemoteException2, the only checked type callers must handle.
     */
    @Override
    public RequestState fetch() throws RemoteException2 {
        RemoteStub target1 = (RemoteStub) target;
        try {
            return ((RemoteService) target1.service).getState();
        } catch (RemoteException e) {
            throw new RemoteException2(e);
        }
    }

}
