package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.nortalix.bsplayeran.BSPMain_new;

/**
 * Answers a client through the messenger it sent (kind 13).
 */
public final class ServiceCallback {
    public final int kind;
    public final Object target;

    public ServiceCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0: follows the interstitial ad that task loaded for the main screen.
    public ServiceCallback(RemoteCallbackTask task, BSPMain_new activity) {
        this(0, activity);
    }

    // A client that has gone away is not told anything.
    public final void send(int what, Bundle data) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = 2;
        msg.setData(data);
        try {
            ((Messenger) this.target).send(msg);
        } catch (RemoteException e) {
        }
    }
}
