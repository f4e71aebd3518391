package unnamed;

import com.nortalix.bsplayeran.BPMLUtils;

/**
 * Work run later on another thread or handler, picked by kind: 2 upgrades the media library's
 * database, 3 closes the connection of an SmbDirList.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                BPMLUtils.upgradeDb((BPMLUtils) this.target);
                return;
            case 3: {
                // closes the SMB2 connection of a list that is being released
                SmbDirList list = (SmbDirList) this.target;
                if (list.smbHelper != null) {
                    list.smbHelper.close();
                    list.smbHelper = null;
                }
                return;
            }
            default:
                return;
        }
    }
}
