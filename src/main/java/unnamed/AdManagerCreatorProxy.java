/*
 * Client-side binder proxy that asks a remote ad-manager creator service for a new ad manager. It
 * packs the arguments into a parcel, sends them, and returns the binder that the service sends
 * back.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzs;

public final class AdManagerCreatorProxy extends BinderProxy2 {
  public AdManagerCreatorProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 3);
  }

  public final IBinder newAdManager(ObjectWrapper objectWrapper, zzs adSize, String string, AdConfigService adConfig, int i) {
    // The arguments are written in the fixed order that the remote side reads them, so reordering
    // these writes corrupts the call.
    Parcel data = obtainParcel();
    ParcelUtils.writeBinder(data, objectWrapper);
    ParcelUtils.writeParcelable(data, adSize);
    data.writeString(string);
    ParcelUtils.writeBinder(data, adConfig);
    data.writeInt(244410000);
    data.writeInt(i);
    Parcel reply = transact(data, 2);
    IBinder strongBinder = reply.readStrongBinder();
    reply.recycle();
    return strongBinder;
  }
}
