/*
 * Play services client that binds to the GASS service. The base class receives 116 and the
 * connection callbacks, and this class supplies the start action, the service descriptor, the
 * caller's client version and the conversion from a binder into a GassServiceProxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class GassClient extends GmsClientBase {
    public final int clientVersion;

    public GassClient(int i, ConnectionCallbackHandler connectionCallbacks, ConnectionFailedListener connectionFailedListener, Context context, Looper looper) {
        super(116, connectionCallbacks, connectionFailedListener, context, looper);
        this.clientVersion = i;
    }

    /**
     * Returns the version given to the constructor, unchanged.
     */
    @Override
    public final int getClientVersion() {
        return this.clientVersion;
    }

    @Override
    public final String getStartAction() {
        return "com.google.android.gms.gass.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.gass.internal.IGassService";
    }

    /**
     * A null binder yields null. A binder in the same process may already expose a
     * GassServiceProxy, which is reused; otherwise the binder is wrapped in a new proxy with the
     * same descriptor.
     */
    @Override
    public final IInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.gass.internal.IGassService");
        if (queryLocalInterface instanceof GassServiceProxy) {
            return (GassServiceProxy) queryLocalInterface;
        }
        return new GassServiceProxy(iBinder, "com.google.android.gms.gass.internal.IGassService", 3);
    }
}
