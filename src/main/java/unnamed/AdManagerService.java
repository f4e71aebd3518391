/*
 * Declares the binder-facing operations of an ad loader. Callers register listeners, a correlator
 * and option objects through the setters and addCustomAdListener, then start a request with
 * loadAd, which takes a load listener and a zzs configuration. getAdMetadata returns a binder for
 * the ad's metadata.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzblz;

public interface AdManagerService extends IInterface {
    /**
     * Registers the custom-ad listener and its click listener together under one key string.
     */
    void addCustomAdListener(final String key, final CustomAdListenerBinder listener, final CustomClickListenerBinder clickListener);

    AdMetadataBinder getAdMetadata();

    void loadAd(final AdLoadListenerBinder listener, final zzs config);

    void setAdClickListener(final AdClickListenerBinder listener);

    void setAdListener(final AdListenerBinder listener);

    void setAppEventListener(final AppEventListenerBinder listener);

    void setCorrelator(final CorrelatorBinder correlator);

    void setFullScreenContentCallback(final FullScreenContentCallbackBinder callback);

    void setManagerAdViewOptions(final AdManagerAdViewOptions options);

    void setNativeAdOptions(final zzbfl options);

    void setOnCustomRenderedAdListener(final CustomRenderedAdListenerBinder listener);

    void setPublisherAdViewOptions(final PublisherAdViewOptions options);

    void setVideoOptions(final zzblz options);
}
