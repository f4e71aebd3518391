/*
 * A BinderProxy2 over a remote binder, fixed to the compliance-service interface descriptor with 0
 * as the third argument.
 */
package unnamed;

import android.os.IBinder;

public class ComplianceServiceProxy extends BinderProxy2 {
    public ComplianceServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.IComplianceService", 0);
    }
}
