/*
 * Sends one call to a bound remote service, carrying an activity and a timestamp. Each instance is
 * a RemoteTask built from a callbacks holder whose host is a ServiceHost. execute reads that
 * host's service, wraps the activity as a binder interface, writes it and then the inherited
 * timestamp into a request parcel, and transacts it. The variant fixed at construction only picks
 * the transaction code, so every branch sends the same payload shape.
 */
package unnamed;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

public final class ActivityRemoteCall extends RemoteTask {
    /**
     * Selects the transaction code: 0 sends 25, 1 sends 30, 2 sends 29, 3 sends 26, and any other
     * value sends 28.
     */
    public final int variant;
    public final ActivityCallbacks holder;
    public final Activity activity;

    public ActivityRemoteCall(ActivityCallbacks holder, Activity activity, int variant) {
        // The holder's host must be a ServiceHost, or this cast throws ClassCastException; the
        // true flag is passed to RemoteTask unchanged.
        super((ServiceHost) holder.host, true);
        this.variant = variant;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        switch (variant) {
            case 0: {
                // The service is read when the task executes, not at construction, so it must be
                // set by then; the not-null check runs before any parcel is obtained.
                RemoteService service = ((ServiceHost) holder.host).service;
                Checks.checkNotNull(service);
                ObjectWrapper wrapper = new ObjectWrapper(activity);
                long timestamp = this.timestamp;
                // The stored service must be the concrete RemoteProxy type for this cast to
                // succeed.
                RemoteProxy proxy = (RemoteProxy) service;
                Parcel parcel = proxy.obtainRequest();
                // The payload puts the interface first and the timestamp second, in the same order
                // in every branch.
                ParcelHelper.writeInterface(parcel, wrapper);
                parcel.writeLong(timestamp);
                proxy.transact(parcel, 25);
                return;
            }
            case 1: {
                RemoteService service = ((ServiceHost) holder.host).service;
                Checks.checkNotNull(service);
                ObjectWrapper wrapper = new ObjectWrapper(activity);
                long timestamp = this.timestamp;
                RemoteProxy proxy = (RemoteProxy) service;
                Parcel parcel = proxy.obtainRequest();
                ParcelHelper.writeInterface(parcel, wrapper);
                parcel.writeLong(timestamp);
                proxy.transact(parcel, 30);
                return;
            }
            case 2: {
                RemoteService service = ((ServiceHost) holder.host).service;
                Checks.checkNotNull(service);
                ObjectWrapper wrapper = new ObjectWrapper(activity);
                long timestamp = this.timestamp;
                RemoteProxy proxy = (RemoteProxy) service;
                Parcel parcel = proxy.obtainRequest();
                ParcelHelper.writeInterface(parcel, wrapper);
                parcel.writeLong(timestamp);
                proxy.transact(parcel, 29);
                return;
            }
            case 3: {
                RemoteService service = ((ServiceHost) holder.host).service;
                Checks.checkNotNull(service);
                ObjectWrapper wrapper = new ObjectWrapper(activity);
                long timestamp = this.timestamp;
                RemoteProxy proxy = (RemoteProxy) service;
                Parcel parcel = proxy.obtainRequest();
                ParcelHelper.writeInterface(parcel, wrapper);
                parcel.writeLong(timestamp);
                proxy.transact(parcel, 26);
                return;
            }
            default: {
                RemoteService service = ((ServiceHost) holder.host).service;
                Checks.checkNotNull(service);
                ObjectWrapper wrapper = new ObjectWrapper(activity);
                long timestamp = this.timestamp;
                RemoteProxy proxy = (RemoteProxy) service;
                Parcel parcel = proxy.obtainRequest();
                ParcelHelper.writeInterface(parcel, wrapper);
                parcel.writeLong(timestamp);
                proxy.transact(parcel, 28);
                return;
            }
        }
    }
}
