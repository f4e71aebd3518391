/*
 * Adapts Google Mobile Ads AdListener callbacks in one of two modes, fixed by the constructor
 * used. The AdHost constructor gives mode 1, where load and load-failure callbacks first pull
 * RemoteInfo from the host's RemoteAdService into its InfoSink. In mode 1 every callback is then
 * handed to whatever AdListener sits in delegate, read under a private monitor. The SendJob
 * constructor gives mode 0, which reuses lock and delegate to carry a FrameLayout and a
 * BSPMain_new for a delayed retry task and reacts only to load failure.
 */
package unnamed;

import android.os.Handler;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.nortalix.bsplayeran.BSPMain_new;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The constructor picks the mode. Mode 0 only reacts to onAdFailedToLoad, by posting a delayed
 * task. Mode 1 refreshes the host's remote info, then forwards each callback to the delegate while
 * holding the lock.
 */
public final class ListenerForwarder extends AdListener {
    // 0: reposts work to the activity's layout, 1: forwards events to the delegate listener
    public final int mode;
    /**
     * Holds the AdHost in mode 1 and the SendJob in mode 0; only the mode 1 paths read it, casting
     * it to AdHost.
     */
    public final Object owner;
    /**
     * In mode 1 a private monitor taken around every read of delegate; in mode 0 it carries the
     * FrameLayout and is never synchronized on.
     */
    public final Object lock;
    /**
     * The mode 1 constructor leaves this null, so mode 1 events are dropped until a caller assigns
     * an AdListener; in mode 0 it carries the BSPMain_new.
     */
    public Object delegate;

    public ListenerForwarder(AdHost adHost) {
        this.mode = 1;
        this.owner = adHost;
        this.lock = new Object();
    }

    public ListenerForwarder(SendJob controller, FrameLayout frameLayout, BSPMain_new iRemoteAds) {
        this.mode = 0;
        this.lock = frameLayout;
        this.delegate = iRemoteAds;
        this.owner = controller;
    }

    private final void dispose() {
    }

    @Override
    public void onAdClicked() {
        // Mode 0 drops this event; mode 1 passes it on only when a delegate is set. The close,
        // impression and open callbacks follow the same pattern.
        switch (this.mode) {
            case 1:
                synchronized (this.lock) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdClosed() {
        switch (this.mode) {
            case 1:
                synchronized (this.lock) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError event) {
        switch (this.mode) {
            case 0:
                // The no-argument Handler binds to the calling thread's Looper, so the MessageTask
                // runs on that thread 1000 ms after the failure, with the FrameLayout and
                // BSPMain_new cast back out of lock and delegate.
                new Handler().postDelayed(new MessageTask(this, (FrameLayout) this.lock, (BSPMain_new) this.delegate, 0), 1000);
                return;
            default:
                // Mode 1 path: the sink is updated before the delegate hears of the failure.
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
                // Also runs when service is null or getInfo threw; in both cases the sink receives
                // null.
                sink.update(info);
                synchronized (this.lock) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdFailedToLoad(event);
                    }
                }
                return;
        }
    }

    @Override
    public void onAdImpression() {
        switch (this.mode) {
            case 1:
                synchronized (this.lock) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdImpression();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.mode) {
            // Mode 0 ignores onAdLoaded.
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
                // Same refresh as on failure: with no service or a RemoteException, null is still
                // passed to the sink before forwarding.
                sink.update(info);
                synchronized (this.lock) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
                return;
        }
    }

    @Override
    public void onAdOpened() {
        switch (this.mode) {
            case 1:
                synchronized (this.lock) {
                    AdListener listener = (AdListener) this.delegate;
                    if (listener != null) {
                        listener.onAdOpened();
                    }
                }
                return;
            default:
                return;
        }
    }
}
