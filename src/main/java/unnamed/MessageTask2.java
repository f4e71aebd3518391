/*
 * Runnable that computes a status value for one of two SMB list fragments and posts it to that
 * fragment's handler. Mode 0 targets an SmbBrowserFragment whose saved positions are Longs; any
 * other mode targets an SmbHostListFragment with Integer positions, and both branches follow the
 * same steps. The fragment's saved-position list acts as a stack: looking up a path at index 0
 * pushes the current position, and a check while the adapter is loading pops the last one back.
 * The result is sent as message 1 only while the fragment is resumed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public final class MessageTask2 implements Runnable {

    /**
     * 0 selects the browser-fragment branch; any other value the host-list branch.
     */
    public final int mode;
    public final androidx.fragment.app.Fragment owner;
    public final boolean first;
    public final boolean checkOnly;
    public final String path;
    public final boolean keepAll;
    public final int requestCode;

    public MessageTask2(androidx.fragment.app.Fragment owner, boolean first, boolean checkOnly, String path, boolean keepAll, int requestCode, int mode) {
        this.mode = mode;
        this.first = first;
        this.checkOnly = checkOnly;
        this.path = path;
        this.keepAll = keepAll;
        this.requestCode = requestCode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int messageDataSize;
        switch (this.mode) {
            case 0:
                SmbBrowserFragment smbFragment = (SmbBrowserFragment) this.owner;
                Handler smbHandler = smbFragment.pendingTask;
                messageDataSize = 0;
                // Three exclusive cases: first reports the adapter's extra count, checkOnly
                // reports -1 when the adapter is not loading, and otherwise the path's index in
                // the adapter is reported.
                if (this.first) {
                    messageDataSize = smbFragment.adapter.getExtraCount();
                } else if (this.checkOnly) {
                    if (!smbFragment.adapter.isLoading()) {
                        messageDataSize = -1;
                    }
                    // While loading, the last saved position is popped, e.g. spareList [10, 25]
                    // leaves savedPosition 25 and spareList [10].
                    if (messageDataSize == 0 && smbFragment.spareList != null && smbFragment.spareList.size() > 0) {
                        smbFragment.savedPosition = (Long) ListUtils.getFromEnd(1, smbFragment.spareList);
                        smbFragment.spareList.remove(smbFragment.spareList.size() - 1);
                    }
                } else {
                    long currentPosition = smbFragment.savedPosition;
                    messageDataSize = smbFragment.adapter.indexOfName(this.path);
                    // Index 0 pushes the current position so a later checkOnly run can restore it;
                    // savedPosition drops to 0 unless keepAll is set.
                    if (messageDataSize == 0) {
                        if (smbFragment.spareList == null) {
                            smbFragment.spareList = new ArrayList();
                        }
                        smbFragment.spareList.add(Long.valueOf(currentPosition));
                        if (!this.keepAll) {
                            smbFragment.savedPosition = 0;
                        }
                    }
                }
                // A paused fragment gets no message, though its saved positions were already
                // updated above.
                if (smbFragment.resumed) {
                    Message message = smbHandler.obtainMessage(1);
                    message.arg1 = messageDataSize;
                    message.arg2 = this.requestCode;
                    // arg1 carries the computed value and arg2 the request code; a path hint is
                    // attached only for nonzero values.
                    if (messageDataSize != 0) {
                        FileListAdapter adapter = smbFragment.adapter;
                        message.obj = adapter != null ? adapter.getPathHint() : "0x0001";
                    }
                    smbHandler.sendMessage(message);
                    return;
                }
                return;
            default:
                // Same steps as mode 0, against the host-list fragment's dirAdapter, pendingItems
                // and refreshTask.
                SmbHostListFragment fragment = (SmbHostListFragment) this.owner;
                Handler handler = fragment.refreshTask;
                messageDataSize = 0;
                if (this.first) {
                    messageDataSize = fragment.dirAdapter.getExtraCount();
                } else if (this.checkOnly) {
                    if (!fragment.dirAdapter.isLoading()) {
                        messageDataSize = -1;
                    }
                    if (messageDataSize == 0 && fragment.pendingItems != null && fragment.pendingItems.size() > 0) {
                        fragment.savedPosition = (Integer) ListUtils.getFromEnd(1, fragment.pendingItems);
                        fragment.pendingItems.remove(fragment.pendingItems.size() - 1);
                    }
                } else {
                    int currentPosition = fragment.savedPosition;
                    messageDataSize = fragment.dirAdapter.indexOfName(this.path);
                    if (messageDataSize == 0) {
                        if (fragment.pendingItems == null) {
                            fragment.pendingItems = new ArrayList();
                        }
                        fragment.pendingItems.add(Integer.valueOf(currentPosition));
                        if (!this.keepAll) {
                            fragment.savedPosition = 0;
                        }
                    }
                }
                if (fragment.resumed) {
                    Message msg = handler.obtainMessage(1);
                    msg.arg1 = messageDataSize;
                    msg.arg2 = this.requestCode;
                    if (messageDataSize != 0) {
                        FileListAdapter adapter = fragment.dirAdapter;
                        msg.obj = adapter != null ? adapter.getPathHint() : "0x0001";
                    }
                    handler.sendMessage(msg);
                }
                return;
        }
    }
}
