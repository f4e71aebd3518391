/*
 * Collects remote items from a RemoteItemService: it calls prepare, then wraps each IBinder from
 * getItemBinders. RemoteExceptions are logged, not thrown. A failed prepare still tries the
 * listing, and a failure partway keeps the items added so far.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderList
{
	public final ArrayList<RemoteItemWrapper> items = new ArrayList<>();
	
	public BinderList(RemoteItemService svcIface)
	{
		try
		{
			svcIface.prepare();
		}
		catch (RemoteException e)
		{
			LogUtils.logError("", e);
		}
		
		try
		{
			for (Object entry : svcIface.getItemBinders())
			{
				RemoteItem item = null;
				
				// Entries that are not IBinders, and binders that yield no interface, are skipped.
				if (entry instanceof IBinder) item = RemoteItemStub.asInterface((IBinder)entry);
				
				if (item != null) items.add(new RemoteItemWrapper(item));
			}
		}
		catch (RemoteException e)
		{
			LogUtils.logError("", e);
		}
	}
	
	public BinderList() {}
}
