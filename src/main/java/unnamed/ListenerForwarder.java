package unnamed;

import android.os.Handler;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.nortalix.bsplayeran.BSPMain_new;

/**
 * The constructor picks the mode. Mode 0 only reacts to onEvent, by posting a delayed task. Mode 1
 * refreshes the host's remote info, then forwards each callback to the delegate while holding the
 * lock.
 */
public final class ListenerForwarder extends AdListenerBase {
    // 0: reposts work to the activity's layout, 1: forwards events to the delegate listener
    public final int mode;
    public final Object owner;
    /**
     * In mode 1 this is a private lock guarding the delegate. In mode 0 it holds the frame layout
     * and is never synchronized on.
     */
    public final Object lock;
    public Object delegate;

    public ListenerForwarder(AdHost adHost) {
        this.mode = 1;
        this.owner = adHost;
        this.lock = new Object();
    }

    public ListenerForwarder(BannerController controller, FrameLayout frameLayout, BSPMain_new iRemoteAds) {
        this.mode = 0;
        this.lock = frameLayout;
        this.delegate = iRemoteAds;
        this.owner = controller;
    }

    private final void dispose() {
    }

    @Override
    public void onPause() {
        // Lifecycle callbacks do nothing in mode 0.
        switch (this.mode) {
            case 1:
                synchronized (this.lock) {
                    AdListenerBase listener = (AdListenerBase) this.delegate;
                    if (listener != null) {
                        listener.onPause();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onStart() {
        switch (this.mode) {
            case 1:
                synchronized (this.lock) {
                    AdListenerBase listener = (AdListenerBase) this.delegate;
                    if (listener != null) {
                        listener.onStart();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onEvent(EventInfo event) {
        switch (this.mode) {
            case 0:
                // Handler() binds to the calling thread's looper, so this must run on a looper
                // thread. The task runs 1000 ms later.
                new Handler().postDelayed(new MessageTask(this, (FrameLayout) this.lock, (BSPMain_new) this.delegate, 0), 1000);
                return;
            default:
                AdHost adHost = (AdHost) this.owner;
                InfoSink sink = adHost.infoSink;
                RemoteAdService service = adHost.service;
                // If the service is absent or the remote call fails, the sink is still updated,
                // with null.
                RemoteInfo info = null;
                if (service != null) {
                    try {
                        info = service.getInfo();
                    } catch (RemoteException e) {
                        LogUtils.logError("#007 Could not call remote method.", e);
                    }
                }
                sink.update(info);
                // The sink is refreshed before the delegate hears the event.
                synchronized (this.lock) {
                    AdListenerBase listener = (AdListenerBase) this.delegate;
                    if (listener != null) {
                        listener.onEvent(event);
                    }
                }
                return;
        }
    }

    @Override
    public void onResume() {
        switch (this.mode) {
            case 1:
                synchronized (this.lock) {
                    AdListenerBase listener = (AdListenerBase) this.delegate;
                    if (listener != null) {
                        listener.onResume();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onReady() {
        switch (this.mode) {
            // Mode 0 ignores onReady.
            case 0:
                return;
            default:
                AdHost adHost = (AdHost) this.owner;
                InfoSink sink = adHost.infoSink;
                RemoteAdService service = adHost.service;
                RemoteInfo info = null;
                if (service != null) {
                    try {
                        info = service.getInfo();
                    } catch (RemoteException e) {
                        LogUtils.logError("#007 Could not call remote method.", e);
                    }
                }
                sink.update(info);
                synchronized (this.lock) {
                    AdListenerBase listener = (AdListenerBase) this.delegate;
                    if (listener != null) {
                        listener.onReady();
                    }
                }
                return;
        }
    }

    @Override
    public void onStop() {
        switch (this.mode) {
            case 1:
                synchronized (this.lock) {
                    AdListenerBase listener = (AdListenerBase) this.delegate;
                    if (listener != null) {
                        listener.onStop();
                    }
                }
                return;
            default:
                return;
        }
    }
}
