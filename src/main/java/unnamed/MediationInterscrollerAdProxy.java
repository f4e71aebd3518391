/*
 * A Binder proxy for the mediation interscroller ad interface, exposing a single remote call.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

final public class MediationInterscrollerAdProxy extends BinderProxy2 implements IInterface {
    public MediationInterscrollerAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd", 3);
    }

    public final ObjectWrapper getInterscrollerView() {
        // Sends transaction code 1 with an empty request parcel and reads the reply back as an
        // ObjectWrapper.
        return CommonUtils.readObjectWrapper(transactAndRead(obtainData(), 1));
    }
}
