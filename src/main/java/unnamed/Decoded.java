/*
 * Presents an SMBBuffer as SMBJ packet data; getDataBuffer returns whatever buffer was last
 * assigned, or null if none was.
 */
package unnamed;

import com.hierynomus.protocol.PacketData;
import com.hierynomus.smb.SMBBuffer;

public class Decoded implements PacketData<SMBBuffer> {
    public SMBBuffer buffer;

    @Override
    public SMBBuffer getDataBuffer() {
        return buffer;
    }
}
