/*
 * Turns raw bytes into PacketData; accepts tests whether given bytes suit this parser.
 */
package unnamed;

import com.hierynomus.protocol.PacketData;
import com.hierynomus.protocol.commons.buffer.Buffer;

import java.io.IOException;

public interface ByteParser {
    PacketData read(byte[] data) throws Buffer.BufferException, IOException;
    boolean accepts(byte[] data);
}
