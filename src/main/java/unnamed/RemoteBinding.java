package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * A loaded interstitial ad together with the binder of its remote side.
 */
public abstract class RemoteBinding extends InterstitialAd {
    public RemoteBinder binder;
}
