/*
 * Declares the binder-style callbacks an ad source uses to report lifecycle events. Most of them
 * carry the AdContext concerned, and a failure can be reported with or without an int code.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbwi;

public interface AdEventListener extends IInterface {
    void onAdFetched(AdContext wrapper, zzbwi com_google_android_gms_internal_ads_zzbwi);
    void onAdOpened();
    void onAdClosed(AdContext wrapper);
    void onAdClicked(AdContext wrapper);
    void onAdImpression(AdContext wrapper);
    void onAdLeftApp();
    void onAdFailed(AdContext wrapper);
    void onAdFailedWithCode(AdContext wrapper, int i);
    void onAdCompleted(AdContext wrapper);
    void onAdReady(AdContext wrapper);
    void onAdDestroyed(AdContext wrapper);
}
