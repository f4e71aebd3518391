/*
 * Wraps a stream and inserts bytes into the output at positions 2 through 31, with the orientation
 * value at 31, without reading any underlying bytes for those positions. The underlying stream
 * then carries on from its third byte. position counts every byte handed out or skipped, so both
 * read overloads and skip agree on where the inserted span lies. mark and reset are refused.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {
    public static final int ORIENTATION_OFFSET = 31;
    public static final byte[] EMPTY = {};

    public final byte orientation;
    public int position;

    public ExifOrientationStream(InputStream in, int orientation) {
        super(in);
        // The orientation must lie in -1..8; for example, 9 is rejected with a message that ends
        // in the value.
        if (orientation < -1 || orientation > 8) {
            DialogUtils.throwIllegalArgument(CommonUtils.appendInt(orientation, "Cannot add invalid orientation: "));
            throw null;
        }
        // Stored as a byte so it can be written straight into a caller's buffer.
        this.orientation = (byte) orientation;
    }

    @Override
    public void mark(int readlimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        int result;
        if (position >= 2 && position <= ORIENTATION_OFFSET) {
            if (position == ORIENTATION_OFFSET) {
                result = orientation;
            } else {
                result = EMPTY[position - 2] & 0xff;
            }
        } else {
            result = super.read();
        }
        // position moves only when a byte is returned, so reaching end of stream leaves it
        // unchanged.
        if (result != -1) {
            position++;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int read;
        if (position > ORIENTATION_OFFSET) {
            read = super.read(buffer, offset, count);
        } else if (position == ORIENTATION_OFFSET) {
            // At the end of the inserted span, one orientation byte is returned whatever count is.
            buffer[offset] = orientation;
            read = 1;
        } else if (position < 2) {
            // Before the inserted span, a read takes only the bytes left up to position 2, so a
            // bulk read stops at the insertion point; for example, at position 0 it asks for 2
            // bytes.
            read = super.read(buffer, offset, 2 - position);
        } else {
            read = Math.min(ORIENTATION_OFFSET - position, count);
            System.arraycopy(EMPTY, position - 2, buffer, offset, read);
        }
        if (read > 0) {
            position += read;
        }
        return read;
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long skipped = super.skip(byteCount);
        if (skipped > 0) {
            // Underlying bytes that are skipped advance position just as read bytes do.
            position = (int) (position + skipped);
        }
        return skipped;
    }
}
