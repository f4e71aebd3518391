/*
 * Holds a binder and returns it from asBinder, so the remote object can be passed wherever an
 * IInterface is expected.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteBinderProxy implements RemoteInterface, IInterface {
    public final IBinder remote;

    public RemoteBinderProxy(IBinder remoteParam) {
        this.remote = remoteParam;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
