/*
 * List of TrackGroup objects with value equality. The constructor copies the groups and logs,
 * without throwing, each identical pair it finds; the hash code is computed once and then cached.
 */
package unnamed;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
    public int cachedHashCode;
    public final ColorDefaults trackGroups;
    public final int length;

    static {
        Integer.toString(0, 36);
    }

    public TrackGroupArray(TrackGroup... trackGroupArr) {
        this.trackGroups = ColorInfo.copyOf(trackGroupArr);
        this.length = trackGroupArr.length;
        int i = 0;
        // Compares every pair once: for groups a, b, a only pair (0, 2) matches, so one error is
        // logged and construction continues.
        while (i < this.trackGroups.size) {
            int i2 = i + 1;
            for (int i3 = i2; i3 < this.trackGroups.size; i3++) {
                if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(i3))) {
                    PlayerLog.error("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
            i = i2;
        }
    }

    public final TrackGroup getTrackGroup(int i) {
        return (TrackGroup) this.trackGroups.get(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray trackGroupArray = (TrackGroupArray) obj;
        // Equality needs the same length and equal copied group lists.
        return this.length == trackGroupArray.length && this.trackGroups.equals(trackGroupArray.trackGroups);
    }

    @Override
    public final int hashCode() {
        // 0 marks a hash not yet computed, so an array whose real hash is 0 recomputes it on every
        // call.
        int i = this.cachedHashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = this.trackGroups.hashCode();
        this.cachedHashCode = hashCode;
        return hashCode;
    }
}
