/*
 * BinderProxy2 subclass that passes its IBinder, string and int to the superclass.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderHandle extends BinderProxy2 {
    public RemoteBinderHandle(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
