/*
 * An abstract slot that refers to one Format of a TrackGroup by position. It reads that format
 * into node once, at construction; subclasses decide merging and measuring.
 */
package unnamed;

public abstract class LayoutSlot {
    public final int index;
    public final TrackGroup owner;
    public final int slot;
    public final Format node;


    public LayoutSlot(int i, TrackGroup trackGroup, int i2) {
        this.index = i;
        this.owner = trackGroup;
        this.slot = i2;
        this.node = trackGroup.formats[i2];
    }

    public abstract boolean canMerge(LayoutSlot other);

    public abstract int measure();
}
