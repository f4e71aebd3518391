/*
 * Client-side binder proxy that forwards an ad event to a remote service by writing the error
 * object into a parcel and sending it as transaction code 4.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class AdsServiceProxy extends BinderProxy2 implements AdEventCallback {
    public AdsServiceProxy(IBinder binder, String descriptor, int transactionCode) {
        super(binder, descriptor, transactionCode);
    }

    @Override
    public final void onAdLoaded(zze error) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, error);
        dispatch(parcel, 4);
    }
}
