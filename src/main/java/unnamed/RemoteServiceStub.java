/*
 * A binder proxy that passes the remote binder, name and transaction code to BinderProxy2.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteServiceStub extends BinderProxy2 implements IInterface
{
	public RemoteServiceStub(IBinder remote, String name, int transactionCode) {
		super(remote, name, transactionCode);
	}
}
