/*
 * Ad callback that overrides each listed event (load, load failure, open, close, impression, load
 * error, click) with an empty body, so every such event is ignored.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class EmptyAdListener extends RewardedAdCallbackStub {
    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdFailedToLoad(int i) {
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdImpression(AdMetadata adMetadata) {
    }

    @Override
    public final void onAdLoadError(zze adError) {
    }

    @Override
    public final void onAdClicked() {
    }
}
