package unnamed;

import com.nortalix.bsplayeran.SMBHelper;

import java.util.EnumSet;

public final class SmbFileChecker extends RemoteFileOperation {
    public SMBHelper smbHelper;

    /**
     * Deletes a file, or else a directory recursively; true only when deletion succeeded. The
     * connection stays open in smbHelper until release, except when connecting failed.
     */
    @Override
    public final boolean execute(final String path) {
        final CompositeHelper fileDirOpts = SmbFolder.DIRECTORY_ATTRIBUTES;
        final FileOption dirOpts = FileOption.FILE_DIRECTORY_FILE;

        final SmbPath ctxPath = new SmbPath(path);
        final SMBHelper h = smbHelper = new SMBHelper();
        h.connect(ctxPath);

        final SmbFolder f;
        if(!h.failed && h.status == SmbStatus.STATUS_SUCCESS) {
            f = h.folder;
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
            // Set before deleting, so it reflects the state before the call.
            isDirectory = f.exists(fname, EnumSet.of(dirOpts), fileDirOpts);
        } catch(SmbIoException e) {
            isDirectory = false;
        }

        try {
            tmp = f.exists(fname, EnumSet.of(FileOption.FILE_NON_DIRECTORY_FILE), SmbFolder.FILE_ATTRIBUTES);
        } catch(SmbIoException e) {}

        try {
            if(tmp) {
                f.deleteFile(fname);
            } else {
                try {
                    b = f.exists(fname, EnumSet.of(dirOpts), fileDirOpts);
                } catch(SmbIoException e) {}

                // Neither file nor directory: nothing is deleted.
                if(!b)
                    return false;

                f.deleteDirectory(fname, true);
            }

            c = true;
        } catch(SmbIoException e) {}

        return c;
    }

    @Override
    public final void release() {
        final SMBHelper sh = smbHelper;
        if(sh != null)
            sh.close();
    }
}
