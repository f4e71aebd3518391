/*
 * Binder proxy whose getInterface sends transaction code 20 with a fresh parcel and reads an
 * AdContext from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteServiceProxy extends BinderProxy2
{
	public final AdContext getInterface()
	{
		Parcel request = obtainParcel();
		Parcel reply = transact(request, 20);
		AdContext result = CommonUtils.readAdContext(reply);
		
		return result;
	}
	
	public RemoteServiceProxy(IBinder binder, String str, int code)
	{
		super(binder, str, code);
	}
}
