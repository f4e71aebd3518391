/*
 * Callback taking a client and a result, allowed to throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(Object client, Object result) throws RemoteException;
}
