package unnamed;

/**
 * Flags of the SMB2 packet header.
 */
public enum Smb2MessageFlag {
    SMB2_FLAGS_SERVER_TO_REDIR(1L), SMB2_FLAGS_ASYNC_COMMAND(2L), SMB2_FLAGS_RELATED_OPERATIONS(4L),
    SMB2_FLAGS_SIGNED(8L);

    public final long value;

    Smb2MessageFlag(long value) {
        this.value = value;
    }
}
