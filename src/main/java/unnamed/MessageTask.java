/*
 * Runnable that bundles many unrelated deferred jobs into one class, chosen by the kind code fixed
 * at construction; run() switches on kind and casts the first, second and third slots to the types
 * that job expects. Constructors place their arguments into the slots in different orders, so
 * whoever builds a task must use the constructor whose slot layout matches what that kind's branch
 * reads. Jobs include swapping an ad view for a fallback image, toggling WorkManager constraint
 * proxies, chaining WorkerWrapper futures, delivering network responses, probing a host port and
 * reporting to a Handler, dispatching namespace messages, sending overlay binder calls and
 * emitting analytics events. Longer jobs live in private helpers called from the switch.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.work.impl.WorkDatabase;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;
import com.nortalix.bsplayeran.TwoWayView;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageTask implements Runnable {
    /**
     * The meaning of each slot depends on kind; the slots are not final so that MessageTask(int)
     * can leave them unset for the caller to fill through these public fields.
     */
    public Object first;
    public Object second;
    public Object third;
    /**
     * Picks the branch in run(); any value outside 0 to 28, including negatives, reaches the
     * default branch, which treats the slots as a namespace message.
     */
    public final int kind;

    /**
     * Layout for probeHostAndNotify: address in first, Handler in second, scanner in third, and
     * that method also locks on the scanner to update its counters.
     */
    public MessageTask(NetScanner owner, Handler handler, String address) {
        this.kind = 4;
        this.third = owner;
        this.first = address;
        this.second = handler;
    }

    /**
     * All three slots stay null, and every branch of run() reads at least one slot, so they must
     * be assigned before the task runs.
     */
    public MessageTask(int kind) {
        this.kind = kind;
    }

    /**
     * The WebTextCallback in first wraps this task, the callback and the view; case 14 passes it
     * to evaluateJavascript, so every result comes back through it.
     */
    public MessageTask(ListenerHolder holder, Callback callback, WebView webView, boolean flag) {
        this.kind = 14;
        this.second = webView;
        this.third = holder;
        this.first = new WebTextCallback(this, callback, webView, flag);
    }

    /**
     * animatorHolder is not stored; case 8 needs only the view and key for the highlight and the
     * animator it then starts.
     */
    public MessageTask(View view, AnimatorHolder animatorHolder, RequestKey key, ValueAnimator valueAnimator) {
        this.kind = 8;
        this.first = view;
        this.second = key;
        this.third = valueAnimator;
    }

    /**
     * Slots are rotated: objA goes to third, objB to first, objC to second, so new MessageTask(a,
     * b, c, 3) calls b as the TaskCallable, uses c as the dispatcher and posts to a as the
     * Handler.
     */
    public MessageTask(Object objA, Object objB, Object objC, int kind) {
        this.kind = kind;
        this.first = objB;
        this.second = objC;
        this.third = objA;
    }

    /**
     * Keeps the argument order unchanged; the boolean only selects this overload and is never
     * read.
     */
    public MessageTask(Object objA, Object objB, Object objC, int kind, boolean unused) {
        this.kind = kind;
        this.first = objA;
        this.second = objB;
        this.third = objC;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // i serves as a 0/1 cookie flag in case 16 and as the handler index in case 17; z is the
        // value case 2 reports when the future gives none.
        int i = 0;
        boolean z = true;
        switch (kind) {
            case 0:
                // Swaps the banner AdView held by the SendJob for a local ImageView in the same
                // FrameLayout; with no ad view it does nothing, and any exception during the swap
                // ends the job silently.
                BSPMain_new activity = (BSPMain_new) this.second;
                SendJob sendJob = (SendJob) ((ListenerForwarder) this.third).owner;
                try {
                    if (((AdView) sendJob.adView) == null) {
                        return;
                    }
                    ViewGroup viewGroup = (FrameLayout) this.first;
                    // The ad view is removed, then paused and destroyed before the reference is
                    // dropped, so it stops its work before the image takes its place.
                    viewGroup.removeView((AdView) sendJob.adView);
                    ((AdView) sendJob.adView).pause();
                    ((AdView) sendJob.adView).destroy();
                    sendJob.adView = null;
                    ImageView imageView = new ImageView(activity);
                    imageView.setId(R.id.bsp_bspm_xid1);
                    // A click opens the full version in the store, as the About banner does.
                    imageView.setOnClickListener(new ClickDispatcher2(27, activity));
                    imageView.setImageResource(BSPMisc.getAdBannerResId(activity));
                    imageView.setAdjustViewBounds(true);
                    // -2 is wrap content in both directions, so the image keeps its own size
                    // inside the frame.
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 1));
                    imageView.setPadding(0, 5, 0, 5);
                    viewGroup.addView(imageView);
                    sendJob.adView = null;
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                // Each missing extra reads as false, so a proxy the intent does not mention is
                // disabled rather than left as it was.
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.third;
                Context context = (Context) this.second;
                Intent intent = (Intent) this.first;
                try {
                    boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    Logger.get().debug(Logger.tagWithPrefix("ConstraintProxyUpdateReceiver"), "Updating proxies: BatteryNotLowProxy enabled (" + booleanExtra + "), BatteryChargingProxy enabled (" + booleanExtra2 + "), StorageNotLowProxy (" + booleanExtra3 + ")" + ", NetworkStateProxy enabled (" + booleanExtra4 + ")");
                    ProxyToggler.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy", booleanExtra);
                    ProxyToggler.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy", booleanExtra2);
                    ProxyToggler.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy", booleanExtra3);
                    ProxyToggler.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy", booleanExtra4);
                    return;
                } finally {
                    // finish() runs in finally so the broadcast's pending result is released even
                    // when toggling a component throws.
                    pendingResult.finish();
                }
            case 2:
                try {
                    // If get() is interrupted or fails, z keeps its initial true, so the listener
                    // is told true in that case as well.
                    z = (Boolean) ((ResultFuture) this.third).get();
                } catch (InterruptedException | ExecutionException e) {
                }
                ((BooleanResultListener) this.first).notifyResult((String) this.second, z);
                return;
            case 3:
                Object result = null;
                try {
                    // Any exception from call() leaves result null, and that null is still posted
                    // to the Handler inside RunnableTask2 with code 20.
                    result = ((TaskCallable) this.first).call();
                } catch (Exception unused) {
                }
                CallbackDispatcher callbackDispatcher2 = (CallbackDispatcher) this.second;
                ((Handler) this.third).post(new RunnableTask2(callbackDispatcher2, 20, result));
                return;
            case 4:
                probeHostAndNotify();
                return;
            case 5:
                ((SessionHolder) this.first).sessions.start((String) this.second, (MediaSessionWrapper) this.third);
                return;
            case 6:
                registerWorkSpec();
                return;
            case 7:
                // Touch position and pressed state are cleared on both the list and the child
                // before the pending press action runs, and that action is skipped when the list
                // is suppressed.
                TwoWayView twoWayView = (TwoWayView) this.third;
                twoWayView.touchPosition = -1;
                twoWayView.setPressed(false);
                ((View) this.first).setPressed(false);
                if (!twoWayView.suppressed) {
                    ((PressRunnable) this.second).run();
                }
                // Cleared in every case, so a later touch schedules a fresh press rather than
                // reusing this one.
                twoWayView.pendingPress = null;
                return;
            case 8:
                // The highlight is applied before the animator starts, so the first frame already
                // shows it.
                ViewHelper.applyHighlight((View) this.first, (RequestKey) this.second);
                ((ValueAnimator) this.third).start();
                return;
            case 9:
                // Waits for the first future, then stores the worker's startWork future in o0 and
                // chains it into future; a throw from either step goes into future through
                // setException instead.
                ResultFuture future = (ResultFuture) this.second;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.third;
                try {
                    ((ResultFuture) this.first).get();
                    Logger.get().debug(WorkerWrapper.q0, "Starting work for " + workerWrapper.G.workerClassName);
                    future.setFuture(workerWrapper.o0 = workerWrapper.X.startWork());
                    return;
                } catch (Throwable th) {
                    future.setException(th);
                    return;
                }
            case 10:
                String str2 = (String) this.second;
                // Records the worker's result in Z; a null result is only logged, cancellation is
                // logged at info level, and interrupt or execution failures are logged as errors
                // with their cause.
                WorkerWrapper workerWrapper2 = (WorkerWrapper) this.third;
                try {
                    Exception failure;
                    try {
                        ListenableWorker.Result result2 = (ListenableWorker.Result) ((ResultFuture) this.first).get();
                        if (result2 == null) {
                            Logger.get().error(WorkerWrapper.q0, workerWrapper2.G.workerClassName + " returned a null result. Treating it as a failure.");
                            return;
                        }
                        Logger.get().debug(WorkerWrapper.q0, String.format("%s returned a %s result.", workerWrapper2.G.workerClassName, result2));
                        workerWrapper2.Z = result2;
                        return;
                    } catch (CancellationException e) {
                        Logger.get().info(WorkerWrapper.q0, str2 + " was cancelled", e);
                        return;
                    } catch (InterruptedException e) {
                        failure = e;
                    } catch (ExecutionException e) {
                        failure = e;
                    }
                    Logger.get().error(WorkerWrapper.q0, str2 + " failed because it threw an exception/error", failure);
                } finally {
                    // Runs on every path, including the early returns above, so the wrapper always
                    // reaches its completion step.
                    workerWrapper2.b();
                }
                return;
            case 11:
                // The load params come from the request holder, and the result goes to the
                // AdLoadCallback in third.
                new AdLoadRunner((Context) this.first, 0, ((AdRequestHolder) this.second).params).load((AdLoadCallback) this.third);
                return;
            case 12:
                ListenerHolder2 request = (ListenerHolder2) this.first;
                Format format = (Format) this.second;
                ReuseEvaluation evaluation = (ReuseEvaluation) this.third;
                request.getClass();
                int sdkVersion = AndroidVersion.sdkInt;
                SessionState analytics = ((AppContextHolder) request.owner).host.analytics;
                // The event time is taken from the analytics session first, so both the snapshot
                // and the DispatchTask payload carry the same time for code 1017.
                EventSnapshot eventTime = analytics.readingEventTime();
                analytics.sendEvent(eventTime, 1017, new DispatchTask(eventTime, format, evaluation));
                return;
            case 13:
                deliverResponse();
                return;
            case 14:
                WebTextCallback webTextCallback = (WebTextCallback) this.first;
                WebView webView = (WebView) this.second;
                // With JavaScript disabled nothing is evaluated and the callback is never called.
                if (webView.getSettings().getJavaScriptEnabled()) {
                    try {
                        // The script returns an object whose text field is the page body's
                        // innerText, which evaluateJavascript hands to the callback as a
                        // serialized value.
                        webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", webTextCallback);
                        return;
                    } catch (Throwable unused4) {
                        // A failure to evaluate still completes the callback, with an empty
                        // string.
                        webTextCallback.onReceiveValue("");
                        return;
                    }
                } else {
                    return;
                }
            case 15:
                dispatchNamespaceMessage();
                return;
            case 16:
                ProviderHolder providerHolder = (ProviderHolder) this.first;
                Bundle bundle = (Bundle) this.second;
                ValueSupplier valueSupplier = (ValueSupplier) this.third;
                FieldInfo fieldInfo = AppComponents.INSTANCE.fieldInfo;
                Context context2 = providerHolder.context;
                CookieManager cookieManager = FieldInfo.getCookieManager();
                // i becomes 1 only when a cookie manager exists and accepts third-party cookies
                // for this web view; otherwise it stays 0 and the bundle records false.
                if (cookieManager != null) {
                    i = cookieManager.acceptThirdPartyCookies(providerHolder.webView) ? 1 : 0;
                }
                bundle.putBoolean("accept_3p_cookie", i != 0);
                ListenerForwarder2 listenerForwarder2 = new ListenerForwarder2(1);
                listenerForwarder2.setExtras(bundle);
                // The bundle with the cookie flag rides on a new request holder, and the signals
                // load reports to the supplied ValueSupplier.
                SignalsLoader.load(context2, new AdRequestHolder(listenerForwarder2), valueSupplier);
                return;
            case 17:
                String str3 = (String) this.first;
                // An empty action name is logged and dropped before any handler sees it.
                if (TextUtils.isEmpty(str3)) {
                    Log.d("UserMessagingPlatform", "Error on action: empty action name");
                    return;
                }
                String str4 = (String) this.second;
                String lowerCase = str3.toLowerCase();
                JSONObject jSONObject;
                // Empty args become an empty JSON object; args that fail to parse drop the action
                // after logging.
                if (TextUtils.isEmpty(str4)) {
                    jSONObject = new JSONObject();
                } else {
                    try {
                        jSONObject = new JSONObject(str4);
                    } catch (JSONException e2) {
                        Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: failed to parse args: " + str4);
                        return;
                    }
                }
                ActionHandler[] actionHandlerArr = (ActionHandler[]) this.third;
                Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: " + jSONObject.toString());
                // Handlers are tried in order, each on its own executor while this thread blocks
                // on the result; the first to return true stops the loop, and false or a failure
                // moves on, so with handlers A and B where A returns false and B true, B is the
                // last one run.
                while (i < actionHandlerArr.length) {
                    ActionHandler actionHandler = actionHandlerArr[i];
                    ActionTask actionTask = new ActionTask(actionHandler, lowerCase, jSONObject, 4);
                    FutureTask futureTask = new FutureTask(actionTask);
                    actionHandler.executor().execute(futureTask);
                    try {
                        if ((Boolean) futureTask.get()) {
                            return;
                        }
                    } catch (ExecutionException e3) {
                        Log.d("UserMessagingPlatform", CacheRequest.concat("Failed to run Action[", lowerCase, "]: "), e3.getCause());
                    } catch (InterruptedException e4) {
                        Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + lowerCase + "]: ", e4);
                    }
                    i++;
                }
                return;
            case 18:
                Tracker tracker = ((TrackerHolder) this.third).tracker;
                // No tracker means the error report is dropped without logging.
                if (tracker != null) {
                    tracker.report("error", "what", (String) this.first, "extra", (String) this.second);
                    return;
                }
                return;
            case 19:
                ((WebHost) this.first).evaluateScript((String) this.second, (ValueCallback) this.third);
                return;
            case 20:
                SQLiteDatabase db = (SQLiteDatabase) this.first;
                // The id is bound as a selection argument for the gws_query_id placeholder rather
                // than joined into the SQL.
                String[] strings = {(String) this.second};
                FileStorage impl = (FileStorage) this.third;
                ContentValues values = new ContentValues();
                values.put("event_state", 1);
                // Matching buffered pings get event_state 1 first, so the flush that follows sees
                // them in their updated state.
                db.update("offline_buffered_pings", values, "gws_query_id = ?", strings);
                OfflinePings.flushPings(db, impl);
                return;
            case 21:
                AdLoadHost mediaHost = (AdLoadHost) this.first;
                AdLoadRequest loadRequest = (AdLoadRequest) this.second;
                Session2 session22 = (Session2) this.third;
                // The load future is wrapped with a timeout of the session's seconds on the host
                // scheduler, so a stalled load still completes the chained future.
                ChainedFuture chainedFuture = FutureUtils.withTimeout(mediaHost.loader.load(loadRequest, session22), session22.timeoutSeconds, TimeUnit.SECONDS, mediaHost.scheduler);
                DispatchTask dispatchTask = new DispatchTask(11, mediaHost);
                CallbackExecutor callbackExecutor = mediaHost.callbackExecutor;
                // When the chained future completes, RunnableTask2 runs on the callback executor
                // and forwards the outcome to the DispatchTask built around the host.
                chainedFuture.addListener(new RunnableTask2(chainedFuture, 0, dispatchTask), callbackExecutor);
                return;
            case 22:
                OverlayManager overlayManager = (OverlayManager) this.first;
                OverlayRequest overlayRequest = (OverlayRequest) this.second;
                NamespaceListener namespaceListener = (NamespaceListener) this.third;
                // The caller package goes into the bundle sent with binder transaction code 2;
                // with no bound service the request is dropped, and a RemoteException is only
                // logged with the package.
                String str5 = overlayManager.packageName;
                try {
                    WindowHolder windowHolder = overlayManager.serviceHolder;
                    OverlayService service = (OverlayService) windowHolder.service;
                    if (service != null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("callerPackage", str5);
                        // applyIfPresent gets each optional request parameter with an OverlayEvent
                        // on the shared bundle, so the same bundle carries their values into the
                        // transaction.
                        OverlayManager.applyIfPresent(overlayRequest.primaryParam, new OverlayEvent(6, bundle2));
                        OverlayManager.applyIfPresent(overlayRequest.secondaryParam, new OverlayEvent(7, bundle2));
                        OverlayCallback overlayCallback = new OverlayCallback(overlayManager, namespaceListener);
                        BinderProxy2 binderProxy2 = (OverlayServiceProxy) service;
                        Parcel data = binderProxy2.obtainData();
                        ParcelUtils.writeParcelable(data, bundle2);
                        ParcelUtils.writeStrongInterface(data, overlayCallback);
                        binderProxy2.transact(data, 2);
                        return;
                    }
                    return;
                } catch (RemoteException e5) {
                    OverlayManager.LOGGER.error(e5, "dismiss overlay display from: %s", str5);
                    return;
                }
            case 23:
                OverlayManager overlayManager2 = (OverlayManager) this.first;
                OverlayParams overlayParams = (OverlayParams) this.second;
                NamespaceListener namespaceListener2 = (NamespaceListener) this.third;
                // Builds the show request as one bundle: caller package, window token, gravity,
                // margin and width from the params, display and trigger modes fixed at 0 and a
                // stable session token, then sends it with transaction code 1.
                String str6 = overlayManager2.packageName;
                try {
                    WindowHolder windowHolder2 = overlayManager2.serviceHolder;
                    OverlayService service2 = (OverlayService) windowHolder2.service;
                    if (service2 != null) {
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("callerPackage", str6);
                        bundle4.putBinder("windowToken", overlayParams.windowToken);
                        OverlayManager.applyIfPresent(overlayParams.windowOption, new OverlayEvent(8, bundle4));
                        bundle4.putInt("layoutGravity", overlayParams.layoutGravity);
                        bundle4.putFloat("layoutVerticalMargin", overlayParams.layoutVerticalMargin);
                        bundle4.putInt("displayMode", 0);
                        bundle4.putInt("triggerMode", 0);
                        bundle4.putInt("windowWidthPx", overlayParams.windowWidthPx);
                        OverlayManager.applyIfPresent(null, new OverlayEvent(1, bundle4));
                        OverlayManager.applyIfPresent(null, new OverlayEvent(2, bundle4));
                        OverlayManager.applyIfPresent(overlayParams.displayOption, new OverlayEvent(3, bundle4));
                        OverlayManager.applyIfPresent(null, new OverlayEvent(4, bundle4));
                        bundle4.putBoolean("stableSessionToken", true);
                        OverlayCallback overlayCallback2 = new OverlayCallback(overlayManager2, namespaceListener2);
                        BinderProxy2 binderProxy22 = (OverlayServiceProxy) service2;
                        Parcel data2 = binderProxy22.obtainData();
                        // Unlike the dismiss call, the package name is written to the parcel
                        // before the bundle as well as inside it.
                        data2.writeString(str6);
                        ParcelUtils.writeParcelable(data2, bundle4);
                        ParcelUtils.writeStrongInterface(data2, overlayCallback2);
                        binderProxy22.transact(data2, 1);
                        return;
                    }
                    return;
                } catch (RemoteException e6) {
                    OverlayManager.LOGGER.error(e6, "show overlay display from: %s", str6);
                    return;
                }
            case 24:
                CacheHolder cacheHolder = (CacheHolder) this.first;
                Object owner = this.second;
                Pair listener2 = (Pair) this.third;
                // Cached entries and pending listeners are both keyed by whether third-party
                // cookies are accepted, so web views with and without that setting never share a
                // result.
                HashMap hashMap = cacheHolder.pending;
                boolean thirdParty = false;
                // Only a WebView owner can switch the key to true; any other owner uses the false
                // key.
                if (owner instanceof WebView) {
                    FieldInfo fieldInfo2 = AppComponents.INSTANCE.fieldInfo;
                    CookieManager cookieManager2 = FieldInfo.getCookieManager();
                    if (cookieManager2 != null) {
                        thirdParty = cookieManager2.acceptThirdPartyCookies((WebView) owner);
                    }
                }
                Boolean key = thirdParty ? true : false;
                SessionEntry sessionEntry = (SessionEntry) cacheHolder.entries.get(key);
                if (sessionEntry != null) {
                    AppComponents appComponents = AppComponents.INSTANCE;
                    appComponents.getClass();
                    // A cached entry is served at once only while expiresAt lies in the future; an
                    // expired or missing entry sends the listener to the pending queue instead.
                    if (sessionEntry.expiresAt > System.currentTimeMillis()) {
                        cacheHolder.deliver(sessionEntry, listener2, true);
                        return;
                    }
                }
                // The first waiter for a key creates its list, and later waiters are appended to
                // it to be served together.
                List list = (List) hashMap.get(key);
                if (list == null) {
                    list = new ArrayList();
                    hashMap.put(key, list);
                }
                list.add(listener2);
                return;
            case 25:
                ConnectionCallbacks connectionCallbacks = (ConnectionCallbacks) this.first;
                PeriodListSource periodSource = (PeriodListSource) this.second;
                MediaPeriodId mediaPeriodId2 = (MediaPeriodId) this.third;
                SessionState sessionState2 = connectionCallbacks.collector;
                // The period list is copied into the queue tracker; a non-empty list sets the
                // first period from index 0 and the selected period from third.
                ColorDefaults periods = periodSource.getPeriods();
                PlayerHandle player = sessionState2.player;
                player.getClass();
                FutureState futureState = sessionState2.queueTracker;
                futureState.periodQueue = ColorInfo.copyOf(periods);
                if (!periods.isEmpty()) {
                    futureState.firstPeriod = (MediaPeriodId) periods.get(0);
                    // getClass() throws a NullPointerException on a null value, so a null period
                    // id fails here before it is stored.
                    mediaPeriodId2.getClass();
                    futureState.selectedPeriod = mediaPeriodId2;
                }
                // The current period is computed only when none is set yet, so an existing choice
                // survives a new period list.
                if (((MediaPeriodId) futureState.currentPeriod) == null) {
                    futureState.currentPeriod = FutureState.findCurrentPeriod(player, (ColorInfo) futureState.periodQueue, (MediaPeriodId) futureState.firstPeriod, (PeriodWindow) futureState.period);
                }
                // After the queue changes the tracker refreshes from a fresh player snapshot.
                futureState.refresh(player.snapshot());
                return;
            case 26:
                Pair pair = (Pair) this.second;
                ((SessionState) ((ConfigHolder) this.first).host.analyticsSink).notifyPeriodEvent((Integer) pair.first, (MediaPeriodId) pair.second, (PeriodInfo) this.third);
                return;
            case 27:
                ListenerHolder2 listenerHolder2 = (ListenerHolder2) this.first;
                Format format2 = (Format) this.second;
                ReuseEvaluation evaluation2 = (ReuseEvaluation) this.third;
                int sdkVersion2 = AndroidVersion.sdkInt;
                SessionState analytics2 = ((AppContextHolder) listenerHolder2.owner).host.analytics;
                EventSnapshot eventTime2 = analytics2.readingEventTime();
                // Same path as case 12, but with event code 1009 and a ServiceRegistry payload
                // built from the same time, format and evaluation.
                analytics2.sendEvent(eventTime2, 1009, new ServiceRegistry(eventTime2, format2, evaluation2));
                return;
            case 28:
                ConsentHolder consentHolder = (ConsentHolder) this.first;
                ConsentInfo consentInfo = (ConsentInfo) this.second;
                ConsentState consentState = (ConsentState) this.third;
                Callbacks4 callbacks4 = new Callbacks4(0, consentInfo);
                ((Handler) consentHolder.first).post(callbacks4);
                // Status 2 skips form preloading; any other status tries to build and cache a form
                // from the loader's resources.
                if (consentState.status != 2) {
                    FormLoader formLoader = (FormLoader) consentHolder.fourth;
                    FormResource formResource = (FormResource) formLoader.resources.get();
                    if (formResource == null) {
                        // Without form resources the preload is abandoned after logging, and the
                        // earlier post is unaffected.
                        Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
                    } else {
                        ConsentHolder consentHolder2 = (ConsentHolder) ((ComponentHolder) formLoader.componentProvider.provide()).holder;
                        InitState initState = (InitState) consentHolder2.first;
                        Provider initProvider = Provider.of(new ServiceRegistry(1, initState));
                        InitState resourceState = new InitState(formResource);
                        ServiceRegistry requestRegistry = new ServiceRegistry();
                        InitState initState2 = (InitState) consentHolder2.first;
                        Provider secondaryProvider = (Provider) consentHolder2.fifth;
                        ChainState chainState = (ChainState) consentHolder2.sixth;
                        Provider sharedProvider = (Provider) consentHolder2.second;
                        FutureState loaderState = new FutureState(initState2, initProvider, secondaryProvider, chainState, requestRegistry, sharedProvider, 9);
                        ProviderNode uiHolder = new ProviderNode(initProvider, 21, loaderState);
                        Provider extraProvider = (Provider) consentHolder2.third;
                        Provider formProvider = Provider.of(new FutureState(initState2, extraProvider, initProvider, sharedProvider, resourceState, uiHolder, 6));
                        // The registry delegate is assigned only when still empty; the form
                        // request is then marked loaded and handed to FormDispatcher on the main
                        // thread, while an existing delegate is reported as a duplicate.
                        if (((Provider) requestRegistry.delegate) == null) {
                            requestRegistry.delegate = formProvider;
                            FormRequest formRequest = (FormRequest) requestRegistry.provide();
                            formRequest.loaded = true;
                            MainThread.handler.post(new FormDispatcher(formLoader, formRequest, 1, false));
                        } else {
                            Logger2.reportDuplicate();
                        }
                    }
                }
                return;
            default:
                NetworkHolder networkHolder = (NetworkHolder) this.first;
                ApiClient apiClient2;
                // The lookup holds the receivers lock, but onMessageReceived runs after it is
                // released, so a slow client does not block other lookups.
                synchronized (networkHolder.receivers) {
                    apiClient2 = (ApiClient) networkHolder.receivers.get((String) this.second);
                }
                if (apiClient2 != null) {
                    apiClient2.onMessageReceived((String) this.third);
                    return;
                } else {
                    NetworkHolder.LOGGER.warn("Discarded message for unknown namespace '%s'", (String) this.second);
                    return;
                }
        }
    }

    /**
     * Marks the request delivered, then hands it either the result or the error, then finishes it
     * or tags it as intermediate, and finally runs the optional follow-up in third.
     */
    private final void deliverResponse() {
        ((NetworkRequest) this.first).markDelivered();
        NetworkResult config = (NetworkResult) this.second;
        // A null error field means success, so only then is the result delivered; otherwise the
        // error listener gets the error response.
        if (((NetworkResponse) config.error) == null) {
            ((NetworkRequest) this.first).deliverResult(config.result);
        } else {
            NetworkRequest request = (NetworkRequest) this.first;
            ErrorListener listener;
            // The error listener is read under the request lock, and the call to it happens after
            // the lock is released.
            synchronized (request.lock) {
                listener = request.errorListener;
            }
            listener.onErrorResponse((NetworkResponse) config.error);
        }
        // An intermediate response keeps the request open with a marker, so a later final response
        // can still finish it with "done".
        if (((NetworkResult) this.second).intermediate) {
            ((NetworkRequest) this.first).addMarker("intermediate-response");
        } else {
            ((NetworkRequest) this.first).finish("done");
        }
        // The follow-up runs after delivery and finish, and a null runnable is skipped.
        Runnable runnable = (Runnable) this.third;
        if (runnable != null) {
            runnable.run();
        }
    }

    // Checks whether port 445 is open on the address and reports it, with the host name, to the handler.
    private final void probeHostAndNotify() {
        // hostName stays an empty string unless the port is open and the reverse lookup succeeds.
        String hostName = "";
        Socket socket = null;
        try {
            socket = new Socket();
            // Both the connect and the read timeout are 1000 ms, so one probe of a silent host is
            // bounded by about a second.
            socket.setSoTimeout(1000);
            socket.connect(new InetSocketAddress((String) this.first, 445), 1000);
        } catch (IOException unused) {
        }
        // A connect failure is swallowed, so the socket is non-null but not connected and the port
        // counts as closed below.
        boolean isReachable = true;
        boolean isPort445Open;
        if (socket != null && socket.isConnected()) {
            try {
                socket.close();
            } catch (IOException unused) {
            }
            isPort445Open = true;
        } else {
            isPort445Open = false;
        }
        if (isPort445Open) {
            byte[] ip = new byte[4];
            String[] ipParts = ((String) this.first).split("[.]");
            int i = 0;
            while (i < ipParts.length) {
                ip[i] = new Integer(ipParts[i]).byteValue();
                i++;
            }
            try {
                hostName = InetAddress.getByAddress(ip).getHostName();
            } catch (UnknownHostException unused) {
                // A failed reverse lookup keeps the open-port result but reports the host as
                // unreachable through arg2.
                isReachable = false;
            }
        } else {
            isReachable = false;
        }
        // A host message is sent only for an open port while the scanner is still scanning; arg1
        // is the port flag, arg2 reachability and obj the list of address then host name.
        if (isPort445Open && ((NetScanner) this.third).scanning) {
            ArrayList hostInfo = new ArrayList();
            hostInfo.add((String) this.first);
            hostInfo.add(hostName);
            Message message = ((Handler) this.second).obtainMessage(900);
            message.arg1 = isPort445Open ? 1 : 0;
            message.arg2 = isReachable ? 1 : 0;
            message.obj = hostInfo;
            ((Handler) this.second).sendMessage(message);
        }
        // Both counters drop for every probe, open or not, under the scanner's lock, so exactly
        // one probe sees pendingProbes reach zero and sends the message with arg1 100; with three
        // probes pending, only the last to finish sends it.
        synchronized (this.third) {
            ((NetScanner) this.third).activeProbes--;
            ((NetScanner) this.third).pendingProbes--;
            if (((NetScanner) this.third).pendingProbes <= 0 && ((NetScanner) this.third).scanning) {
                Message message2 = ((Handler) this.second).obtainMessage(900);
                message2.arg1 = 100;
                ((Handler) this.second).sendMessage(message2);
            }
        }
    }

    private final void dispatchNamespaceMessage() {
        ManagerHolder managerHolder = (ManagerHolder) this.first;
        // The receivers map belongs to the manager's service, and the lookup below locks on that
        // map like the default branch of run().
        HashMap receivers = managerHolder.service.receivers;
        String str = (String) this.second;
        ApiClient apiClient;
        synchronized (receivers) {
            apiClient = (ApiClient) receivers.get(str);
        }
        // A message for a namespace with no registered client is logged and dropped.
        if (apiClient != null) {
            apiClient.onMessageReceived((String) this.third);
        } else {
            ChannelClient.LOGGER.warn("Discarded message for unknown namespace '%s'", str);
        }
    }

    private final void registerWorkSpec() {
        // The spec is read from the database by the id in second before any lock is taken, so the
        // query does not hold up other users of the registry lock.
        WorkSpec workSpec = ((WorkDatabase) this.first).workSpecDao().getWorkSpec((String) this.second);
        // Only existing specs that have constraints are registered.
        if (workSpec == null || !workSpec.hasConstraints()) {
            return;
        }
        // The map, the list and the listener update change together under the registry lock, so
        // the listener always sees a list that matches the map.
        synchronized (((WorkRegistry) this.third).lock) {
            ((WorkRegistry) this.third).workSpecMap.put((String) this.second, workSpec);
            ((WorkRegistry) this.third).workSpecList.add(workSpec);
            WorkRegistry workRegistry = (WorkRegistry) this.third;
            workRegistry.listener.update(workRegistry.workSpecList);
        }
    }
}
