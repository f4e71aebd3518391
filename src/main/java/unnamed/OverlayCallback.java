/*
 * A local Binder that keeps an OverlayManager and a listener object. asBinder returns the object
 * itself, so ParcelUtils.writeStrongInterface writes this same binder into a parcel.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// The binder through which the overlay service answers.
public class OverlayCallback extends Binder implements IInterface {
    public final OverlayManager manager;
    public final Object listener;

    public OverlayCallback(OverlayManager manager, Object listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
