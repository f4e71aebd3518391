/*
 * Binder proxy whose getDeviceInfo sends a new request with transaction code 20 and wraps the
 * reply as an AdContext.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy2 extends BinderProxy {
    public RemoteServiceProxy2(IBinder remote, String descr, int code) {
        super(remote, descr, code);
    }

    public final AdContext getDeviceInfo() {
        return AdContextAdapter.wrap(this.transactAndRead(this.newRequest(), 20));
    }
}
