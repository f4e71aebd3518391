/*
 * Sends each ad call to a remote binder as a single transaction. Each method writes its arguments
 * into a parcel from obtainParcel: the request or message first, then the callback. It then calls
 * transact with a code fixed for that method. The order of writes matters because the receiving
 * side has to read the fields back in that same order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbvk;

public final class AdServiceProxy extends BinderProxy2 implements IAdsAppCallback {
    public AdServiceProxy(IBinder iBinder, final String descriptor, final int code) {
        // The binder, interface descriptor and code are all handed to the base class, which
        // supplies obtainParcel and transact.
        super(iBinder, descriptor, code);
    }

    @Override
    public final void loadAdWithRequest(zzbvk request, AdResponseCallback callback) {
        final Parcel obtainParcel = this.obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, request);
        ParcelUtils.writeCallback(obtainParcel, callback);
        // Transaction code 4 is what tells the receiver this is a load, since showAdWithRequest
        // and sendAdEvent write the same parcel layout.
        this.transact(obtainParcel, 4);
    }

    @Override
    public final void showAdWithRequest(zzbvk request, AdResponseCallback callback) {
        final Parcel obtainParcel = this.obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, request);
        ParcelUtils.writeCallback(obtainParcel, callback);
        this.transact(obtainParcel, 6);
    }

    @Override
    public final void notifyRequestError(String message, AdResponseCallback callback) {
        final Parcel obtainParcel = this.obtainParcel();
        // This call puts a plain string where the other methods put a parcelable request.
        obtainParcel.writeString(message);
        ParcelUtils.writeCallback(obtainParcel, callback);
        this.transact(obtainParcel, 7);
    }

    @Override
    public final void sendAdEvent(zzbvk request, AdResponseCallback callback) {
        final Parcel obtainParcel = this.obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, request);
        ParcelUtils.writeCallback(obtainParcel, callback);
        this.transact(obtainParcel, 5);
    }
}
