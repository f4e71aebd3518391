/*
 * Binder proxy for the Google Play services client telemetry service, passing that interface
 * descriptor and 0 to BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public class TelemetryServiceProxy extends BinderProxy2 {
    public TelemetryServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}
