/*
 * Adds no behaviour of its own and only hands the connection and path to the SmbFileHandle
 * constructor.
 */
package unnamed;

public final class BaseTaskWrapper extends SmbFileHandle {
    public BaseTaskWrapper(SmbConnection smbConnection, SmbPath smbPath) {
        super(smbConnection, smbPath);
    }
}
