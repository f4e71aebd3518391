/*
 * Placeholder ad manager binder that loads nothing. Every getter returns null, false or an empty
 * Bundle, and every setter and action except setAdListener and loadAd ignores its input. loadAd
 * logs a warning about the Google Play services requirement, posts an InitRunnable to the main
 * handler and reports false.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.ads.internal.client.zzy;

public final class StubAdManager extends AdManagerBinderStub {

    /**
     * Set only by setAdListener; getAdListener does not return it, so the stored value can be read
     * only through this field.
     */
    public AdListenerBinder listener;

    @Override
    public final void notifyShown() {
    }

    @Override
    public final zzs getAdSize() {
        return null;
    }

    @Override
    public final void setAdSize(zzs size) {
    }

    /**
     * Returns false right away. The posted InitRunnable receives this instance with code 13 and
     * runs later through MainHandlerHolder.handler, where it can reach the stored listener.
     */
    @Override
    public final boolean loadAd(zzm request) {
        LogUtils.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        MainHandlerHolder.handler.post(new InitRunnable(13, this));
        return false;
    }

    @Override
    public final VideoControllerBinder getVideoController() {
        return null;
    }

    @Override
    public final void setAdListener(AdListenerBinder adListener) {
        this.listener = adListener;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void setImmersiveMode(boolean z) {
    }

    @Override
    public final void setManualImpressionsEnabled(boolean z) {
    }

    @Override
    public final AppEventListenerBinder getAppEventListener() {
        return null;
    }

    @Override
    public final void setAppEventListener(AppEventListenerBinder appEventListener) {
    }

    @Override
    public final void setPurchaseListener(PurchaseListenerBinder purchaseListener) {

    }

    @Override
    public final String getResponseId() {
        return null;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final void recordManualImpression() {
    }

    @Override
    public final void setAdMetadataListener(AdMetadataListenerBinder metadataListener) {
    }

    @Override
    public final void setRewardListener(RewardListenerBinder rewardListener) {
    }

    @Override
    public final ResponseInfoBinder getResponseInfo() {
        return null;
    }

    @Override
    public final void setAdDesign(zzga design) {
    }

    /**
     * Returns a fresh empty Bundle rather than null, so callers can read from it without a null
     * check.
     */
    @Override
    public final Bundle getAdMetadata() {
        return new Bundle();
    }

    @Override
    public final void stopVideo() {
    }

    /**
     * Unlike loadAd, this variant posts nothing and logs nothing.
     */
    @Override
    public final void loadAdWithCallback(zzm request, LoadCallbackBinder callback) {
    }

    @Override
    public final void setFullScreenCallback(FullScreenCallbackBinder fullScreenCallback) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void showInterstitial() {
    }

    @Override
    public final AdContext getAdFrame() {
        return null;
    }

    @Override
    public final void setPaidEventListener(PaidEventListenerBinder paidEventListener) {
    }

    @Override
    public final void setAdFrame(AdContext rv) {

    }

    @Override
    public final void setCorrelator(CorrelatorBinder correlator) {

    }

    @Override
    public final void setVideoOptions(zzy options) {

    }

    /**
     * Returns null even after setAdListener has stored a listener.
     */
    @Override
    public final AdListenerBinder getAdListener() {
        return null;
    }

    @Override
    public final void destroy() {

    }

    @Override
    public final void stopLoading() {
    }

    @Override
    public final void setClickListener(ClickListenerBinder clickListener) {
    }

    /**
     * isReady, isLoading and isShowing all report false, in line with a manager that never loads
     * an ad.
     */
    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void showVideo() {
    }

    @Override
    public final void reload() {
    }

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final boolean isShowing() {
        return false;
    }

    @Override
    public final String getMediationAdapterClassName() {
        return null;
    }

}
