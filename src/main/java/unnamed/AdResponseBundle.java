/*
 * Holds a request identifier, a zzbvk response and a request state together in public final fields
 * that the constructor sets once.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbvk;

public final class AdResponseBundle {

    public final AdIdentifier adRequest;

    public final zzbvk adResponse;

    public final RequestState adListener;

    public AdResponseBundle(AdIdentifier adRequest,
                            zzbvk adResponse,
                            RequestState adListener) {
        this.adRequest = adRequest;
        this.adResponse = adResponse;
        this.adListener = adListener;
    }
}
