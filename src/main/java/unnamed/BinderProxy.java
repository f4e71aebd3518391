/*
 * Concrete proxy that hands its binder, target class name and transaction code to its base.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BinderProxy2 implements IRemoteService {

	public BinderProxy(IBinder original, String targetClass, int transactionCode) {
		super(original, targetClass, transactionCode);
	}

}
