package unnamed;

import android.os.IInterface;

// A client bound to a remote service.
public class BaseClient {
    public IInterface service;

    public IInterface getService() {
        return service;
    }
}
