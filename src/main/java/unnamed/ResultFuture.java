package unnamed;

import androidx.work.impl.utils.futures.AbstractFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future that its owner completes: with a value, a failure or another future's outcome.
 */
public class ResultFuture extends AbstractFuture<Object> {
    // the future that listeners are added to; this one unless another is given
    public final ListenableFuture delegate;

    public ResultFuture() {
        this.delegate = this;
    }

    public ResultFuture(ListenableFuture delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture future) {
        return super.setFuture(future);
    }
}
