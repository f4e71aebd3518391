package unnamed;

import android.content.DialogInterface;

import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.BSPMisc;

import java.io.File;
import java.util.ArrayList;

import jcifs.smb.SmbFile;

/**
 * Deletes the confirmed files: the selected ones, or else the one path; SMB files on their
 * server. The lists then reload.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final BSPMain_new main;
    public final String path;
    public final ArrayList paths;
    public final int kind;

    public DeleteConfirmListener(BSPMain_new main, String path, ArrayList paths, int kind) {
        this.main = main;
        this.path = path;
        this.paths = paths;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList targets = paths;
        if (targets == null) {
            targets = new ArrayList();
            targets.add(path);
        }
        for (Object target : targets) {
            String name = (String) target;
            try {
                if (name.startsWith("smb://")) {
                    new SmbFile(BSPMisc.decodeSmbUrl(name)).delete();
                } else {
                    new File(name).delete();
                }
            } catch (Exception e) {
                // a file that cannot be deleted stays in the list
            }
        }
        dialog.dismiss();
        main.notifyScanListeners(1, 0);
    }
}
