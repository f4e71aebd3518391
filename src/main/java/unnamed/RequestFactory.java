/*
 * Starts a request from a spec and handler, returning its outcome as a future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface RequestFactory {
    ListenableFuture startRequest(SpecRequest request, ComponentSource handler);
}
