/*
 * Binder proxy for an offline-utilities interface. Each method obtains a parcel, writes its
 * arguments in a fixed order and passes it to transact with its own code: 1 starts an activity
 * from an intent, 3 signals finished, 4 releases a wrapper, 5 carries a permissions result and 6
 * queues an offline event. Parcels are read positionally, so changing a write order or a code
 * breaks decoding on the receiving side.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.offline.buffering.zza;

public final class OfflineUtilsProxy extends BinderProxy2 implements IOfflineServiceCallback {
    public OfflineUtilsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.offline.IOfflineUtils", 3);
    }

    @Override
    public final void startActivityFromIntent(Intent intent) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, intent);
        transact(obtainParcel, 1);
    }

    @Override
    public final void queueOfflineEvent(WrappedObject wrappedObject, zza offlineData) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeWrapper(obtainParcel, wrappedObject);
        ParcelUtils.writeParcelable(obtainParcel, offlineData);
        transact(obtainParcel, 6);
    }

    @Override
    public final void onFinished() {
        transact(obtainParcel(), 3);
    }

    @Override
    public final void onPermissionsResult(String[] permissions, int[] results, WrappedObject wrappedObject) {
        // Both arrays go in through the Parcel's length-prefixed array writers, ahead of the
        // wrapper.
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeStringArray(permissions);
        obtainParcel.writeIntArray(results);
        ParcelUtils.writeWrapper(obtainParcel, wrappedObject);
        transact(obtainParcel, 5);
    }

    @Override
    public final void releaseWrapper(WrappedObject wrappedObject) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeWrapper(obtainParcel, wrappedObject);
        transact(obtainParcel, 4);
    }
}
