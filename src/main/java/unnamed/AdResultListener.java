/*
 * Gets an ad load's result; a failed remote call comes out as RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface AdResultListener {
    void onResult(Object result) throws RemoteException;
}
