package unnamed;

/**
 * A pool of byte buffers of one size class.
 */
public final class BufferPool {
    public final int kind;

    public BufferPool(int kind) {
        this.kind = kind;
    }
}
