/*
 * Wraps a SparseBooleanArray so that two instances compare and hash by its contents. From SDK
 * level 24, read from AndroidVersion.sdkInt, it uses the array's own equals and hashCode. Below
 * that level it compares sizes and then keys in index order, ignoring the stored booleans. keyAt
 * checks the index against the size before reading.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class BooleanKeySet {
    public final SparseBooleanArray array;

    public BooleanKeySet(SparseBooleanArray sparseBooleanArray) {
        this.array = sparseBooleanArray;
    }

    public final int keyAt(int i) {
        SparseBooleanArray sparseBooleanArray = this.array;
        Checks.checkIndex(i, sparseBooleanArray.size());
        return sparseBooleanArray.keyAt(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanKeySet)) {
            return false;
        }
        BooleanKeySet other = (BooleanKeySet) obj;
        SparseBooleanArray sparseBooleanArray = other.array;
        int i = AndroidVersion.sdkInt;
        SparseBooleanArray sparseBooleanArray2 = this.array;
        if (i >= 24) {
            return sparseBooleanArray2.equals(sparseBooleanArray);
        }
        if (sparseBooleanArray2.size() != sparseBooleanArray.size()) {
            return false;
        }
        for (int i2 = 0; i2 < sparseBooleanArray2.size(); i2++) {
            if (keyAt(i2) != other.keyAt(i2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = AndroidVersion.sdkInt;
        SparseBooleanArray sparseBooleanArray = this.array;
        // The fallback hash starts at the size and folds in each key: keys 3 and 7 give 2*31+3 =
        // 65, then 65*31+7 = 2022.
        if (i < 24) {
            int size = sparseBooleanArray.size();
            for (int i2 = 0; i2 < sparseBooleanArray.size(); i2++) {
                size = (size * 31) + keyAt(i2);
            }
            return size;
        }
        return sparseBooleanArray.hashCode();
    }
}
