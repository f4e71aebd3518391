/*
 * Starts an ad load for a request and a session and returns its future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface AdLoader2 {
    ListenableFuture load(AdLoadRequest request, Session2 session);
}
