/*
 * Logs each added marker at verbose level under the QueuedRequest tag.
 */
package unnamed;

import android.util.Log;

public class QueuedRequest {
    public final Object lock = new Object();
    public boolean responseDelivered;

    public void addMarker(String marker) {
        Log.v("QueuedRequest", marker);
    }
}
