package unnamed;

import com.hierynomus.protocol.PacketData;
import com.hierynomus.smb.SMBBuffer;

/**
 * A received SMB2 packet: its header and the buffer positioned after it.
 */
public class Smb2Packet implements PacketData<SMBBuffer> {
    public Smb2PacketHeader header;
    public SMBBuffer buffer;

    @Override
    public SMBBuffer getDataBuffer() {
        return buffer;
    }
}
