/*
 * Delegates each InputStream call to a RecyclableBufferedStream and keeps any IOException thrown
 * by a read or skip. A shared static queue lets an instance be returned for reuse.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * An {@link InputStream} that wraps an {@link RecyclableBufferedStream}, keeps the last read
 * exception and can be recycled.
 */
public final class PooledInputStream extends InputStream {

    /**
     * Shared by all instances; access here is guarded by synchronizing on POOL itself.
     */
    public static final ArrayDeque POOL = new ArrayDeque(0);

    /**
     * Null after recycle, so any stream call on a recycled instance throws NullPointerException
     * until a new delegate is set.
     */
    public RecyclableBufferedStream delegate;
    /**
     * Holds the last IOException thrown by a read or skip and is cleared only by recycle.
     * available, close, mark and reset do not set it.
     */
    public IOException exception;

    public final void recycle() {
        // Both fields are cleared before the instance goes into the queue, so a reused instance
        // starts with no delegate and no exception.
        exception = null;
        delegate = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public int available() {
        return this.delegate.available();
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public void mark(int readlimit) {
        this.delegate.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return this.delegate.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return delegate.read();
        } catch (IOException e) {
            // The exception is recorded before it is rethrown, so callers that catch it, or code
            // that later checks the field, see the same error.
            exception = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() {
        this.delegate.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        try {
            return delegate.skip(n);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        try {
            return delegate.read(b);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            return delegate.read(b, off, len);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
