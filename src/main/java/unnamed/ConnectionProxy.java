/*
 * Final BinderProxy2 subclass that adds nothing and passes binder, descriptor and code straight to
 * its superclass.
 */
package unnamed;

import android.os.IBinder;

public final class ConnectionProxy extends BinderProxy2 {

    public ConnectionProxy(final IBinder binder, final String descriptor, final int code) {
        super(binder, descriptor, code);
    }
}
