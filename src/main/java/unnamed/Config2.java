package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * Kind 11 handles the menu of the "add host" card in the TV SMB host list (target the
 * SmbHostListFragment, data the click's one-element flag array): item 1 opens the host dialog for
 * a new host, item 2 scans the LAN. Kind 18 is the config a LoaderImpl keeps (target the loader's
 * holder, data its future).
 */
public final class Config2 implements PopupMenu.OnMenuItemClickListener {
    public final Object target;
    public final Object data;
    public final int kind;
    public final boolean flag;

    public Config2(Object target, Object data, int kind, boolean flag) {
        this.target = target;
        this.data = data;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SmbHostListFragment fragment = (SmbHostListFragment) target;
        switch (item.getItemId()) {
            case 1:
                fragment.showHostDialog(-1);
                return true;
            case 2:
                fragment.scanNetwork();
                return true;
        }
        return false;
    }
}
