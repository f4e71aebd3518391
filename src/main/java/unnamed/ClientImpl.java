/*
 * Passes the remote binder and the caller's descriptor to BinderProxy2, with 0 as the third
 * argument.
 */
package unnamed;

import android.os.IBinder;

public class ClientImpl extends BinderProxy2 {
    public ClientImpl(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }
}
