/*
 * Ad loader for the case where full services are unavailable. It reports no adapter class or
 * response info and is never loading, and each load only logs a notice and posts an InitRunnable
 * of kind 12 to the main handler.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzm;

public final class LiteVersionClient extends AdLoaderBase {
    public final AdServiceStub callback;

    public LiteVersionClient(AdServiceStub adServiceStub) {
        this.callback = adServiceStub;
    }

    @Override
    public final String getAdapterClassName() {
        return null;
    }

    @Override
    public final String getResponseInfo() {
        return null;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final void loadAds(zzm request, int i) {
        LogUtils.logMessage("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        MainHandlerHolder.handler.post(new InitRunnable(12, this));
    }

    @Override
    public final void loadAd(zzm request) {
        // A single-ad load delegates to loadAds with a count of 1.
        loadAds(request, 1);
    }
}
