/*
 * Wraps an index mapping and pairs it with a group's format table. Position, selection and length
 * queries go to the inner mapping, while format queries turn the inner mapping's index into an
 * entry of table.formats. Equality and hashing use both parts.
 */
package unnamed;

public final class MappedTrackGroup implements IndexMapping {
    public final IndexMapping inner;
    public final TrackGroupInfo table;

    public MappedTrackGroup(IndexMapping inner, TrackGroupInfo table) {
        this.inner = inner;
        this.table = table;
    }

    @Override
    public final int indexInGroup(int outerPos) {
        return inner.indexInGroup(outerPos);
    }

    @Override
    public final int indexOf(int res) {
        return inner.indexOf(res);
    }

    @Override
    public final TrackFormat selectedFormat() {
        int i = inner.selectedIndexInGroup();
        // The inner selected index must lie within table.formats, or an
        // ArrayIndexOutOfBoundsException is thrown.
        return table.formats[i];
    }

    @Override
    public final int selectedIndexInGroup() {
        return inner.selectedIndexInGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MappedTrackGroup) {
                MappedTrackGroup br = (MappedTrackGroup) other;
                return inner.equals(br.inner) && table.equals(br.table);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final TrackGroupInfo group() {
        return table;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times (table hash + 527) plus the inner hash; a table hash of 0 gives
        // 16337 plus the inner hash.
        int result = (table.hashCode() + 527) * 31;
        return result + inner.hashCode();
    }

    @Override
    public final int length() {
        return inner.length();
    }

    @Override
    public final TrackFormat formatAt(int outerIndex) {
        // The outer index is first mapped to a position in the group, then looked up in the table.
        int index = inner.indexInGroup(outerIndex);
        return table.formats[index];
    }
}
