/*
 * Holds the given array itself and starts at position 0. Reading past the end throws
 * ArrayIndexOutOfBoundsException from the array access.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * Reads big-endian values from a byte array at a position that moves on as it reads.
 */
public final class ParsableByteArray {
    public final byte[] data;
    public int position;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // The left operand is read first, so it is the high byte: bytes 0x12, 0x34 give 0x1234,
        // which is 4660.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public String readString(int length, Charset charset) {
        String text = new String(data, position, length, charset);
        // The position moves by the byte length, not by the decoded character count.
        position += length;
        return text;
    }
}
