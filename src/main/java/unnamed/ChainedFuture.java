package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

// A future that follows another and can tell its failure without blocking.
public class ChainedFuture extends ResultFuture {

    public static ChainedFuture from(ListenableFuture future) {
        if (future instanceof ChainedFuture) {
            return (ChainedFuture) future;
        }
        ChainedFuture chained = new ChainedFuture();
        chained.setFuture(future);
        return chained;
    }

    // the failure once it has failed, else null
    public Throwable failure() {
        if (!isDone() || isCancelled()) {
            return null;
        }
        try {
            get();
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        } catch (InterruptedException e) {
            return null;
        }
    }
}
