package unnamed;

/**
 * SMB2 commands, in the order of their wire ids.
 */
public enum Smb2Command {
    NEGOTIATE, SESSION_SETUP, LOGOFF, TREE_CONNECT, TREE_DISCONNECT, CREATE, CLOSE, FLUSH, READ, WRITE,
    LOCK, IOCTL, CANCEL, ECHO, QUERY_DIRECTORY, CHANGE_NOTIFY, QUERY_INFO, SET_INFO, OPLOCK_BREAK;

    public static final Smb2Command[] BY_ID = values();
}
