/*
 * Pairs an int tag array with a value array and an immutable flag, and offers one shared empty
 * instance. Equality ignores contents: any two instances are equal and share one constant hash,
 * which keeps equals and hashCode consistent.
 */
package unnamed;

public final class TaggedFieldSet {

    public static final TaggedFieldSet EMPTY = new TaggedFieldSet(new int[0], new Object[0], false);

    public final int[] tags;
    public final Object[] values;

    public boolean immutable;
    public int memoizedHashCode = -1;

    /**
     * The arrays are stored as given, not copied.
     */
    public TaggedFieldSet(final int[] tags, final Object[] values, final boolean immutable) {
        this.tags = tags;
        this.values = values;
        this.immutable = immutable;
    }

    @Override
    public final boolean equals(final Object obj) {
        if(this == obj)
            return true;
        if(obj == null)
            return false;
        if(!(obj instanceof TaggedFieldSet))
            return false;
        final TaggedFieldSet other = (TaggedFieldSet) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 506991;
    }

}
