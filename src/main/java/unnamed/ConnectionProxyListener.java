/*
 * Final BinderProxy2 subclass, also typed as ProxyCallbackInterface, that passes binder,
 * descriptor and code unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class ConnectionProxyListener extends BinderProxy2 implements ProxyCallbackInterface {

    public ConnectionProxyListener(final IBinder binder, final String descriptor, final int code) {
        super(binder, descriptor, code);
    }
}
