/*
 * Writes an int's value at byte, int or short width; each write may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface DataSink {
    void writeByte2(int v) throws IOException;

    void writeInt2(int v) throws IOException;

    void writeShort2(int v) throws IOException;
}
