/*
 * Interface that starts a load from request metadata and returns a ListenableFuture for it.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface SessionStarter {
    ListenableFuture startLoad(AdRequestParcel metadata);
}
