/*
 * Implements OverlayService by passing the remote binder, descriptor and code on to BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public class OverlayServiceProxy extends BinderProxy2 implements OverlayService {
    public OverlayServiceProxy(IBinder remote, String descriptor, int code) {
        super(remote, descriptor, code);
    }
}
