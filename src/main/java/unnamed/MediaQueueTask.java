package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.nortalix.bsplayeran.BPMediaLib;
import com.nortalix.bsplayeran.BSPMain_new;
import com.nortalix.bsplayeran.DirList;

import java.util.ArrayList;

/**
 * Runnable for two kinds of work. The Object fields are cast back to the types the matching
 * constructor took, so kind and field types must agree.
 */
public final class MediaQueueTask implements Runnable {
    // 0: set the played flag of the selected items, 1: forward a request to the slave
    public final int kind;
    public final int action;
    public final Object host;
    public final Object payload;
    public final Object state;
    public final boolean b;

    /**
     * Create a task that forwards a request to the slave.
     * 
     * @param slaveRpc
     *          the object to execute task
     * @param action
     *          action type
     * @param payload
     *          uri passed with the request
     * @param b
     *          flag passed with the request
     * @param state
     *          task extra argument(s).
     */
    public MediaQueueTask(
        SlaveRPC slaveRpc,
        int action,
        Uri payload,
        boolean b,
        Bundle state
    ) {
        this.kind = 1;
        this.host = slaveRpc;
        this.action = action;
        this.payload = payload;
        this.b = b;
        this.state = state;
    }


    /**
     * Create a task to execute db transaction.
     * 
     * @param host
     *          the object to execute task
     * @param payload
     *          the selected items
     * @param action
     *          tells how the selected ids map to media library ids
     * @param state
     *          list fragment for position based selections
     * @param b
     *          the played flag to set.
     */
    public MediaQueueTask(
        BSPMain_new host,
        Iterable payload,
        int action,
        FileListAdapter state, 
        boolean b
    ) {
        this.kind = 0;
        this.action = action;
        this.state = state;
        this.b = b;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Any kind other than 0 forwards to the slave.
        switch (this.kind) {
            case 0:
                markPlayedCurrentQueue(b);
            break;
            default:
                makeDurableWrite();
        }
    }

    /**
     * Sets the played flag of every selected item in one transaction.
     * 
     * @param played
     *          the played flag to set.
     */
    private void markPlayedCurrentQueue(
        final boolean played
    ) {
        final BSPMain_new host = (BSPMain_new) this.host;
        final Iterable menuInfo = (Iterable) payload;
        final int action = this.action;
        final FileListAdapter fragment = (FileListAdapter) state;
        // The database is opened before the transaction starts, and it is released only after the
        // commit.
        BPMediaLib mediaLibDb = new BPMediaLib(host);
        mediaLibDb.open();
        mediaLibDb.beginDbTransaction();
        // Every entry must be a Long, otherwise the cast throws ClassCastException.
        for (Object entry : menuInfo) {
            long id = (Long) entry;
            switch (action) {
                case 0:
                    break;
                case -500:
                    id = mediaLibDb.getItemIdOfQueueEntry(id);
                    break;
                case -900:
                    id = mediaLibDb.getItemIdOfContentEntry(id);
                    break;
                case -5000:
                    // the selected id is a position in the fragment's list
                    int position = (int) id;
                    ArrayList items = fragment.items;
                    // A stale or out-of-range position, or a fragment with no items, maps to id 0
                    // instead of throwing.
                    if (items != null && position >= 0 && position < items.size()) {
                        id = ((DirList) fragment.items.get(position)).itemId;
                    } else {
                        id = 0;
                    }
                    break;
                default:
                    id = 0;
                    break;
            }
        
            // Unmapped ids still write the flag, using id 0.
            mediaLibDb.setPlayedFlag(id, played);
            // Interruption stops the loop but still commits, so items already written stay
            // updated.
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
        }

        mediaLibDb.commitTransaction();
        mediaLibDb.releaseDatabase();
        
        // notify the main activity that the update is done
        host.uiHandler.sendMessage(host.uiHandler.obtainMessage(609));
    }

    private void makeDurableWrite() {
        SlaveRPC slaveRpc = (SlaveRPC) host;
        slaveRpc.slaveRpcHelper.dispatch(action, (Uri) payload, b, (Bundle) state);
    }
}
