/*
 * Sends one event over a binder: sendEvent writes the object into a fresh data parcel from
 * obtainData and issues transaction code 4 through the base class.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class ParcelProxy extends BinderProxyBase implements ProxyInterface {
    public ParcelProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }

    @Override
    public final void sendEvent(zze zzeVar) {
        Parcel parcel = obtainData();
        ParcelHelper.writeTyped(parcel, zzeVar);
        sendTransaction(parcel, 4);
    }
}
