/*
 * Declares a binder interface for loading and showing ads. Every load method takes an ad unit id,
 * the calling package and a zzm request. Most also take an AdContext, a listener for that ad
 * format and an AdapterCallback. The same interface also shows loaded ads, collects signals into a
 * SignalCallback and reports version info and the video controller.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzbrs;

public interface AdLoaderService extends IInterface {
  /**
   * Banner and interscroller loads are the only loads that also take a zzs ad size.
   */
  void loadBannerAd(
       String adUnitId,
       String callingPackage,
       zzm adRequest,
       AdContext context,
       AdLoadListener listener,
       AdapterCallback adapterCallback,
     zzs adSize);

  void loadInterscrollerAd(
       String adUnitId,
       String callingPackage,
       zzm adRequest,
       AdContext context,
       AdLoadListener listener,
       AdapterCallback adapterCallback,
     zzs adSize);

  /**
   * Rewarded interstitial and rewarded loads both report through an AdResultListener.
   */
  void loadRewardedInterstitialAd(
       String adUnitId,
       String callingPackage,
       zzm adRequest,
       AdContext context,
       AdResultListener listener,
       AdapterCallback adapterCallback);

  /**
   * Takes the AdContext used for loading and returns a boolean result; showFullScreenAd has the
   * same shape.
   */
  boolean showAd(AdContext adLoader);

  /**
   * Takes two Bundles and a zzs size, and hands results to the given SignalCallback instead of
   * returning them.
   */
  void collectSignals(
       AdContext context,
       String callingPackage,
       Bundle bundle1,
       Bundle bundle2,
       zzs adSize,
       SignalCallback signalCallback);

  boolean showFullScreenAd(AdContext adLoader);

  void loadInterstitialAd(
       String adUnitId,
       String callingPackage,
       zzm adRequest,
       AdContext context,
       AdEventCallback adEventCallback,
       AdapterCallback adapterCallback);

  void loadRewardedAd(
       String adUnitId,
       String callingPackage,
       zzm adRequest,
       AdContext context,
       AdResultListener listener,
       AdapterCallback adapterCallback);

  AdVideoController getVideoController();

  void setAdUnit(String adUnitId);

  /**
   * Both version getters return the same zzbrs type.
   */
  zzbrs getSdkVersionInfo();

  zzbrs getVersionInfo();

  boolean isReady(ObjectWrapper attachableHolder);

  void loadAppOpenAd(
       String adUnitId,
       String callingPackage,
       zzm adRequest,
       AdContext context,
       ProxyInterface listener,
       AdapterCallback adapterCallback);

  /**
   * Takes an ObjectWrapper where the other loads take an AdContext, and reports to an
   * AdStateListener.
   */
  void loadWithWrapper(
       String adUnitId,
       String callingPackage,
       zzm adRequest,
       ObjectWrapper attachableHolder,
       AdStateListener listener,
       AdapterCallback adapterCallback);

  /**
   * The only load that takes zzbfl native options.
   */
  void loadNativeAd(
       String adUnitId,
       String callingPackage,
       zzm adRequest,
       AdContext context,
       IAdRequestCallback iAdRequestCallback,
       AdapterCallback adapterCallback,
       zzbfl nativeOptions);
}
