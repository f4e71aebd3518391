/*
 * Receives a Bundle result and may throw RemoteException while handling it.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public interface RemoteCallback {
    void onResult(Bundle result) throws RemoteException;
}
