package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

// Writes values into binder parcels.
public class ParcelUtils {
    // a flag for present, then the value
    public static void writeParcelable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    public static void writeStrongInterface(Parcel data, Object value) {
        data.writeStrongBinder(value instanceof IInterface ? ((IInterface) value).asBinder() : null);
    }
}
