/*
 * Binder proxy in which each call writes its arguments in order into a parcel from the base class
 * and sends it with transaction code 2 or 3, so the remote side must read them in that same order.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy extends BinderProxy2 implements ServiceInterface {
	public ServiceProxy(IBinder remote, String interfaceDesc, int callTransact) {
		super(remote, interfaceDesc, callTransact);
	}

	@Override
	public final void sendName(String name) {
		Parcel data = obtainParcel();
		data.writeString(name);
		transact(data, 2);
		
	}

	@Override
	public final void sendNameAndData(String name, String value, Bundle bundle) {
		Parcel data = obtainParcel();
		data.writeString(name);
		data.writeString(value);
		ParcelUtils.writeBundle(data, bundle);
		transact(data, 3);
	}
}
