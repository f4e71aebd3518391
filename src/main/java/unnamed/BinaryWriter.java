/*
 * Passes each write straight to a DataOutputStream, so values go out big-endian and failures
 * surface as IOException.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

// Writes big-endian numbers.
public class BinaryWriter {
    public final DataOutputStream out;

    public BinaryWriter(DataOutputStream out) {
        this.out = out;
    }

    public void writeByte(int v) throws IOException {
        out.writeByte(v);
    }

    public void writeInt(int v) throws IOException {
        out.writeInt(v);
    }

    public void writeShort(int v) throws IOException {
        // Only the low 16 bits are written, so 0x12345 goes out as bytes 0x23 0x45.
        out.writeShort(v);
    }
}
