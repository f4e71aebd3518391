/*
 * getBuf hands out a pooled buffer or a new one, and returnBuf takes buffers back. Both methods
 * are synchronized, so they can share the list and the size total across threads.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Reuses byte buffers; it keeps returned buffers up to sizeLimit bytes in all.
 */
public final class BytePool {
    public final ArrayList buffers = new ArrayList();
    public final int sizeLimit;
    public int size;

    public BytePool(byte unused, int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public synchronized byte[] getBuf(int length) {
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buf = (byte[]) buffers.get(i);
            // First fit rather than best fit, so a pooled 4096-byte buffer can serve a 10-byte
            // request.
            if (buf.length >= length) {
                size -= buf.length;
                buffers.remove(i);
                return buf;
            }
        }
        return new byte[length];
    }

    public synchronized void returnBuf(byte[] buf) {
        // A null buffer, or one larger than the whole limit, is simply dropped.
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        buffers.add(buf);
        size += buf.length;
        // Evicts the oldest buffers first: with limit 100 and 60 held, returning 50 drops the 60.
        while (size > sizeLimit) {
            size -= ((byte[]) buffers.remove(0)).length;
        }
    }
}
