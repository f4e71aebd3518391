/*
 * Interface with an accept call that may throw RemoteException and a task starter that returns an
 * ErrorCode.
 */
package unnamed;

import android.os.RemoteException;

public interface Bridge2 {
    void accept(Object client, Object completion) throws RemoteException;

    ErrorCode startBackgroundTask(String name);
}
