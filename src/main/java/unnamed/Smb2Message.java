package unnamed;

import com.hierynomus.protocol.commons.buffer.Buffer;
import com.hierynomus.smb.SMBBuffer;

/**
 * An SMB2 response: header, buffer, and the error body when the status says so.
 */
public class Smb2Message {
    public Smb2PacketHeader header;
    public SMBBuffer buffer;
    public Smb2Error error;

    // reads the command's body from the buffer
    public void readFrom(SMBBuffer buffer) throws Buffer.BufferException {
    }
}
