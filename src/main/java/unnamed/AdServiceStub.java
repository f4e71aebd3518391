/*
 * Implements the AdBuilderBase hooks as a builder that keeps only the ad callback: every setter
 * except setAdCallback discards its argument. build passes this builder, callback included, to a
 * new LiteVersionClient.
 */
package unnamed;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzblz;

public final class AdServiceStub extends AdBuilderBase {
    /**
     * Set only by setAdCallback and null until that is called; it is public, so code holding this
     * builder reads it directly.
     */
    public AdCallback adCallback;

    @Override
    public final AdLoaderHandle build() {
        // Each call creates a new client; nothing built earlier is cached or reused.
        return new LiteVersionClient(this);
    }

    @Override
    public final void setSizedAdPresenter(SizedAdPresenter presenter, zzs size) {
    }

    @Override
    public final void setAdAppListener(AdAppListener listener) {
    }

    @Override
    public final void setMediaOptions(zzblz options) {
    }

    @Override
    public final void addCustomFormat(String formatId, CustomFormatListener formatListener, CustomClickListener clickListener) {
    }

    @Override
    public final void setAdPresenter(AdPresenter presenter) {
    }

    @Override
    public final void setAdCallback(AdCallback callback) {
        this.adCallback = callback;
    }

    @Override
    public final void setAdRenderer(AdRenderer renderer) {
    }

    @Override
    public final void setPublisherAdViewOptions(PublisherAdViewOptions publisherAdViewOptions) {
    }

    @Override
    public final void setAdManagerAdViewOptions(AdManagerAdViewOptions adManagerAdViewOptions) {
    }

    @Override
    public final void setCorrelationSource(AdCorrelationSource source) {
    }

    @Override
    public final void setAdLoadListener(AdLoadListener listener) {
    }

    @Override
    public final void setFormatOptions(zzbfl options) {
    }
}
