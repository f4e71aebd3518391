/*
 * Runs one of many small jobs chosen by taskId, reading its inputs from the payload and context
 * fields and casting each to the types that id expects. A caller must pair the id with matching
 * arguments, or the casts in run fail. The jobs include forwarding a Future's outcome, queueing
 * work items, UI updates, reflective stop calls, sign-in result handling and a subnet host scan;
 * ids 22, 27 and 28 delegate to private helpers. payload is the only mutable field, because task
 * 18 replaces it with each next runnable it drains. toString describes only task 0.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Application;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.StrictMode;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortalix.bspandroid.free.R;
import com.nortalix.bsplayeran.BPPlaybackUI;
import com.nortalix.bsplayeran.BSPMisc;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.zaaf;
import com.google.android.gms.signin.internal.zak;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.regex.Matcher;

public final class RunnableTask2 implements Runnable {
    public final int taskId;
    /**
     * Not final, because task 18 swaps in each runnable it polls so that the rescheduled task
     * carries the one still to run.
     */
    public Object payload;
    public final Object context;

    /**
     * Builds a task 12 that removes the given operation from the list, if it is still there.
     */
    public RunnableTask2(TaskOwner owner, ArrayList payload, TransitionOperation context) {
        taskId = 12;
        this.payload = payload;
        this.context = context;
    }

    private final void scanSubnetHosts() {
        ArrayList hosts = ((NetScanner) this.context).hosts;
        int size = hosts.size();
        for (int i0 = 0; i0 < size; ++i0) {
            String raw = (String) hosts.get(i0);
            // Skip networks whose prefix is shorter than /16
            int slash = raw.lastIndexOf('/');
            if (slash >= 0) {
                String sub = raw.substring(slash + 1);
                int prefixVal;
                // Prefix text that isn't a number counts as 0, so that entry is skipped as well;
                // entries without a slash aren't filtered here and go on to the pattern match.
                try { prefixVal = Integer.parseInt(sub); } catch (NumberFormatException e) { prefixVal = 0; }
                if (prefixVal < 16) {
                    continue;
                }
            }
            SubnetMask result = new SubnetMask();
            result.mask = 0;
            result.address = 0;
            result.network = 0;
            result.broadcast = 0;
            Matcher matcher = SubnetMask.pattern.matcher(raw);
            if (!matcher.matches()) {
                DialogUtils.throwIllegalArgument(CommonUtils.concat("Could not parse [", raw, "]"));
                break;
            }
            int addr = 0;
            for (int i = 1; i <= 4; ++i) {
                int octet = Integer.parseInt(matcher.group(i));
                SubnetMask.checkRange(octet, 0xFF);
                addr |= (octet & 0xFF) << (8 * (4 - i));
            }
            result.address = addr;

            int cidrBits = Integer.parseInt(matcher.group(5));
            SubnetMask.checkRange(cidrBits, 32);

            int subnetMask = 0;
            // Sets the top cidrBits bits: /24 gives 0xFFFFFF00, /32 gives all ones.
            for (int j = 0; j < cidrBits; ++j) {
                subnetMask |= 1 << (31 - j);
            }
            result.mask = subnetMask;

            int networkAddr = addr & subnetMask;
            result.network = networkAddr;
            // The broadcast address is the network address with every host bit set.
            int broadcast = networkAddr | ~subnetMask;
            result.broadcast = broadcast;
            long usableHosts = ((long) broadcast & 0xFFFFFFFFL) - ((long) networkAddr & 0xFFFFFFFFL) - 1L;
            if (usableHosts < 0L) {
                usableHosts = 0L;
            }
            // The count sizes a String array, so it must fit in an int; a /16 gives 65534.
            if (usableHosts > Integer.MAX_VALUE) {
                DialogUtils.throwIllegalArgument(CommonUtils.concat("Count is larger than an integer: ", Long.toString(usableHosts)));
                break;
            }
            int hostCount = (int) usableHosts;
            String[] hostAddrs = new String[hostCount];
            if (hostCount != 0) {
                int startAddr = result.network;
                // The first usable address is network + 1 and the last is broadcast - 1, so the
                // network and broadcast addresses themselves are never probed.
                boolean multiHost = ((long) result.broadcast & 0xFFFFFFFFL) - ((long) startAddr & 0xFFFFFFFFL) > 1L;
                startAddr = multiHost ? startAddr + 1 : 0;

                int endAddr = result.broadcast;
                if (((long) endAddr & 0xFFFFFFFFL) - ((long) result.network & 0xFFFFFFFFL) > 1L) {
                    endAddr--;
                } else {
                    endAddr = 0;
                }

                // Convert int to dotted-decimal string
                int k = startAddr;
                int slot = 0;
                // For any prefix of at least one bit, network and broadcast share their top bit,
                // so the signed comparison still walks the range in increasing order.
                while (k <= endAddr) {
                    int[] octets = new int[4];
                    // Index 3 takes the lowest byte and index 0 the highest: 0xC0A80101 becomes
                    // 192, 168, 1, 1.
                    for (int idx = 3; idx >= 0; --idx) {
                        int shift = 8 * (3 - idx);
                        octets[idx] |= (k >>> shift) & 0xFF;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (int m = 0; m < octets.length; ++m) {
                        sb.append(octets[m]);
                        if (m != octets.length - 1) {
                            sb.append(".");
                        }
                    }
                    hostAddrs[slot] = sb.toString();
                    ++k;
                    ++slot;
                }
            }
            ((NetScanner) this.context).pendingProbes = hostCount;
            for (int p = 0; p < hostCount; ++p) {
                String addrStr = hostAddrs[p];
                // Wait while too many probes are still pending
                while (((NetScanner) this.context).activeProbes > 6L) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ignored) {
                        return;
                    }
                }
                NetScanner scanner = (NetScanner) this.context;
                // A cancelled scanner stops only this entry's probes; the outer loop still goes on
                // to the next entry.
                if (scanner.cancelled) {
                    break;
                }
                // Each probe gets the scanner, the Handler held in payload, and one dotted
                // address.
                MessageTask task = new MessageTask(scanner, (Handler) this.payload, addrStr);
                try {
                    scanner.executor.execute(task);
                } catch (RejectedExecutionException ignored) {
                    return;
                }
                // Counted only after the executor accepted the task, under the scanner's lock that
                // the probes take to count down.
                synchronized (scanner) {
                    scanner.activeProbes++;
                }
            }
        }
    }

    /**
     * Builds a request from the request manager for its owner's period id and dispatches it with
     * code 1020 and a CompositeHandler tied to that request and the SessionEvent in context.
     */
    private final void dispatchUpdate() {
        SwipeRefreshHolder holder = (SwipeRefreshHolder) this.payload;
        SessionEvent lock = (SessionEvent) this.context;
        SessionEvent lock2 = lock;
        synchronized (lock) {}
        int sdk = AndroidVersion.sdkInt;
        EventSender rm = ((ServiceContainer) holder.container).host.requestManager;
        EventRequest req = rm.createRequest((PeriodKey) rm.owner.periodId);
        rm.dispatch(req, 1020, new CompositeHandler(req, lock2));
    }

    /**
     * Takes the first element of the ViewItem array in context and, when it is not null, wraps it
     * and puts it at the front of the owner's pool under the pool's monitor. An empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    private final void prependTask() {
        PoolOwner owner = (PoolOwner) this.payload;
        ViewItem item = ((ViewItem[]) this.context)[0];
        if (item != null) {
            ObjectPool pool = owner.objectPool;
            PooledItem pooledItem = FutureUtils.wrap(item);
            synchronized (pool) {
                pool.pool.addFirst(pooledItem);
            }
        }
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                FutureResultCallback display = (FutureResultCallback) this.context;
                // Task 0 forwards the outcome of the Future in payload to the callback in context.
                Future future = (Future) this.payload;
                Throwable cause;
                // A ChainedFuture that already reports a failure passes it on without calling
                // getResult.
                if (future instanceof ChainedFuture && (cause = ((ChainedFuture) future).failure()) != null) {
                    display.setException(cause);
                    break;
                }
                Object result;
                try {
                    result = FutureUtils.getResult(future);
                } catch (ExecutionException e) {
                    display.setException(e.getCause());
                    break;
                } catch (Throwable th) {
                    display.setException(th);
                    break;
                }
                display.set(result);
                break;
            }
            case 1: {
                PopupHelper popupHelper = (PopupHelper) this.payload;
                ActionMenuPresenter wrapper = (ActionMenuPresenter) this.context;
                // Any open menu is dismissed through its presenter before the overflow popup is
                // considered.
                MenuView menuView = wrapper.menu;
                if (menuView != null) {
                    MenuPresenter presenter = menuView.presenter;
                    if (presenter != null) {
                        presenter.dismiss(menuView);
                    }
                }
                View anchor = (View) wrapper.menuView;
                // The popup is shown only while the anchor has a window token. overflowPopup is set
                // only when the popup ends up showing or was already showing.
                if (anchor != null && anchor.getWindowToken() != null) {
                    if (!popupHelper.isShowingInternal()) {
                        // A popup with no anchor is not shown, and overflowPopup keeps its
                        // previous value.
                        if (popupHelper.anchor != null) {
                            popupHelper.show(0, 0, false, false);
                            wrapper.overflowPopup = popupHelper;
                        }
                    } else {
                        wrapper.overflowPopup = popupHelper;
                    }
                }
                // postedOpenRunnable is cleared on every path, including when nothing was shown.
                wrapper.postedOpenRunnable = null;
                break;
            }
            case 2: {
                ((LifecycleCallbacks) this.payload).activity = this.context;
                break;
            }
            case 3: {
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) this.context);
                break;
            }
            case 4: {
                // Task 4 calls a stop method reflectively on payload with context as its argument,
                // preferring the variant that also takes a reason string.
                Object inResult = this.context;
                Object type = this.payload;
                try {
                    Method method = ReflectiveStop.stopWithReason;
                    if (method != null) {
                        method.invoke(type, inResult, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ReflectiveStop.stop.invoke(type, inResult, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    String msg = e.getMessage();
                    if (e.getClass() == RuntimeException.class && msg != null && msg.startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                }
                break;
            }
            case 5: {
                // Task 5 runs payload and releases the executor in finally, so the release happens
                // even when the task throws, and the exception still propagates.
                TaskExecutor executor = (TaskExecutor) this.context;
                try {
                    Runnable task = (Runnable) this.payload;
                    task.run();
                } finally {
                    executor.release();
                }
                break;
            }
            case 6: {
                BPPlaybackUI bpplaybackUI = (BPPlaybackUI) this.context;
                PlaybackTask hideTask = bpplaybackUI.hideControlsTask;
                Handler uiHandler = bpplaybackUI.uiHandler;
                AppCompatImageView imageView = (AppCompatImageView) this.payload;
                // A null view skips everything, including the reschedule and the osdTimeout
                // decrement.
                if (imageView != null) {
                    imageView.setBackgroundResource(R.drawable.ic_circle);
                    // The scale-back animation runs over 1000 ms; the view's animator starts it
                    // without an explicit start call.
                    imageView.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(1000L);
                    // Removing the pending hide first leaves at most one hide queued. A delay of
                    // 60000000 ms or more leaves no hide scheduled at all.
                    uiHandler.removeCallbacks(hideTask);
                    int delay = bpplaybackUI.hideDelayMs;
                    if (delay < 60000000) {
                        uiHandler.postDelayed(hideTask, delay);
                    }
                    bpplaybackUI.updateAdapterState(2);
                    // The counter is decremented and saved on every call, with no lower bound
                    // applied here.
                    int count = bpplaybackUI.osdTimeout - 1;
                    bpplaybackUI.osdTimeout = count;
                    BSPMisc.saveIntPreference(count, bpplaybackUI, "rtprsawosdtu1");
                }
                break;
            }
            case 7: {
                // Task 7 swaps the background image to the drawable in payload. Without a
                // switcher, only pendingDrawable is cleared.
                Drawable imageDr = (Drawable)this.payload;
                FragmentHost ihost = (FragmentHost)this.context;
                ImageSwitcher imgsw = ihost.switcher;
                if (imgsw != null) {
                    DrawableSlot dlg = imgsw == null ? null : imgsw.slots[ihost.index];
                    if (dlg != null) {
                        Drawable oldDr = (Drawable) dlg.drawable;
                        // The same drawable as the current one clears the pending value and skips
                        // the swap and the animation.
                        if (FragmentHost.isSameDrawable(imageDr, oldDr)) {
                            ihost.pendingDrawable = null;
                            break;
                        }
                        ihost.switcher.putView(R.id.background_imagein, ihost.incomingDrawable);
                        ihost.switcher.putDrawable(R.id.background_imageout, oldDr);
                    }
                    if (ihost.animate) {
                        ImageSwitcher imgsw2 = ihost.switcher;
                        // When the slot is empty and there is a new drawable, it is put in the
                        // incoming view and its slot's alpha is set to 0 before the 500 ms
                        // animator runs.
                        if ((imgsw2 == null ? null : imgsw2.slots[ihost.index]) == null && imageDr != null) {
                            imgsw2.putDrawable(R.id.background_imagein, imageDr);
                            ImageSwitcher imgsw3 = ihost.switcher;
                            DrawableSlot slot = imgsw3.slots[ihost.index];
                            if (slot != null) {
                                slot.alpha = 0;
                                imgsw3.invalidateSelf();
                            }
                        }
                        ValueAnimator animator = ihost.animator;
                        animator.setDuration(500L);
                        animator.start();
                    }
                }
                ihost.pendingDrawable = null;
                break;
            }
            case 8: {
                FontTarget builder = (FontTarget)this.payload;
                Typeface typeface = (Typeface)this.context;
                TextView component = (TextView)builder.component;
                // Task 8 applies the typeface only when the target still has a TextView.
                if (component != null) {
                    component.setTypeface(typeface);
                }
                break;
            }
            case 9: {
                ArrayList list = (ArrayList)this.payload;
                // The size is read once, so observers added during the loop are not notified. The
                // current value is read again for each observer, so a change made during the loop
                // reaches the observers after it.
                int count = list.size();
                for (int index = 0; index < count; ++index) {
                    Observer listener = (Observer)list.get(index);
                    // The value is stored on the observer before notifyValue is called with it.
                    listener.value = ((ValueSource)this.context).current;
                    listener.notifyValue(listener.key, listener.value);
                }
                break;
            }
            case 10: {
                // The lock is held so that reading areConstraintsUnmet and setting the future happen
                // as one step. When the constraints are unmet, a StopSignal is set instead of
                // forwarding the payload future.
                synchronized (((ConstraintWorkerState) this.context).lock) {
                    if (((ConstraintWorkerState) this.context).areConstraintsUnmet) {
                        ((ConstraintWorkerState) this.context).future.set(new StopSignal());
                    } else {
                        ((ConstraintWorkerState) this.context).future.setFuture((ResultFuture) this.payload);
                    }
                }
                break;
            }
            case 11: {
                ((StateHolder) this.context).registry.consume((Bundle)this.payload);
                break;
            }
            case 12: {
                ArrayList fragmentOperations = (ArrayList)this.payload;
                TransitionOperation fragmentOperation = (TransitionOperation)this.context;
                // The contains check makes a repeated run, or a run after the operation was
                // removed elsewhere, do nothing.
                if (fragmentOperations.contains(fragmentOperation)) {
                    fragmentOperations.remove(fragmentOperation);
                    CommonUtils.removeFromContainer(fragmentOperation.fragment.container, fragmentOperation.tag);
                }
                break;
            }
            case 13: {
                ((OperationRunner)this.payload).finish();
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v((String)"FragmentManager", (String)("Transition for operation " + (TransitionOperation)this.context + "has completed"));
                }
                break;
            }
            case 14: {
                androidx.work.Logger logger = androidx.work.Logger.get();
                String tag = WorkScheduler.TAG;
                WorkItem work = (WorkItem) this.payload;
                // Task 14 logs the work item's id and then enqueues the item through the
                // scheduler's dispatcher.
                logger.debug(tag, CommonUtils.concat("Scheduling work ", work.id));
                ((WorkScheduler)this.context).dispatcher.enqueue(work);
                break;
            }
            case 15: {
                Tracker tracker = Tracker.getInstance();
                tracker.getClass();
                // Must run on the main thread. It marks the tracker initialized and the state
                // ready, unregisters the payload draw listener from the view's tree observer, and
                // drops any pending entries.
                ThreadUtils.assertMainThread();
                tracker.initialized.set(true);
                ((DrawListenerHolder) this.context).state.ready = true;
                ((DrawListenerHolder) this.context).view.getViewTreeObserver().removeOnDrawListener((DrawListenerHolder) this.payload);
                ((DrawListenerHolder) this.context).state.pending.clear();
                break;
            }
            case 16: {
                // The policy applies to the current thread, kills the process on network access,
                // and is not reset after the payload runs.
                if (((StrictModeConfig)this.context).enabled) {
                    StrictMode.setThreadPolicy((StrictMode.ThreadPolicy)new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable)this.payload).run();
                } catch (Throwable t) {
                    if (Log.isLoggable((String)"GlideExecutor", (int)6)) {
                        Log.e((String)"GlideExecutor", (String)"Request threw uncaught throwable", (Throwable)t);
                    }
                }
                break;
            }
            case 17: {
                PendingItemAnimation pendingAnimation = (PendingItemAnimation)this.payload;
                SwipeDragHelper itemTouchHelper = (SwipeDragHelper) this.context;

                // Task 17 does nothing once the view has detached, the animation was removed, or
                // the holder has no position.
                if (itemTouchHelper.recyclerView != null && itemTouchHelper.recyclerView.isAttachedToWindow() && !pendingAnimation.removed && pendingAnimation.holder.getPosition() != -1) {
                    RecyclerView.ItemAnimator itemAnimator = itemTouchHelper.recyclerView.getItemAnimator();
                    // With the item animator idle, the task stops when every pending item is
                    // already animating, or when there are none; an empty list gives i = 0 = size,
                    // which also stops it.
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        ArrayList pendingAnimationsInner = itemTouchHelper.pendingItems;
                        int size = pendingAnimationsInner.size();
                        int i = 0;
                        while (i < size && ((PendingItemAnimation) pendingAnimationsInner.get(i)).animating) {
                            ++i;
                        }
                        if (i >= size) {
                            break;
                        }
                    }
                    // Otherwise it posts itself again to try on a later frame.
                    itemTouchHelper.recyclerView.post((Runnable)this);
                }
                break;
            }
            case 18: {
                // Task 18 drains runnables for the worker, starting with payload, and reports each
                // throwable instead of letting it end the loop.
                ExecutorWorker worker = (ExecutorWorker)this.context;
                WorkQueue queue = worker.queue;
                int runs = 0;
                do {
                    try {
                        ((Runnable)this.payload).run();
                    } catch (Throwable e) {
                        Crash.report(LogConfig.tag, e);
                    }
                    Runnable next = worker.poll();
                    if (next == null) {
                        // No next runnable ends the task without rescheduling.
                        return;
                    }
                    this.payload = next;
                } while (++runs < 16 || !queue.isEmpty());
                // By then payload already holds the runnable polled last, so the rescheduled task
                // runs it first and that runnable is not lost.
                queue.reschedule(worker, (Runnable) this);
                break;
            }
            case 19: {
                SessionBinder sessionBinder = (SessionBinder)this.context;
                MediaSessionCompat.Token token = (MediaSessionCompat.Token)this.payload;
                ArrayList list = (ArrayList)sessionBinder.binders;
                // Task 19 attaches the session's extra binder to each waiting Bundle. The list is
                // cleared even when there is no extra binder, and the host's token is set in every
                // case.
                if (!list.isEmpty()) {
                    IInterface sessionInterface = token.getExtraBinder();
                    if (sessionInterface != null) {
                        int count = list.size();
                        for (int index = 0; index < count; ++index) {
                            ((Bundle)list.get((int)index)).putBinder("extra_session_binder", sessionInterface.asBinder());
                        }
                    }
                    list.clear();
                }
                ((SessionHost)sessionBinder.host).setSessionToken((MediaSession.Token)token.getToken());
                break;
            }
            case 20: {
                ((CallbackDispatcher)this.payload).accept((Object)this.context);
                break;
            }
            case 21: {
                // Task 21 runs context and releases the guard in finally, so the guard is released
                // even when the runnable throws.
                ReleaseGuard closeGuard = (ReleaseGuard)this.payload;

                try {
                    ((Runnable)this.context).run();
                } finally {
                    closeGuard.release();
                }
                break;
            }
            case 22: {
                this.scanSubnetHosts();
                break;
            }
            case 23: {
                // Task 23 applies a connection result to the client registered under the handler's
                // key; when no wrapper is registered for that key, nothing happens.
                ConnectionResult connectionResult = (ConnectionResult)this.payload;
                SignInHandler signInHandler = (SignInHandler)this.context;
                ApiClient apiClient = (ApiClient)signInHandler.client;
                ApiManager apiManager = (ApiManager)signInHandler.manager;
                ClientKey apiKey = (ClientKey)signInHandler.key;
                ApiClientWrapper wrapper = (ApiClientWrapper)apiManager.clientMap.get(apiKey);
                if (wrapper != null) {
                    // Error code 0 marks the handler signed in. A connected client then connects
                    // with the stored accessor and scopes, if an accessor was set; a disconnected
                    // client connects with no accessor and its own scopes.
                    if (connectionResult.getErrorCode() == 0) {
                        signInHandler.signedIn = true;
                        if (apiClient.isConnected()) {
                            if (signInHandler.signedIn) {
                                ProxyCallbackInterface callback = (ProxyCallbackInterface)signInHandler.accountAccessor;
                                if (callback != null) {
                                    apiClient.connect((ProxyCallbackInterface)callback, (Set)signInHandler.scopes);
                                }
                            }
                        } else {
                            try {
                                apiClient.connect((ProxyCallbackInterface)null, apiClient.getScopes());
                            } catch (SecurityException e) {
                                Log.e((String)"GoogleApiManager", (String)"Failed to get service from broker. ", (Throwable)e);
                                apiClient.disconnect("Failed to get service from broker.");
                                wrapper.onFailure(new ConnectionResult(10), null);
                            }
                        }
                    } else {
                        // A non-zero error code is reported to the wrapper unchanged.
                        wrapper.onFailure(connectionResult, null);
                    }
                }
                break;
            }
            case 24: {
                // Task 24 handles a sign-in response; every path calls completer.complete exactly
                // once.
                SignInCoordinator coord = (SignInCoordinator)this.context;
                zak result2 = (zak)this.payload;
                ConnectionResult res = result2.zaa();
                if (res.getErrorCode() == 0) {
                    zaaf resolveResult = result2.zab();
                    Checks.checkNotNull((Object)resolveResult);
                    ConnectionResult resolveStatus = resolveResult.zab();
                    // A successful sign-in whose resolve step failed reports the resolve status
                    // and completes early.
                    if (resolveStatus.getErrorCode() != 0) {
                        String errorMsg = String.valueOf(resolveStatus);
                        Exception ex = new Exception();
                        Log.wtf((String)"SignInCoordinator", (String)("Sign-in succeeded with resolve account failure: " + errorMsg), (Throwable)ex);
                        coord.handler.onError(resolveStatus);
                        coord.completer.complete();
                        break;
                    }
                    SignInHandler signInHandler2 = coord.handler;
                    IAccountAccessor accessor = resolveResult.zaa();
                    IBinder binder = accessor != null ? accessor.asBinder() : null;
                    ProxyCallbackInterface callbackInterface = null;
                    if (binder != null) {
                        int version = ServiceVersions.value;
                        // A binder from the same process returns its local implementation;
                        // otherwise a proxy is built around the binder.
                        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (iInterface instanceof ProxyCallbackInterface) {
                            callbackInterface = (ProxyCallbackInterface) iInterface;
                        } else {
                            callbackInterface = new ConnectionProxyListener(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                        }
                    }
                    Set requestedScopes = coord.requestedScopes;
                    signInHandler2.getClass();
                    // The accessor and scopes are stored for later connects and are used at once
                    // only if the handler is already signed in; a missing accessor or missing
                    // scopes reports ConnectionResult(4).
                    if (callbackInterface != null && requestedScopes != null) {
                        signInHandler2.accountAccessor = (ProxyCallbackInterface) callbackInterface;
                        signInHandler2.scopes = requestedScopes;
                        if (signInHandler2.signedIn) {
                            ((ApiClient) signInHandler2.client).connect((ProxyCallbackInterface) callbackInterface, (Set) requestedScopes);
                        }
                    } else {
                        Exception ex2 = new Exception();
                        Log.wtf((String)"GoogleApiManager", (String)"Received null response from onSignInSuccess", (Throwable)ex2);
                        signInHandler2.onError(new ConnectionResult(4));
                    }
                } else {
                    coord.handler.onError(res);
                }
                coord.completer.complete();
                break;
            }
            case 25: {
                // Task 25 builds the ad request from the task's context and request data and
                // passes it to the listener; a RemoteException is logged and not rethrown.
                try {
                    AdLoadTask adLoadTask = (AdLoadTask)this.payload;
                    AdRequestData request = (AdRequestData)this.context;
                    adLoadTask.listener.onResult(AdRequestBuilder.build(adLoadTask.context, request));
                } catch (RemoteException e) {
                    LogUtils.logError((String)"Failed to load ad.", (Throwable)e);
                }
                break;
            }
            case 26: {
                SwipeRefreshHolder container = (SwipeRefreshHolder) this.payload;
                ListenerRecord listenerRecord = (ListenerRecord) this.context;

                int sdk = AndroidVersion.sdkInt;
                // Task 26 registers the listener record under code 25 on the event dispatcher and
                // then flushes the dispatcher.
                BaseEvent baseEvent = ((ServiceContainer) container.container).host.eventDispatcher;
                baseEvent.register(25, new ListenerWrapper(listenerRecord));
                baseEvent.flush();
                break;
            }
            case 27: {
                this.dispatchUpdate();
                break;
            }
            case 28: {
                this.prependTask();
                break;
            }
            default: {
                try {
                    ((QueueHolder) this.context).queue.put((QueueItem)this.payload);
                    break;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    @Override
    public String toString() {
        int taskId = this.taskId;
        // Only task 0 has its own description, naming its FutureResultCallback target.
        switch (taskId) {
            case 0: {
                ValueDescriber hlp = new ValueDescriber(RunnableTask2.class.getSimpleName());
                FutureResultCallback display = (FutureResultCallback) this.context;
                // Links a node holding the callback after the describer's current tail and moves
                // the tail to it, so the description names the callback. Other ids fall back to
                // Object.toString.
                DescriberNode node = new DescriberNode();
                hlp.tail.next = node;
                hlp.tail = node;
                node.value = display;
                return hlp.toString();
            }
            default:
                break;
        }
        return super.toString();
    }

    /**
     * Takes context before payload, the reverse of the three-argument constructor below, so the
     * argument order matters when building a task.
     */
    public RunnableTask2(Object context, Object payload, int taskId, boolean flag) {
        this.taskId = taskId;
        this.context = context;
        this.payload = payload;
    }

    public RunnableTask2(Object payload, int taskId, Object context) {
        this.taskId = taskId;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Always builds task 17, with the helper as context and the pending animation as payload.
     */
    public RunnableTask2(SwipeDragHelper itemTouchHelper, PendingItemAnimation animation, int taskId) {
        this.taskId = 17;
        this.context = itemTouchHelper;
        this.payload = animation;
    }
}
