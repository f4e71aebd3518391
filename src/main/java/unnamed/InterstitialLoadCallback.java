/*
 * Relays interstitial load results. A failure is logged with the error text and the ad unit id,
 * then passed to the loader's onFailed; a success hands the stored loaded ad to the listener.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class InterstitialLoadCallback extends InterstitialCallbackStub {
    public final AdLoadListener adLoader;
    public final LoadedAd loadedAd;
    public final InterstitialAdLoader interstitialManager;

    public InterstitialLoadCallback(final InterstitialAdLoader interstitialManager, final AdLoadListener adLoader, final LoadedAd loadedAd) {
        super();
        this.adLoader = adLoader;
        this.loadedAd = loadedAd;
        this.interstitialManager = interstitialManager;
    }

    @Override
    public final void onAdFailedToLoad(final zze error) {
        // The error's o() value is turned into text only for the warning log; the error object
        // itself goes on to onFailed.
        final String string = error.o().toString();
        final InterstitialAdLoader interstitialManager = this.interstitialManager;
        LogUtils.warn("Failed to load interstitial ad with error: " + string + " for ad unit: " + interstitialManager.request.adUnitId);
        interstitialManager.onFailed(error);
    }

    @Override
    public final void onAdLoaded() {
        this.adLoader.onLoaded(this.loadedAd);
    }
}
