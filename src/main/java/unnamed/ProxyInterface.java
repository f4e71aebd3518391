package unnamed;

import android.os.RemoteException;

/**
 * The remote side that ad events are sent to.
 */
public interface ProxyInterface {
    void sendEvent(AdErrorParcel event) throws RemoteException;
}
