/*
 * Binder stub base for a callback interface. asInterface returns null for a null binder, and the
 * local object when it already implements the interface. Otherwise it returns a BinderProxy that
 * wraps the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class UpdateUrlsCallbackStub extends BinderStub implements UpdateUrlsCallback
{
	public static UpdateUrlsCallback asInterface(IBinder binder)
	{
		if(binder == null)
		{
			return null;
		}
		else
		{
			IInterface localIInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
			return (localIInterface instanceof UpdateUrlsCallback) ? (UpdateUrlsCallback) localIInterface : new BinderProxy(binder, "com.google.android.gms.ads.internal.query.IUpdateUrlsCallback", 3);
		}
	}
	
	protected UpdateUrlsCallbackStub()
	{
		super(null);
	}
}
