/*
 * Mobile ads service that accepts every setting without effect. Setters are empty, and queries
 * return fixed values: volume 1.0, no adapter statuses, not test mode and an empty version string.
 * Only setManager keeps state, and an initialization attempt logs an error and posts an
 * InitRunnable to the main handler.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzfv;

import java.util.Collections;
import java.util.List;

public final class StubAdService extends MobileAdsServiceBase {

    /**
     * Stored by setManager but not read by any method in this class; it starts as null.
     */
    public SettingsManager manager;

    @Override
    public final void setAppId(String string) {
    }

    @Override
    public final void setAdContext(DynamicObjectWrapper obj, String str) {
    }

    @Override
    public final void onRequestConfigured(zzfv config) {
    }

    @Override
    public final void setMuted(boolean z) {
    }

    @Override
    public final void setManager(SettingsManager manager) {
        this.manager = manager;
    }

    @Override
    public final List getAdapterStatuses() {
        return Collections.emptyList();
    }

    @Override
    public final void setUserAgent(String str) {
    }

    @Override
    public final void retryInitialization() {
        LogUtils.logError("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // Posts the runnable instead of running it inline, so the InitRunnable with kind 14 runs
        // later on the main handler's thread, after this call returns.
        MainHandlerHolder.handler.post(new InitRunnable(14, this));
    }

    @Override
    public final float getVolume() {
        return 1.0f;
    }

    @Override
    public final void loadAd(DynamicObjectWrapper wrapper, String str) {
    }

    @Override
    public final void setRewardListener(RewardItemData rewardItemData) {
    }

    @Override
    public final boolean isTestMode() {
        return false;
    }

    @Override
    public final void setAdListener(AdConfigService adConfigService) {
    }

    @Override
    public final String getVersionString() {
        return "";
    }

    @Override
    public final void setVolumeLevel(float f) {
    }

    @Override
    public final void setAppMuted(boolean z) {
    }

    @Override
    public final void setTestDeviceId(String str) {
    }

    @Override
    public final void stop() {
    }
}
