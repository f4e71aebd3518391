package unnamed;

import com.hierynomus.protocol.commons.buffer.Buffer;
import com.hierynomus.smb.SMBBuffer;

import java.util.ArrayList;

/**
 * The error body of an SMB2 response: its error contexts.
 */
public final class Smb2Error {
    public ArrayList errorData;

    public void readErrorContext(Smb2PacketHeader header, SMBBuffer buffer) throws Buffer.BufferException {
        errorData.add(buffer.readRawBytes(buffer.available()));
    }
}
