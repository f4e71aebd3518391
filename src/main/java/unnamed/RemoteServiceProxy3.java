/*
 * yd3 binder proxy that forwards its binder, category name and version to BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy3 extends BinderProxy2 implements yd3 {
    public RemoteServiceProxy3(IBinder proxy, String categoryName, int version) {
        super(proxy, categoryName, version);
    }
}
