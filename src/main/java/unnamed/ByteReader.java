package unnamed;

import java.io.IOException;

/**
 * Reads image header bytes from a source.
 */
public interface ByteReader {
    short readByte() throws IOException;

    int readUnsignedShort() throws IOException;

    int readFully(int length, byte[] buffer) throws IOException;

    long skip(long count) throws IOException;
}
