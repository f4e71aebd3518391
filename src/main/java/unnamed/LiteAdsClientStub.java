/*
 * Ad service implementation that does no ad work. Getters return an empty Bundle, an empty string,
 * false or null, and the setters and show calls do nothing. Each of the two load methods logs a
 * warning that Google Play services is missing or out of date, then posts an InitRunnable built
 * with 17 and the callback to the main thread handler.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.zzbxd;

public final class LiteAdsClientStub extends AdServiceStub {
    @Override
    public final Bundle getAdMetadata() {
        return new Bundle();
    }

    @Override
    public final String getMediationAdapterClassName() {
        return "";
    }

    @Override
    public final void setImmersiveMode(boolean z) {
    }

    @Override
    public final ResponseInfoBinder getResponseInfo() {
        // Returns null rather than an empty object, so callers of getResponseInfo and
        // getAdapterCreator must handle null.
        return null;
    }

    @Override
    public final void setAdClickListener(AdClickListenerBinder adClickListener) {
    }

    @Override
    public final void setFullScreenCallback(FullScreenCallbackBinder fullScreenCallback) {
    }

    @Override
    public final void loadAd(zzm request, LoadCallbackBinder callback) {
        LogUtils.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The callback is only reached through a post to MainThread.handler, so it runs later from
        // the handler's queue, not within this call.
        MainThread.handler.post(new InitRunnable(17, callback));
    }

    @Override
    public final void loadInterstitialAd(zzm request, LoadCallbackBinder callback) {
        LogUtils.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        MainThread.handler.post(new InitRunnable(17, callback));
    }

    @Override
    public final void setVideoOptions(VideoOptionsData videoOptions) {
    }

    @Override
    public final void show(ObjectWrapperBinder objectWrapper) {
    }

    @Override
    public final void show(ObjectWrapperBinder objectWrapper, boolean z) {
    }

    @Override
    public final void setAppEventListener(AppEventListenerBinder appEventListener) {
    }

    @Override
    public final void setServerSideVerificationOptions(zzbxd options) {
    }

    @Override
    public final boolean isLoaded() {
        // Always false, since neither load method here ever produces an ad.
        return false;
    }

    @Override
    public final AdapterCreatorBinder getAdapterCreator() {
        return null;
    }
}
