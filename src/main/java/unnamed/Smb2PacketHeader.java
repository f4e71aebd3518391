package unnamed;

/**
 * The 64-byte header of an SMB2 packet.
 */
public final class Smb2PacketHeader {
    public int startPosition;
    public long status;
    public Smb2Command command;
    public int creditResponse;
    public long flags;
    public long nextCommandOffset;
    public long messageId;
    public long asyncId;
    public long treeId;
    public long sessionId;
}
