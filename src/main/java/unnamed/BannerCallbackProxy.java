/*
 * Client-side binder proxy for a remote banner callback interface. onBannerResult writes the
 * result into a fresh request parcel and sends it through the proxy to the remote binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class BannerCallbackProxy extends BinderProxy2 implements AdLoadListener {
    public BannerCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback", 3);
    }

    @Override
    public final void onBannerResult(zze result) {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, result);
        sendRequest(parcel, 3);
    }
}
