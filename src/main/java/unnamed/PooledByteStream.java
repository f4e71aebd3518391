package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * A byte stream sized for the expected body length (at least 256 bytes).
 */
public final class PooledByteStream extends ByteArrayOutputStream {
    public final BytePool pool;

    public PooledByteStream(int size, BytePool pool) {
        super(Math.max(size, 256));
        this.pool = pool;
    }
}
