package unnamed;

import android.content.Context;
import android.os.IInterface;

/**
 * A client of a remote service: its context and the service's interface once connected.
 */
public class ServiceClient {
    public Context context;
    public IInterface service;

    public IInterface getService() {
        return service;
    }

    public IInterface getServiceInterface() {
        return service;
    }
}
