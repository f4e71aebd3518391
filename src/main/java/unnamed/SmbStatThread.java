package unnamed;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

/**
 * Looks up whether an SMB path exists and what it is, on its own thread so that the caller can
 * wait for it with join().
 */
public final class SmbStatThread extends Thread {
    public SmbFile file;
    public boolean exists;
    public boolean isFile;
    public boolean isDirectory;

    @Override
    public final void run() {
        if (file == null) return;
        try {
            exists = file.exists();
            if (exists) {
                isFile = file.isFile();
                isDirectory = file.isDirectory();
            }
        } catch (SmbException e) {
        }
    }
}
