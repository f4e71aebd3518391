/*
 * A Buffer.BufferException subclass, so SMB errors can pass through smbj's buffer-reading throws
 * clauses with a message.
 */
package unnamed;

public class SmbException extends com.hierynomus.protocol.commons.buffer.Buffer.BufferException {
    public SmbException(String message) {
        super(message);
    }
}
