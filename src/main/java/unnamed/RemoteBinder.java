package unnamed;

import android.os.RemoteException;

/**
 * The remote side of a loaded ad.
 */
public interface RemoteBinder {
    // The callback hears when the ad is shown and dismissed.
    void registerCallback(RemoteCallbackWrapper callback) throws RemoteException;
}
