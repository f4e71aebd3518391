/*
 * Connects to the share named by a path and deletes the file there, or the folder recursively,
 * returning true only when a delete call finishes without SMBApiException. The connection stays in
 * smbHelper so release can close it afterwards, while a failed connection is closed, cleared and
 * reported as false. The inherited isDirectory records whether a folder existed before deletion.
 */
package unnamed;

import com.hierynomus.mserref.NtStatus;
import com.hierynomus.mssmb2.SMBApiException;
import com.hierynomus.smbj.share.DiskShare;
import com.nortalix.bsplayeran.SMBHelper;

public final class SmbFileChecker extends RemoteFileOperation {
    public SMBHelper smbHelper;

    @Override
    public final boolean execute(final String path) {
        final SmbPath ctxPath = new SmbPath(path);
        final SMBHelper h = smbHelper = new SMBHelper();
        h.connect(ctxPath);

        final DiskShare f;
        if(!h.disconnected && h.smbStatus == NtStatus.STATUS_SUCCESS) {
            f = h.smbFolder;
        } else {
            f = null;
        }

        if(f == null) {
            smbHelper.close();
            smbHelper = null;
            return false;
        }

        final String fname = (String) (ctxPath.sharePath);
        boolean tmp = false;

        boolean b = false, c = false;

        try {
            // Lookup errors count as absent.
            isDirectory = f.folderExists(fname);
        } catch(SMBApiException e) {
            isDirectory = false;
        }

        try {
            tmp = f.fileExists(fname);
        } catch(SMBApiException e) {}

        try {
            if(tmp) {
                f.rm(fname);
            } else {
                try {
                    b = f.folderExists(fname);
                } catch(SMBApiException e) {}

                // When the path is neither a file nor a folder, false is returned without deleting
                // anything.
                if(!b)
                    return false;

                f.rmdir(fname, true);
            }

            c = true;
        } catch(SMBApiException e) {}

        return c;
    }

    @Override
    public final void release() {
        final SMBHelper sh = smbHelper;
        if(sh != null)
            sh.close();
    }
}
