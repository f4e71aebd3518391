/*
 * Routes interstitial load results by kind. A successful kind 0 load also registers a
 * ServiceCallback through the ad's binder and posts a delayed handler message. Other kinds pass
 * the ad or a wrapped error to RemoteService together with the string arguments.
 */
package unnamed;

import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nortalix.bsplayeran.BSPMain_new;

/**
 * Kind 0 keeps the interstitial ad in the SendJob, where arg1 is the activity and arg2 a Handler.
 * Any other kind forwards to a RemoteService, with both args used as strings.
 */
public final class RemoteCallbackTask extends InterstitialAdLoadCallback {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * Parameters are taken in a different order from the fields: the first argument becomes target
     * and kind comes last.
     */
    public RemoteCallbackTask(Object service, Object binder, Object handler, int kind) {
        this.kind = kind;
        this.arg1 = binder;
        this.arg2 = handler;
        this.target = service;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError errorInfo) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // An error clears the holder's ad.
            case 0:
                ((SendJob) obj).interstitialAd = null;
                return;
            default:
                ((RemoteService) obj).report(RemoteService.wrapError(errorInfo), (String) this.arg2);
                return;
        }

    }

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        int i = this.kind;
        Object obj2 = this.arg1;
        Object obj3 = this.target;
        Object obj4 = this.arg2;
        switch (i) {
            case 0:
                SendJob holder = (SendJob) obj3;
                // The loaded ad is stored on the holder before the callback is registered.
                RemoteBinding binding = (RemoteBinding) obj;
                holder.interstitialAd = binding;
                ServiceCallback callback = new ServiceCallback(this, (BSPMain_new) obj2);
                binding.getClass();
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    RemoteBinder binder = binding.binder;
                    // A null binder skips registration, but the delayed message is still posted.
                    if (binder != null) {
                        binder.registerCallback(new RemoteCallbackWrapper(callback));
                    }
                } catch (RemoteException e) {
                    // A RemoteException is logged and not rethrown, so the message below is still
                    // posted.
                    LogUtils.logError("#007 Could not call remote method.", e);
                }
                ((Handler) obj4).sendEmptyMessageDelayed(610, 2000);
                return;
            default:
                String str = (String) obj4;
                ((RemoteService) obj3).deliver(obj, (String) obj2, str);
                return;
        }

    }
}
