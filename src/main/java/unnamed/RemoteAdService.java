package unnamed;

import android.os.RemoteException;

// Remote ad service as the forwarding listener calls it.
public interface RemoteAdService {
    RemoteInfo getInfo() throws RemoteException;
}
