/*
 * Routes Android Handler messages to one of thirteen numbered kinds of receiver, plus a default
 * kind. The final kind field picks the receiver, and the mutable target is cast to that kind's
 * type on every message. handleMessage switches on kind and then on msg.what, and for some kinds
 * on arg1 and arg2, calling into the target's fields and methods on whatever Looper the handler
 * was built with. Kind 0 drives a playback service from engine events, kind 3 turns
 * browser-service requests into tasks run through runOnLooper, kind 12 maintains a network host
 * list, and the default kind feeds input to a MediaCodec. sendMessageAtTime is overridden only for
 * kind 3, where it stamps the Binder caller's identity into the message bundle before queueing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaCodec;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.media.MediaSessionManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;

import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BPPlaybackUI;
import com.nortalix.bsplayeran.BPService;
import com.nortalix.bsplayeran.BPlayerEngine;
import com.nortalix.bsplayeran.DirList;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * One Handler whose behaviour is picked by kind, with target cast to a different type per kind: 0
 * BPService, 1 FileBrowserFragment2, 2 OptionDialogFragment, 3 MediaService, 4 HostProvider, 5
 * QueueManager, 6 PlaylistHolder, 7 PlayerState, 8 RetryController, 9 SessionCallback, 10
 * ControlPanel, 11 PreferenceFragmentCompat, 12 SmbHostListFragment, any other value CodecHolder. A
 * target of the wrong type fails with ClassCastException on the first message, not at
 * construction.
 */
public final class DispatchHandler extends Handler {

    /**
     * Fixed at construction, and every message is routed by this value, so one instance serves a
     * single receiver type for its whole lifetime.
     */
    public final int kind;
    /**
     * Public and mutable, so it can be set or replaced after construction. It is cast anew on each
     * message, and the no-argument constructor leaves it null.
     */
    public Object target;

    /**
     * Always binds to the main Looper, so kind 4 replies are handled on the main thread whichever
     * thread builds the handler.
     */
    public DispatchHandler(HostProvider hostProvider) {
        super(Looper.getMainLooper());
        kind = 4;
        target = hostProvider;
    }

    /**
     * Uses Handler's no-argument constructor, which takes the calling thread's Looper and throws
     * if that thread has none.
     */
    public DispatchHandler(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Lets the caller pick the thread: every message for this instance is handled on the given
     * looper's thread.
     */
    public DispatchHandler(Object target, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 3 with a null target. Until target is assigned, every message takes the branch that
     * clears the whole queue.
     */
    public DispatchHandler() {
        super();
        kind = 3;
    }

    /**
     * Runs r synchronously when already on this handler's Looper thread, otherwise queues it. An
     * inline run therefore happens before any messages already queued, while a posted one runs
     * after them.
     */
    public void runOnLooper(Runnable r) {
        if(Thread.currentThread() == getLooper().getThread())
            r.run();
        else post(r);
    }

    @Override
    public final void handleMessage(Message msg) {
        // The cast of target in each branch is the only check that target matches kind.
        switch(kind) {
            case 0: {
                BPService service = (BPService)this.target;
                int what = msg.what;
                // What 1000 is an engine event: arg1 picks the event group and arg2 the event. obj
                // must be a non-null Long metadata handle, since it is unboxed here before any
                // branch runs.
                if(what == 1000) {
                    int arg1 = msg.arg1;
                    int arg2 = msg.arg2;
                    long eventData = (Long) msg.obj;
                    // Group 2 events. Each is ignored when the service has no manager.
                    if(arg1 == 2) {
                        PlaybackSessionManager session = service.manager;
                        if(session != null) {
                            switch(arg2) {
                                case 200:
                                {
                                    // Resetting lastUpdateMs matters because it doubles as the
                                    // current item id that is looked up and saved to preferences
                                    // in case 201.
                                    session.lastUpdateMs = 0L;
                                    break;
                                }
                                case 201:
                                {
                                    // reopenRequested is cleared before the attempt, so a failed
                                    // startService only shows the toast once and is never retried.
                                    // The foreground notification is shown whether or not the
                                    // start succeeded.
                                    if(service.reopenRequested) {
                                        service.reopenRequested = false;
                                        try {
                                            service.startService(new Intent(service, BPService.class));
                                        } catch (Exception e) {
                                            Toast.makeText(service, "Cant' start backgrond service. Code 2001", 1).show();
                                        }
                                        service.showForegroundNotification(null);
                                    }
                                    // Audio focus is requested only when the engine reports at
                                    // least one stream of type 2.
                                    if(service.engine.getNumStreams(2) > 0) {
                                        service.manager.requestAudioFocus();
                                    }
                                    service.manager.queueTitle = service.engine.mediaGetCurrentTitle();
                                    // The metadata values under keys 12 and 27 become the current
                                    // item id and queue id. These two fields are what the lookup
                                    // below uses and what gets written to preferences.
                                    service.manager.lastUpdateMs = service.engine.findMetadataInt64(12, eventData);
                                    service.manager.queueId = service.engine.findMetadataInt64(27, eventData);
                                    service.updateNotification(service.manager.queueTitle);

                                    // The library is opened for this event and released at the end
                                    // of the case. The item is queried only for a positive id, so
                                    // an id of 0 sends null to updateMetadata.
                                    BPMediaLib lib = new BPMediaLib(service);
                                    lib.open();
                                    long itemId = service.manager.lastUpdateMs;
                                    Cursor cursor = null;
                                    if(itemId > 0L) {
                                        cursor = lib.getItemById(itemId);
                                    }
                                    // An empty result is closed and replaced by null, so
                                    // updateMetadata sees either a cursor positioned on its first
                                    // row or null, never an empty cursor.
                                    if(cursor != null && !cursor.moveToFirst()) {
                                        cursor.close();
                                        cursor = null;
                                    }
                                    service.manager.updateMetadata(cursor);
                                    if(cursor != null) {
                                        cursor.close();
                                    }
                                    lib.releaseDatabase();

                                    // Both ids are saved under fixed keys with apply(), which
                                    // writes in the background. The 30000 close path later
                                    // rewrites only the item id key.
                                    SharedPreferences prefs = service.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(service), 0);
                                    if(prefs != null) {
                                        SharedPreferences.Editor edit = prefs.edit();
                                        if(edit != null) {
                                            edit.putLong("rtprflastpqid", service.manager.queueId);
                                            edit.putLong("rtprflastitid", service.manager.lastUpdateMs);
                                            edit.apply();
                                        }
                                    }
                                    break;
                                }
                                case 202:
                                {
                                    session.lastUpdateMs = 0L;
                                    // Clears the item id, then reports playback state 5 at
                                    // position 0.
                                    session.setPlaybackState(5, 0L);
                                    break;
                                }
                                case 203:
                                {
                                    // Releases audio focus, clears the item id and reports state 0
                                    // at position 0.
                                    session.abandonAudioFocus();
                                    service.manager.lastUpdateMs = 0L;
                                    service.manager.setPlaybackState(0, 0L);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    } else if(arg1 == 1) {
                        // Group 1 events. These are ignored as well when there is no manager.
                        PlaybackSessionManager session = service.manager;
                        if(session != null) {
                            switch(arg2) {
                                case 108:
                                {
                                    // Posts 30000 to service.handler instead of closing inline, so
                                    // the close runs as a separate message after this one has
                                    // finished and freed its metadata handle.
                                    Message closeMessage = service.handler.obtainMessage(30000);
                                    service.handler.sendMessage(closeMessage);
                                    break;
                                }
                                case 110:
                                {
                                    // Falls back to position 0 when the engine is null.
                                    session.setPosition(service.engine != null ? service.engine.getMediaPosition() : 0L);
                                    break;
                                }
                                case 100:
                                {
                                    // Worked value: with at least one type-1 stream the flags are
                                    // 10 | 0x20000000 = 0x2000000A, otherwise 1 | 0x20000000 =
                                    // 0x20000001. The wake lock is then held with those flags and
                                    // state 1 is reported at the current position.
                                    int flags = (service.engine.getNumStreams(1) > 0 ? 10 : 1) | 0x20000000;
                                    service.manager.setWakeLock(flags, true);
                                    service.manager.setPlaybackState(1, service.engine != null ? service.engine.getMediaPosition() : 0L);
                                    break;
                                }
                                case 101:
                                {
                                    // Releases the wake lock with flags 0. State 2 keeps the
                                    // current position, while case 102 below reports state 3 at
                                    // position 0.
                                    session.setWakeLock(0, false);
                                    service.manager.setPlaybackState(2, service.engine != null ? service.engine.getMediaPosition() : 0L);
                                    break;
                                }
                                case 102:
                                {
                                    session.setWakeLock(0, false);
                                    service.manager.setPlaybackState(3, 0L);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                    // Runs after either group and for unrecognised arg1 values, so a non-zero
                    // handle delivered with 1000 is freed here once its event has been handled.
                    if(eventData != 0L) {
                        service.engine.freeMetadata(eventData);
                    }
                }
                else if(what != 30000) {
                    // Any other what value except 30000 is a UI or transport request. Unknown
                    // values fall to the default and are ignored.
                    switch(what) {
                        case 20000:
                        {
                            service.setRsButtonVisible(false);
                            return;
                        }
                        case 20001:
                        {
                            service.updateOsdTime();
                            return;
                        }
                        case 20002:
                        {
                            // Sets engine state 2 with value 0, then refreshes the notification
                            // with the stored queue title.
                            service.engine.setMediaState(2, 0);
                            service.updateNotification(service.manager.queueTitle);
                            return;
                        }
                        case 20003:
                        {
                            // The shuffle argument is 2 only when a manager exists with
                            // shuffleMode 2, otherwise 0. What 20003 sends it with engine state 6,
                            // and 20004 sends it with state 5.
                            int shuffle = service.manager != null && service.manager.shuffleMode == 2 ? 2:0;
                            if(service.engine != null) {
                                ((BPlayerEngine) service.engine).setMediaState(6, shuffle);
                            }

                            return;
                        }
                        case 20004:
                        {
                            int shuffle = service.manager != null && service.manager.shuffleMode == 2 ? 2:0;
                            if(service.engine != null) {
                                ((BPlayerEngine) service.engine).setMediaState(5, shuffle);
                            }

                            return;
                        }
                        default:
                        {
                            return;
                        }
                    }
                }
                else { // case 30000:
                    // Close sequence: first drop every pending message and callback on
                    // service.handler, so no queued update runs after the engine is closed. Then
                    // close the media, detach both listeners, save the item id, stop the service
                    // and broadcast the close action.
                    service.handler.removeMessages(30000);
                    service.handler.removeMessages(20000);
                    service.handler.removeMessages(20001);
                    service.handler.removeCallbacksAndMessages(null);
                    service.engine.mediaClose(false);
                    if(service.manager != null) {
                        service.manager.removeListener(service);
                    }
                    if(service.engine != null) {
                        service.engine.removeListener(service);
                    }
                    if(service.manager != null) {
                        SharedPreferences prefs = service.getSharedPreferences(PrefsHelper.getDefaultSharedPreferencesName(service), 0);
                        SharedPreferences.Editor edit = null;
                        if(prefs != null) {
                            edit = prefs.edit();
                        }

                        if(edit != null) {
                            edit.putLong("rtprflastitid", service.manager.lastUpdateMs);
                            edit.apply();
                        }
                    }

                    service.stopSelf();
                    service.sendBroadcast(new Intent("com.nortalix.bspandroid/close"));
                }

                return;
            }

            case 1: {
                // Only what 1001 is handled. arg2 is the adapter position to refresh, and the
                // refresh happens only while the fragment's paused flag is set.
                if(msg.what == 1001) {
                    FileBrowserFragment2 fragment = (FileBrowserFragment2)target;
                    int position = msg.arg2;
                    if(fragment.paused) {
                        fragment.adapter.notifyItemRangeChanged(position, 1, null);
                    }
                }

                return;
            }

            case 2: {
                OptionDialogFragment fragment = (OptionDialogFragment)target;
                Handler handler = fragment.handler;
                switch(msg.what) {
                    case 1:
                    {
                        // What 1 calls the listener with the pending value and the View in obj,
                        // then reposts a copy of the same message 100 ms later. Nothing in this
                        // branch ends the loop, so it repeats for as long as those messages are
                        // not removed from fragment.handler. The listener is cast to BPPlaybackUI,
                        // so any other listener type throws.
                        DialogListener listener = fragment.listener;
                        if(listener != null) {
                            ((BPPlaybackUI) listener).onDialogValueChanged(fragment.pendingValue, (View)msg.obj, fragment);
                        }

                        handler.sendMessageDelayed(handler.obtainMessage(msg.what, msg.arg1, msg.arg2, msg.obj), 100);
                        return;
                    }

                    case 2: {
                        // Only a resumed fragment is dismissed; a dismissed one stays as it is.
                        if(fragment.isResumed()) {
                            fragment.dismiss();
                        }

                        return;
                    }

                    default: return;
                }
            }

            case 3: {
                MediaService mediaService = (MediaService)this.target;
                // A null target, as left by the no-argument constructor, clears the queue instead
                // of dispatching.
                if(mediaService != null) {
                    AnimationState anim = mediaService.animState;
                    // The bundle carries the caller's uid and pid, stamped by sendMessageAtTime
                    // when the message was sent. Each case wraps msg.replyTo in a ServiceCallback
                    // and hands a task to the owning service's dispatcher.
                    Bundle data = msg.getData();
                    switch(msg.what) {
                        case 1: {
                            Bundle rootHints = data.getBundle("data_root_hints");
                            MediaSessionCompat.ensureClassLoader(rootHints);
                            String callingPackage = data.getString("data_package_name");
                            int callingPid = data.getInt("data_calling_pid");
                            int callingUid = data.getInt("data_calling_uid");
                            ServiceCallback callback = new ServiceCallback(13, msg.replyTo);

                            // The connect is accepted only if callingPackage is among the packages
                            // the package manager lists for callingUid. A null package or no match
                            // logs the mismatch and drops the request without a reply.
                            MediaService owner = (MediaService)anim.service;
                            if(callingPackage != null) {
                                String[] packages = owner.getPackageManager().getPackagesForUid(callingUid);
                                for(String pkg : packages) {
                                    if(pkg.equals(callingPackage)) {
                                        owner.dispatcher.runOnLooper(new ConnectTask(callingPid, callingUid, rootHints, callingPackage, anim, callback));
                                        return;
                                    }
                                }
                            }
                            ErrorReporter.log(callingUid, " package=", callingPackage, "Package/uid mismatch: uid=");
                            return;
                        }

                        // Cases 2 and 7 both run RootTask and differ only in its last argument, 0
                        // or 1.
                        case 2: {
                            ServiceCallback callback = new ServiceCallback(13, msg.replyTo);
                            ((MediaService)anim.service).dispatcher.runOnLooper(new RootTask(anim, callback, 0));
                            return;
                        }

                        case 3: {
                            Bundle options = data.getBundle("data_options");
                            MediaSessionCompat.ensureClassLoader(options);
                            String id = data.getString("data_media_item_id");
                            IBinder token = data.getBinder("data_callback_token");
                            ServiceCallback callback = new ServiceCallback(13, msg.replyTo);
                            ((MediaService)anim.service).dispatcher.runOnLooper(new ItemTask(anim, callback, id, token, options, 0));
                            return;
                        }

                        case 4: {
                            String id = data.getString("data_media_item_id");
                            IBinder token = data.getBinder("data_callback_token");
                            ServiceCallback callback = new ServiceCallback(13, msg.replyTo);
                            ((MediaService)anim.service).dispatcher.runOnLooper(new LoadItemTask(anim, callback, id, token, 2));
                            return;
                        }

                        case 5: {
                            String id = data.getString("data_media_item_id");
                            ResultReceiver receiver = (ResultReceiver)data.getParcelable("data_result_receiver");
                            ServiceCallback callback = new ServiceCallback(13, msg.replyTo);
                            // A request with an empty id or no result receiver is dropped without
                            // any reply. Cases 8 and 9 apply the same rule to the query and to the
                            // action.
                            if(!TextUtils.isEmpty(id) && receiver != null) {
                                ((MediaService)anim.service).dispatcher.runOnLooper(new ReceiverTask(anim, callback, id, receiver));
                            }
                            return;
                        }

                        case 6: {
                            Bundle rootHints = data.getBundle("data_root_hints");
                            MediaSessionCompat.ensureClassLoader(rootHints);
                            ServiceCallback callback = new ServiceCallback(13, msg.replyTo);
                            String callingPackage = data.getString("data_package_name");
                            int callingPid = data.getInt("data_calling_pid");
                            int callingUid = data.getInt("data_calling_uid");
                            ((MediaService)anim.service).dispatcher.runOnLooper(new ReconnectTask(callingUid, callingPid, rootHints, callingPackage, anim, callback));
                            return;
                        }

                        case 7: {
                            ServiceCallback callback = new ServiceCallback(13, msg.replyTo);
                            ((MediaService)anim.service).dispatcher.runOnLooper(new RootTask(anim, callback, 1));
                            return;
                        }

                        case 8: {
                            Bundle data2 = data.getBundle("data_search_extras");
                            MediaSessionCompat.ensureClassLoader(data2);
                            String query = data.getString("data_search_query");
                            ResultReceiver receiver = (ResultReceiver)data.getParcelable("data_result_receiver");
                            ServiceCallback callback = new ServiceCallback(13, msg.replyTo);
                            if(!TextUtils.isEmpty(query) && receiver != null) {
                                ((MediaService)anim.service).dispatcher.runOnLooper(new ReceiverTask(anim, callback, query, data2, receiver));
                            }
                            return;
                        }

                        case 9: {
                            Bundle data2 = data.getBundle("data_custom_action_extras");
                            MediaSessionCompat.ensureClassLoader(data2);
                            String action = data.getString("data_custom_action");
                            ResultReceiver receiver = (ResultReceiver)data.getParcelable("data_result_receiver");
                            ServiceCallback callback = new ServiceCallback(13, msg.replyTo);
                            if(!TextUtils.isEmpty(action) && receiver != null) {
                                ((MediaService)anim.service).dispatcher.runOnLooper(new ItemTask(anim, callback, action, data2, receiver));
                            }
                            return;
                        }

                        default: {
                            // An unknown request is logged with the client version taken from arg1
                            // and otherwise ignored.
                            Log.w("MBServiceCompat", "Unhandled message: " + msg + "\n  Service version: 2\n  Client version: " + msg.arg1);
                            return;
                        }
                    }
                }
                else {
                    removeCallbacksAndMessages(null);
                }

                return;
            }

            case 4: {
                int what = msg.what;
                int cbId = msg.arg1;
                Object obj = msg.obj;
                BaseBundle data = msg.peekData();

                HostProvider host = (HostProvider)this.target;
                SparseArray array = host.pendingCallbacks;
                // Pending callbacks are keyed by arg1. An unknown id is logged and the reply is
                // dropped.
                PendingCallback callback = ((PendingCallback)array.get(cbId));
                if(callback == null) {
                    Log.w("MR2Provider", "Pending callback not found for control request.");
                    return;
                }

                // The callback is removed before dispatch, so each id is answered at most once and
                // a repeated reply finds nothing. What values other than 3 and 4 also consume the
                // callback without calling it.
                array.remove(cbId);

                switch (what)
                {
                    case 3: {
                        callback.onResult((Bundle)obj);
                        break;
                    }
                    case 4: {
                        // A missing bundle gives a null error string, which is passed on together
                        // with obj as the error bundle.
                        String error = data != null ? data.getString("error"):null;
                        PendingCallback.reportError(error, (Bundle)obj);
                        break;
                    }
                }
                return;
            }

            case 5: {
                QueueManager manager = (QueueManager)target;
                Handler handler = manager.handler;
                switch (msg.what)
                {
                    case 1: {
                        // What 1 forwards the list in obj to enqueue.
                        manager.enqueue((List)msg.obj);
                        break;
                    }

                    case 2: {
                        // When nothing is pending, the manager enters state 2 and a 15000 ms timer
                        // starts. Earlier 2 and 3 messages are removed and a single 3 is posted,
                        // so repeated 2s restart the delay rather than stack it. Example: a 2 at 0
                        // ms and another at 5000 ms leave one 3 due at 20000 ms.
                        if(manager.pending.isEmpty()) {
                            manager.setState(2);
                            handler.removeMessages(2);
                            handler.removeMessages(3);
                            handler.sendMessageDelayed(handler.obtainMessage(3), 15000);
                        }
                        break;
                    }

                    case 3: {
                        // Reached when the delay expires with nothing pending: the manager enters
                        // state 3, every queued 1, 2 and 3 is cleared, and the token goes to the
                        // tracker. If work is pending, the message is ignored and no new 3 is
                        // scheduled.
                        if(manager.pending.isEmpty()) {
                            manager.setState(3);
                            handler.removeMessages(2);
                            handler.removeMessages(3);
                            handler.removeMessages(1);
                            manager.tracker.track(manager.token);
                        }
                        break;
                    }
                }
                return;
            }

            case 6: {
                if(msg.what == 1) {
                    // Replaces the list contents with obj and stamps the time with uptimeMillis,
                    // which does not count deep sleep. The whole adapter is then refreshed.
                    PlaylistHolder playlist = (PlaylistHolder)target;
                    List list = (List) msg.obj;
                    playlist.lastUpdate = SystemClock.uptimeMillis();
                    playlist.items.clear();
                    playlist.items.addAll(list);
                    playlist.adapter.notifyDataSetChanged();
                }

                return;
            }

            case 7: {
                PlayerState state = (PlayerState)target;
                switch(msg.what) {
                    case 1: {
                        // Stop runs only when timer is set, and timer is cleared first, so a
                        // second stop message does nothing.
                        state.start();
                        break;
                    }

                    case 2: {
                        if(state.timer != null) {
                            state.timer = null;
                            state.stop();
                        }

                        break;
                    }
                }

                return;
            }

            case 8: {
                RetryController controller = (RetryController) target;
                switch(msg.what) {
                    case 1: {
                        // Clears scheduled before delivery so a new retry can be scheduled.
                        // Delivery needs both a host and a pending result found for this
                        // controller.
                        controller.scheduled = false;
                        Handler2 handler2 = controller.host;
                        if(handler2 != null) {
                            RetryRequest req = controller.request;
                            ResultPresenter resultPresenter = (ResultPresenter)handler2.owner;
                            PendingResult pending = resultPresenter.find(controller);
                            if(pending != null) {
                                resultPresenter.deliver(pending, req);
                            }
                        }
                        break;
                    }

                    case 2: {
                        // Clears running, then reapplies the controller's current interval.
                        controller.running = false;
                        controller.apply(controller.interval);
                        break;
                    }
                }
                return;
            }

            case 9: {
                handleSessionMessage(msg);
                return;
            }

            case 10: {
                if(msg.what == 1) {
                    ControlPanel controlPanel = (ControlPanel)target;
                    // State is applied only when the changed flag is set.
                    if(controlPanel.changed) {
                        controlPanel.applyState(false, true);
                    }
                }

                return;
            }

            case 11: {
                if(msg.what == 1) {
                    // Rebuilds the list adapter from the current preference screen and attaches
                    // the group. Without a screen, nothing happens.
                    PreferenceFragmentCompat container = (PreferenceFragmentCompat)target;
                    PreferenceGroup group = container.getPreferenceScreen();
                    if(group != null) {
                        container.getListView().setAdapter(new PreferenceGroupAdapter(group));
                        group.onAttached();
                    }
                }

                return;
            }

            case 12: {
                handleBrowseMessage(msg);
                return;
            }

            default: {
                CodecHolder codecHolder = (CodecHolder)target;
                int what = msg.what;
                LocalBuffer buf = null;
                switch (what) {
                    case 1: {
                        // Plain input: the buffer index, size, timestamp and flags come from the
                        // LocalBuffer, and the offset is always 0.
                        buf = (LocalBuffer)msg.obj;
                        try {
                            codecHolder.mediaCodec.queueInputBuffer(buf.index, 0, buf.size, buf.presentationTimeUs, buf.flags);
                        }
                        catch (RuntimeException e) {
                            // Failures are not thrown on this thread. compareAndSet keeps only the
                            // first exception, and later ones are dropped while one is stored.
                            codecHolder.pendingException.compareAndSet(null, e);
                        }

                        break;

                    }

                    case 2: {
                        buf = (LocalBuffer)msg.obj;
                        MediaCodec.CryptoInfo cryptoInfo = buf.cryptoInfo;
                        try {
                            // Secure queueing is serialised through the class-wide CRYPTO_LOCK,
                            // shared by every holder.
                            synchronized (CodecHolder.CRYPTO_LOCK) {
                                codecHolder.mediaCodec.queueSecureInputBuffer(buf.index, 0, cryptoInfo, buf.presentationTimeUs, buf.flags);
                            }
                        }
                        catch (RuntimeException e) {
                            codecHolder.pendingException.compareAndSet(null, e);
                        }

                        break;
                    }

                    case 3: {
                        // Opens flushCondition. Messages run in order, so reaching this means
                        // every message sent earlier to this handler has already been processed.
                        codecHolder.flushCondition.open();
                        break;
                    }

                    case 4: {
                        Bundle params = (Bundle)msg.obj;
                        try {
                            codecHolder.mediaCodec.setParameters(params);
                        }
                        catch (RuntimeException e) {
                            codecHolder.pendingException.compareAndSet(null, e);
                        }

                        break;
                    }

                    default: {
                        // An unknown what is recorded as an IllegalStateException whose message is
                        // the what value; for example, 7 gives "7".
                        codecHolder.pendingException.compareAndSet(null, new IllegalStateException(String.valueOf(what)));
                        break;
                    }
                }

                // Only cases 1 and 2 set buf. Those buffers go back to the shared BUFFER_POOL
                // under the pool's own monitor, even when queueing failed.
                if(buf != null) {
                    ArrayDeque<LocalBuffer> pool = CodecHolder.BUFFER_POOL;
                    synchronized (pool) {
                        pool.add(buf);
                    }
                }
                return;
            }
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        switch (kind) {
            case 3: {
                // stamp the caller's identity before the message is queued
                Bundle data = msg.getData();
                // This runs on the sending thread, where Binder.getCallingUid and getCallingPid
                // still describe the incoming IPC caller. Inside handleMessage on the looper
                // thread, the IPC caller would no longer be visible.
                data.setClassLoader(MediaBrowserCompat.class.getClassLoader());
                data.putInt("data_calling_uid", Binder.getCallingUid());
                int callingPid = Binder.getCallingPid();
                // A positive pid overwrites any stored value. Otherwise an existing pid is kept,
                // and -1 is written only when none is present.
                if (callingPid > 0) {
                    data.putInt("data_calling_pid", callingPid);
                } else if (!data.containsKey("data_calling_pid")) {
                    data.putInt("data_calling_pid", -1);
                }
                return super.sendMessageAtTime(msg, uptimeMillis);
            }
            default:
                return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }

    private void handleSessionMessage(Message message) {
        // kind 9
        if (message.what == 1) {
            SessionImpl session;
            SessionCallback callback;
            DispatchHandler handler;
            // The session reference and callback handler are read together under the callback's
            // lock, then used outside it.
            synchronized (((SessionCallback) target).lock) {
                session = (SessionImpl) ((SessionCallback) target).sessionImpl.get();
                callback = (SessionCallback) target;
                handler = callback.callbackHandler;
            }
            // Dispatches only if the session is still alive, still uses this callback, and a
            // handler exists. obj holds the remote controller info, which is set only for the
            // duration of handlePendingEvent and then reset to null.
            if (session != null && callback == session.getCallback() && handler != null) {
                session.setControllerInfo((MediaSessionManager.RemoteUserInfo) message.obj);
                ((SessionCallback) target).handlePendingEvent(session, handler);
                session.setControllerInfo(null);
            }
        }
    }

    private void handleBrowseMessage(Message message) {
        // kind 12
        SmbHostListFragment fragment = (SmbHostListFragment) target;
        // Every message is dropped while the fragment is not resumed, including scan results.
        if (!fragment.resumed) {
            return;
        }

        int what = message.what;
        // Routing by what: 900 carries scan results, 1 ends a listing, 202 stops the presenter,
        // and 1001 refreshes one row at position arg2. Anything else is ignored.
        if(what != 900) {
            if(what != 1) {
                if(what != 202) {
                    if(what == 1001) {
                        int position = message.arg2;
                        if(fragment.resumed) {
                            fragment.presenter.notifyItemRangeChanged(position, 1);
                        }
                    }

                    return;
                }

                fragment.stopPresenter();
                return;
            }

            // listThread is cleared under the fragment's monitor, the same object other code can
            // lock.
            synchronized (fragment) {
                fragment.listThread = null;
            }

            // The loading dialog is dismissed only when it is showing and the fragment is resumed,
            // but the reference is cleared in every case.
            if(fragment.loadingDialog != null) {
                if (fragment.loadingDialog.isShowing()) {
                    if (fragment.resumed) {
                        fragment.loadingDialog.dismiss();
                    }
                }

                fragment.loadingDialog = null;
            }

            // Clears the adapter's hidden flag once a listing ends, whatever its result.
            fragment.dirAdapter.hidden = false;

            // arg1 0 means a successful listing: the presenter stops, the saved scroll position is
            // restored and, if plainTextAllowed, the thumbnail scan starts. Any other arg1 clears
            // lastDirPath.
            int arg1 = message.arg1;
            if (arg1 == 0) {
                // Leaving the host list rebuilds the options menu once.
                if (fragment.loadingHosts) {
                    fragment.loadingHosts = false;
                    fragment.getActivity().invalidateOptionsMenu();
                } else {
                    fragment.loadingHosts = false;
                }

                fragment.stopPresenter();

                fragment.dirAdapter.scrollToPosition(fragment.savedPosition);

                if (fragment.plainTextAllowed) {
                    fragment.updateThumbScan(true);
                }
            } else {
                fragment.lastDirPath = null;
            }

            // A string in obj is shown once as a short toast and then cleared from the message.
            if (message.obj != null) {
                Toast.makeText(fragment.getActivity(), (String) message.obj, 0).show();
                message.obj = null;
            }

            // arg1 -2 asks for the host dialog at index arg2, and -4 rebuilds the host list.
            if (arg1 == -2) {
                int arg2 = message.arg2;
                // arg2 is range-checked against hostUris before it is used as a dialog index.
                if (arg2 >= 0 && arg2 < fragment.hostUris.size()) {
                    fragment.showHostDialog(arg2);
                }
            } else {
                if (arg1 == -4) {
                    fragment.populateHostList();
                }
            }
        } else {
            // arg1 1 is one discovered host: obj is a list with the address at index 0 and the
            // display name at index 1.
            int arg = message.arg1;
            if(arg == 1) {
                List<String> strings = (List<String>) message.obj;
                String addr = strings.get(0);
                String host = strings.get(1);

                if (fragment.hostUris == null) {
                    fragment.hostUris = new ArrayList<String>();
                }

                if (fragment.hostNames == null) {
                    fragment.hostNames = new ArrayList<String>();
                }

                if (fragment.hostUris != null && addr != null) {
                    for (String item : (List<String>) fragment.hostUris) {
                        URI url;
                        item = item.replaceAll(" ", "%20");
                        try {
                            url = new URI(item);
                        } catch (URISyntaxException e) {
                            return;
                        }

                        if (addr.equals(url.getHost())) {
                            return;
                        }
                    }

                    // New hosts are appended to both lists, keeping hostUris and hostNames
                    // index-aligned. arg is then reused as the new entry's index.
                    fragment.hostUris.add("smb://" + addr);
                    fragment.hostNames.add(host);

                    arg = fragment.hostUris.size() - 1;

                    // The adapter entry uses the host name as its label and the new smb URI as its
                    // path, with type 1.
                    DirList entry = new DirList(0, host, true);
                    entry.path = (String) fragment.hostUris.get(arg);
                    entry.type = 1;

                    fragment.dirAdapter.addItem(entry);
                    fragment.stopPresenter();
                }

                return;
            } else if (arg == 100) {
                // arg1 100 ends the scan: the scanner stops, the connecting dialog closes, and the
                // list is saved and then repopulated.
                NetScanner.stop();

                Dialog dialog = fragment.connectingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    fragment.connectingDialog = null;
                }

                fragment.saveHostList();
                fragment.populateHostList();

                return;
            } else return;
        }
    }
}
