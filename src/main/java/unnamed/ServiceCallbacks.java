/*
 * Interface reporting the changed children of a media id, with the options and the result list.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public interface ServiceCallbacks {
    void notifyChildrenChanged(Bundle options, String mediaId, List result) throws RemoteException;
}
