package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Carries out a request that a SlaveRPC received.
 */
public interface SlaveRpcHelper {
    void dispatch(int action, Uri uri, boolean flag, Bundle extras);
}
