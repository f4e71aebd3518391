/*
 * Encodes and decodes a counted array of ArrayElement objects in NDR form. An aligned count and a
 * referent marker go in the main stream. After a repeated count, the element data go to the
 * stream's deferred stream, into a block of count times four bytes reserved by advance. Elements
 * are written or read through a stream derived at the start of that block.
 */
package unnamed;

public final class ConformantArray extends CallbackTarget {
    public int arrayCount;
    public ArrayElement[] elements;

    public ConformantArray(int i) {
        super(i);
    }

    @Override
    public final void encode(NdrStream stream) {
        stream.align(4);
        stream.writeInt(arrayCount);
        // Writes the referent marker; decode treats a zero marker as a null array and skips the
        // whole deferred part.
        stream.writeReferent(this.elements);
        if (this.elements != null) {
            NdrStream deferredStream = (NdrStream) stream.deferred;
            int i = arrayCount;
            deferredStream.writeInt(i);
            int index = deferredStream.index;
            // Reserves four bytes per element ahead, so with arrayCount 3 the index moves 12 bytes
            // on while elements are coded from the saved start.
            deferredStream.advance(i * 4);
            NdrStream elementStream = deferredStream.derive(index);
            for (int i2 = 0; i2 < i; i2++) {
                this.elements[i2].encode(elementStream);
            }
        }
    }

    @Override
    public final void decode(NdrStream stream) throws NdrFormatException {
        stream.align(4);
        arrayCount = stream.readInt();
        if (stream.readInt() != 0) {
            NdrStream deferredStream = (NdrStream) stream.deferred;
            int max = deferredStream.readInt();
            int index = deferredStream.index;
            deferredStream.advance(max * 4);
            if (this.elements == null) {
                // Counts outside 0 to 65535 are rejected before allocating, which bounds the array
                // size taken from input.
                if (max < 0 || max > 65535) {
                    throw new NdrFormatException("invalid array conformance");
                }
                this.elements = new ArrayElement[max];
            }
            NdrStream elementStream = deferredStream.derive(index);
            for (int i = 0; i < max; i++) {
                ArrayElement[] elementArray = this.elements;
                // Empty slots get a new ArrayElement built with 1, while existing elements are
                // decoded in place.
                if (elementArray[i] == null) {
                    elementArray[i] = new ArrayElement(1);
                }
                this.elements[i].decode(elementStream);
            }
        }
    }
}
