/*
 * Routes many unrelated callback interfaces through one class, using two fields. kind is fixed at
 * construction and picks the branch in methods that switch on it (onError, onResult, handleResult,
 * dispatchTo, provide). target holds the one object the chosen behavior works on, and each method
 * casts it to the type it expects. Methods that do not switch on kind assume target already has
 * their type. The session methods (onStart, reportEvent, bindKey and the rest) each build a Flag
 * with a method-specific first value, wrap it in an EventRecord, and dispatch it through the
 * LookupTable in target; most also attach the session to that table's tracker.
 */
package unnamed;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;

import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public final class MultiDelegate implements ResultCallback, ObjectProvider, ListenerSlot, RunnableAction, ClientCall, TimingRecorder, SplitStrategy, EventConsumer, CipherSource, AdapterInitializer, MessageTarget, EventLogger, DetachCallback, SessionListener, ProviderSink {

    /**
     * Selects the behavior in the switching methods; the constructors set it to 15, 8, 19, 5 or a
     * caller-supplied value.
     */
    public final int kind;
    /**
     * Its runtime type must match the kind, or the casts in the methods will throw
     * ClassCastException.
     */
    public Object target;

    /**
     * The int goes to MapUtils.newLinkedMap, not into kind; this form backs putProvider and
     * buildMap, which treat target as a LinkedHashMap.
     */
    public MultiDelegate(int i) {
        this.kind = 15;
        this.target = MapUtils.newLinkedMap(i);
    }

    public MultiDelegate(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void ignoreError(Throwable th) {
    }

    @Override
    public final void onError(Throwable th) {
        // Kind 2 marks the binder connection as failed with -1, the counterpart to 1 in onResult;
        // kind 3 drops the error.
        switch (this.kind) {
            case 2: {
                ((AtomicInteger) ((BinderConnection) this.target).status).set(-1);
                return;
            }
            case 3: {
                return;
            }
            default: {
                BooleanFlag booleanFlag = ConfigFlags.PARSE_ERROR_CODES;
                // Parsing only happens while the PARSE_ERROR_CODES flag is on; otherwise the error
                // is ignored.
                if (((Boolean) Settings2.instance.flags.get(booleanFlag)).booleanValue()) {
                    Matcher matcher = RequestMonitor.ERROR_CODE_PATTERN.matcher(th.getMessage());
                    // The whole message must match the pattern. Capture group 1 is then parsed as
                    // a decimal int, which throws NumberFormatException if it is not one.
                    if (matcher.matches()) {
                        String group = matcher.group(1);
                        RequestStats stats = ((RequestMonitor) this.target).stats;
                        stats.setErrorCode(Integer.parseInt(group));
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void attachListener(ListenerHandle listenerHandle) {
        ListenerHost host = (ListenerHost) this.target;
        // Locks on the host so this assignment and the clearing done by handleResult under kind 10
        // do not interleave; onBound runs while the lock is still held.
        synchronized (host) {
            ((ListenerHost) this.target).boundListener = (BoundListener) listenerHandle;
            ((BoundListener) listenerHandle).onBound();
        }
    }

    @Override
    public final void handleResult() {
        switch (this.kind) {
            case 6:
                ((PendingTask) this.target).execute();
                return;
            case 10:
                synchronized (((ListenerHost) this.target)) {
                    ((ListenerHost) this.target).boundListener = null;
                }
                return;
            default:
                // Scans the current element's attributes for defaultErrorCode, maps its text
                // through ErrorCodeTable.CODES, and stores the resulting Integer in the holder.
                XmlErrorParser errorParser = (XmlErrorParser) this.target;
                int i = 0;
                while (true) {
                    XmlPullParser xmlPullParser = errorParser.parser;
                    if (i < xmlPullParser.getAttributeCount()) {
                        if ("defaultErrorCode".equals(xmlPullParser.getAttributeName(i))) {
                            SwipeRefreshHolder swipeRefreshHolder = errorParser.holder;
                            String attributeValue = xmlPullParser.getAttributeValue(i);
                            Integer num = (Integer) ErrorCodeTable.CODES.get(attributeValue);
                            if (num != null) {
                                swipeRefreshHolder.value = num;
                            } else {
                                // An unmapped code goes to throwIllegalArgument, and the return
                                // that follows skips reading the child elements.
                                DialogUtils.throwIllegalArgument(String.valueOf(attributeValue).concat(" is unknown error."));
                                return;
                            }
                        }
                        i++;
                    } else {
                        // Runs only after every attribute has been checked, and hands the nested
                        // split-install-error elements to a kind-22 CompositeHandler over the same
                        // parser.
                        errorParser.readChildren("split-install-error", new CompositeHandler(22, errorParser));
                        return;
                    }
                }
        }
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ServiceClient client = (ModuleInstallServiceClient) obj;
        // Wraps the completion source so the remote reply can complete the caller's task.
        StatusCallbackStub callback = new StatusCallbackStub(1, (CompletionSource) obj2);
        Context context = client.context;
        ComplianceOptions options = new ComplianceOptions(-1, -1, 0, true);
        RemoteStub stub = (ModuleInstallStub) client.getServiceInterface();
        ApiMetadata metadata = new ApiMetadata(options);
        String[] names = (String[]) this.target;
        // The callback binder, the name array from target and the metadata are written in that
        // order, and the service must read them back in the same order under transaction code 6.
        Parcel data = stub.obtainData();
        ParcelWriter.writeBinder(data, callback);
        data.writeStringArray(names);
        ParcelWriter.writeObject(data, metadata);
        stub.transact(data, 6);
    }

    @Override
    public final void reportOnEvent(BaseSession baseSession, int i) {
        RemoteSession session = (RemoteSession) baseSession;
        // The first Flag value identifies the session method; 5 marks this one. The code is
        // recorded, but the session is not attached to the tracker.
        Flag flag = new Flag(5, 12);
        flag.code = i;
        EventRecord record = new EventRecord(flag);
        LookupTable lookupTable = (LookupTable) this.target;
        LookupTable.dispatch(lookupTable, record);
        lookupTable.flush();
    }

    public final JSONObject buildOutputDeviceStatus(View view) {
        JSONObject json = JsonHelper.rectJson(0, 0, 0, 0);
        UiModeManager uiModeManager = DeviceInfo.uiModeManager;
        // Defaults to 2, which makes noOutputDevice false. It changes only when the UI mode type
        // is 4, the television mode.
        int i = 2;
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            if (currentModeType != 1 && currentModeType == 4) {
                i = OutputState.TELEVISION;
            }
        }
        int i2 = i - 1;
        if (i != 0) {
            try {
                // True only when the state value is 1, since i2 is i minus one.
                json.put("noOutputDevice", i2 == 0);
            } catch (JSONException e) {
                AdLog.error("Error with setting output device status", e);
            }
            return json;
        }
        throw null;
    }

    @Override
    public final void recordTiming(int i, long j) {
        AdSessionState state = (AdSessionState) this.target;
        state.metrics.recordLatency(i, System.currentTimeMillis() - j);
    }

    @Override
    public final void reportEvent(BaseSession baseSession, int i) {
        RemoteSession session = (RemoteSession) baseSession;
        // Unlike the other reporters, this one also records whether the connection is in state 2.
        Flag flag = new Flag(9, 12);
        flag.code = i;
        LookupTable lookupTable = (LookupTable) this.target;
        flag.active = ((ConnectionInfo) lookupTable.connection).state == 2;
        LookupTable.dispatch(lookupTable, new EventRecord(flag));
        lookupTable.flush();
    }

    @Override
    public final Iterator iterate(TextSplitter splitter, CharSequence charSequence) {
        CharFilter filter = (CharFilter) this.target;
        return new SplitIterator(charSequence, filter, 0);
    }

    public final void onAudioSinkError(Exception exc) {
        LogHelper.logError("MediaCodecAudioRenderer", "Audio sink error", exc);
        AudioEventDispatcher dispatcher = ((MediaAudioRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        // With no handler the error is only logged and listeners are never told.
        if (handler != null) {
            handler.post(new AudioEventTask(dispatcher, exc, 6));
        }
    }

    /**
     * Rejects a null factory. Putting an existing key replaces its factory but keeps that key's
     * original place in the map's order, which buildMap carries into the registry.
     */
    public final void putProvider(String str, ProviderFactory factory) {
        FutureUtils.checkArgNotNull(factory, "provider");
        ((LinkedHashMap) this.target).put(str, factory);
    }

    @Override
    public final void onDetached(BaseSession baseSession) {
        RemoteSession session = (RemoteSession) baseSession;
    }

    @Override
    public final void dispatchTo(Object obj) {
        // Kind 4 delivers an ad event, kind 11 delivers a result's value and details, and every
        // other kind delivers the UpdateInfo held in target.
        switch (this.kind) {
            case 4:
                ((AdEventListener) obj).onAdEvent((AdEvent) this.target);
                return;
            case 11:
                Result result = (Result) this.target;
                ResultListener listener = (ResultListener) obj;
                ResultDetails details = (ResultDetails) result.details;
                listener.deliver(result.value, details);
                return;
            default:
                ((UpdateListener) obj).onUpdate((UpdateInfo) this.target);
                return;
        }
    }

    /**
     * Passes the same map that putProvider fills, so providers put in later also show up in the
     * registry.
     */
    public final ProviderRegistry buildMap() {
        return new ProviderRegistry((LinkedHashMap) this.target);
    }

    @Override
    public final void reportMetric(BaseSession baseSession, int i) {
        RemoteSession session = (RemoteSession) baseSession;
        Flag flag = new Flag(8, 12);
        flag.code = i;
        EventRecord record = new EventRecord(flag);
        LookupTable lookupTable = (LookupTable) this.target;
        LookupTable.dispatch(lookupTable, record);
        lookupTable.flush();
    }

    @Override
    public final Object createCipher(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Delegates to the factory with null as its second argument.
        return ((CipherFactory) this.target).create(str, null);
    }

    @Override
    public final void onResult(Object obj) {
        // Kind 2 marks the connection as succeeded with 1. Kind 3 ignores the Boolean and only
        // notifies the observer.
        switch (this.kind) {
            case 2: {
                ((AtomicInteger) ((BinderConnection) this.target).status).set(1);
                return;
            }
            case 3: {
                Boolean bool = (Boolean) obj;
                ((StateHolder) this.target).observer.notifyChanged();
                return;
            }
            default: {
                Request request = (Request) obj;
                BooleanFlag booleanFlag = ConfigFlags.PARSE_ERROR_CODES;
                // Gated by the same flag as onError. The error code is set before the lock is
                // taken, and only the timestamp is written while holding stats.lock.
                if (((Boolean) Settings2.instance.flags.get(booleanFlag)).booleanValue()) {
                    ((RequestMonitor) this.target).stats.setErrorCode(((ResponseInfo) request.result.info).errorCode);
                    RequestStats stats = ((RequestMonitor) this.target).stats;
                    long timestamp = ((ResponseInfo) request.result.info).timestamp;
                    synchronized (stats.lock) {
                        stats.lastUpdated = timestamp;
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void trackVisibility(BaseSession baseSession, boolean z) {
        RemoteSession session = (RemoteSession) baseSession;
        // Same event kind (4) as bindName, but with no name check.
        Flag flag = new Flag(4, 12);
        EventRecord record = new EventRecord(flag);
        LookupTable lookupTable = (LookupTable) this.target;
        LookupTable.dispatch(lookupTable, record);
        SessionTracker tracker = (SessionTracker) lookupTable.tracker;
        AppGlobals.ensureNotNull(tracker);
        tracker.attach(session);
    }

    @Override
    public final void bindName(BaseSession baseSession, String str) {
        RemoteSession session = (RemoteSession) baseSession;
        Flag flag = new Flag(4, 12);
        EventRecord record = new EventRecord(flag);
        LookupTable lookupTable = (LookupTable) this.target;
        LookupTable.dispatch(lookupTable, record);
        SessionTracker tracker = (SessionTracker) lookupTable.tracker;
        AppGlobals.ensureNotNull(tracker);
        tracker.attach(session);
        // The tracker is read again after attach, and the code does not assume it is the same
        // object as before.
        SessionTracker currentTracker = (SessionTracker) lookupTable.tracker;
        AppGlobals.ensureNotNull(currentTracker);
        String str2 = currentTracker.sessionId;
        // The first name seen becomes the session id. A later different name invalidates the
        // tracker with reason 4, and an equal name changes nothing; TextUtils.equals treats two
        // nulls as equal.
        if (str2 == null) {
            currentTracker.sessionId = str;
        } else if (!TextUtils.equals(str, str2)) {
            currentTracker.invalidate(4);
        }
    }

    @Override
    public final void onStart(BaseSession baseSession) {
        RemoteSession session = (RemoteSession) baseSession;
        Flag flag = new Flag(2, 12);
        LookupTable lookupTable = (LookupTable) this.target;
        flag.active = ((ConnectionInfo) lookupTable.connection).state == 2;
        LookupTable.dispatch(lookupTable, new EventRecord(flag));
        SessionTracker tracker = (SessionTracker) lookupTable.tracker;
        AppGlobals.ensureNotNull(tracker);
        tracker.attach(session);
        // The session takes the table's handler, so its later callbacks go through that handler.
        session.callbackHandler = (CompositeHandler) lookupTable.handler;
    }

    @Override
    public final void initialize(boolean z, Context context, InitListener initListener) throws AdapterException {
        Object delegate = ((Callback) this.target).delegate;
        try {
            ((MediationAdapter) delegate).setEnabled(z);
            MediationAdapter adapter = (MediationAdapter) delegate;
            try {
                adapter.remote.initialize(new ObjectWrapperHandle(context));
                return;
            } catch (Throwable e) {
                // Any Throwable from the remote call becomes an AdapterException whose cause is
                // that Throwable.
                throw new RemoteFailure(e);
            }
        } catch (RemoteFailure failure) {
            throw new AdapterException(failure.getCause());
        }
    }

    @Override
    public final void bindKey(BaseSession baseSession, String str) {
        RemoteSession session = (RemoteSession) baseSession;
        // Same flow as bindName, but with event kind 7.
        Flag flag = new Flag(7, 12);
        EventRecord record = new EventRecord(flag);
        LookupTable lookupTable = (LookupTable) this.target;
        LookupTable.dispatch(lookupTable, record);
        SessionTracker tracker = (SessionTracker) lookupTable.tracker;
        AppGlobals.ensureNotNull(tracker);
        tracker.attach(session);
        SessionTracker currentTracker = (SessionTracker) lookupTable.tracker;
        AppGlobals.ensureNotNull(currentTracker);
        String str2 = currentTracker.sessionId;
        if (str2 == null) {
            currentTracker.sessionId = str;
        } else if (!TextUtils.equals(str, str2)) {
            currentTracker.invalidate(4);
        }
    }

    @Override
    public final void sendMessage(MessagePayload payload) {
        try {
            // Never runs; lets the RemoteException handler below compile.
            if (false) {
                throw (RemoteException) null;
            }
            MessageSink sink = (MessageSink) this.target;
            sink.send(payload.serialize());
        } catch (RemoteException e) {
            // A RemoteException from the sink is logged as a warning and not rethrown to the
            // caller.
            LogUtils.warn("", e);
        }
    }

    @Override
    public final void logEvent(String str, long j, int i) {
        AdSessionState state = (AdSessionState) this.target;
        // Recorded like recordTiming: the elapsed milliseconds since j, with the two middle values
        // left null.
        state.metrics.recordEvent(i, System.currentTimeMillis() - j, null, null, str);
    }

    @Override
    public final void reportState(BaseSession baseSession, int i) {
        RemoteSession session = (RemoteSession) baseSession;
        // Event kind 6 carries the state code, and the session is then attached to the tracker.
        Flag flag = new Flag(6, 12);
        flag.code = i;
        EventRecord record = new EventRecord(flag);
        LookupTable lookupTable = (LookupTable) this.target;
        LookupTable.dispatch(lookupTable, record);
        SessionTracker tracker = (SessionTracker) lookupTable.tracker;
        AppGlobals.ensureNotNull(tracker);
        tracker.attach(session);
    }

    /**
     * Only the name array is kept, for accept; the options argument is not stored.
     */
    public MultiDelegate(ClientOptions clientOptions, String[] strArr) {
        this.kind = 8;
        this.target = strArr;
    }

    /**
     * Keeps only the UpdateInfo, which dispatchTo's default branch passes to each listener; the
     * source and options are dropped.
     */
    public MultiDelegate(UpdateSource updateSource, UpdateInfo updateInfo, UpdateOptions updateOptions) {
        this.kind = 19;
        this.target = updateInfo;
    }

    /**
     * Leaves target null, so provide under kind 5 takes the missing-provider branch unless target
     * is assigned later.
     */
    public MultiDelegate() {
        this.kind = 5;
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            // Kind 1 wraps the Application from a nested provider. Kind 16 returns target as a
            // FixedValue, and any other kind reads the value of a ValueOwner.
            case 1:
                Application application = (Application) ((ObjectProvider) this.target).provide();
                return new ApplicationHolder(application);
            case 5: {
                Object obj = this.target;
                NullableProvider provider = (NullableProvider) obj;
                if (provider != null) {
                    return provider.obtain();
                }
                // Reports the missing provider and returns null to the caller.
                ProviderChecks.onMissing();
                return null;
            }
            case 16:
                return (FixedValue) this.target;
            default:
                return ((ValueOwner) this.target).value;
        }
    }
}
