/*
 * Reads byte-ordered data from a stream marked at its start, so seek can move to any absolute
 * offset. A forward seek skips the difference from the current position, and a backward seek
 * resets to the mark and skips from zero. For example, at position 10, seek(4) resets and skips 4,
 * while seek(15) skips 5.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableDataInputStream
extends ByteOrderedDataInput
{
    public SeekableDataInputStream(InputStream inputStream)
    {
        super(inputStream);
        if (!inputStream.markSupported())
        {
            DialogUtils.throwIllegalArgument("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
            throw null;
        }
        // The mark at offset 0 with the largest read limit keeps every byte reachable by reset.
        stream.mark(Integer.MAX_VALUE);
    }

    public SeekableDataInputStream(byte[] buf)
    {
        super(buf);
        stream.mark(Integer.MAX_VALUE);
    }

    public final void seek(long to) throws IOException
    {
        if (to < this.position)
        {
            this.position = 0;
            stream.reset();
        } else
        {
            to -= position;
        }
        advance((int) to);
    }
}
