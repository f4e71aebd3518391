/*
 * Client-side binder proxy under a mediation native-callback interface descriptor. It forwards
 * onAdMetadata by writing the info parcelable into a parcel and sending it as transaction code 3.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class NativeCallbackProxy extends BinderProxy2 implements IAdRequestCallback {
    public NativeCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback", 3);
    }

    @Override
    public final void onAdMetadata(zze info) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, info);
        transact(obtainParcel, 3);
    }
}
