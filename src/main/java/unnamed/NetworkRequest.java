package unnamed;

import android.util.Log;

/**
 * A queued network request: its delivery state, the markers of its progress and where errors go.
 */
public class NetworkRequest {
    // what the HTTP client sends (MetadataBuilder.performRequest): url, method (0 GET, else POST),
    // the cached entry for conditional headers and the retry state
    public String url;
    public int method;
    public CachedResponse cacheEntry;
    public RetryPolicy retryPolicy;
    public java.util.Map headers = new java.util.HashMap();
    public byte[] body;

    public java.util.Map getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }
    public final Object lock = new Object();
    public ErrorListener errorListener;
    public boolean delivered;
    public Object result;

    public void markDelivered() {
        synchronized (lock) {
            delivered = true;
        }
    }

    public void deliverResult(Object result) {
        this.result = result;
    }

    public void addMarker(String marker) {
        Log.v("NetworkRequest", marker);
    }

    public void finish(String marker) {
        addMarker(marker);
    }
}
