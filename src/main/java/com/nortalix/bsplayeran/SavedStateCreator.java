/*
 * Rebuilds a TwoWayView.SavedState from a parcel. The constructor reads the parent state first,
 * then the ids, view offset, position, height, checked count and checked-position map are read in
 * a fixed order. Last comes a count followed by that many (long id, int value) pairs. The order
 * must match the order in which the parcel was written.
 */
package com.nortalix.bsplayeran;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.LongKeyedArray;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        TwoWayView.SavedState savedState = new TwoWayView.SavedState(parcel);

        savedState.selectedId = parcel.readLong();
        savedState.firstId = parcel.readLong();
        TwoWayView.SavedState ns = savedState;
        ns.viewStart = parcel.readInt();
        ns.position = parcel.readInt();
        ns.height = parcel.readInt();
        ns.checkedItemCount = parcel.readInt();
        ns.checkState = parcel.readSparseBooleanArray();
        int count = parcel.readInt();
        // A count of zero or less leaves checkIdState as the constructor left it.
        if ( count > 0 ) {
            ns.checkIdState = new LongKeyedArray();
            for(int i=0; i < count; ++i ) {
                long k = parcel.readLong();
                int v = parcel.readInt();
                ns.checkIdState.put(k, v);
            }
        }

        return ns;
    }
    @Override
    public final Object[] newArray(int n ) {
        // Called by the Parcelable framework when it needs an array of saved states.
        return new TwoWayView.SavedState[n];
    }
}
