package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

// Future chaining: failed futures and the steps that follow a future, as Guava's Futures does them.
public class FutureSteps {
    public static ListenableFuture immediateFailedFuture(Throwable error) {
        return Futures.immediateFailedFuture(error);
    }

    public static ListenableFuture transform(ListenableFuture input, IndexedTransform function, Executor executor) {
        return Futures.transform(input, function::apply, executor);
    }

    public static ListenableFuture transformAsync(ListenableFuture input, IndexedFunction function, Executor executor) {
        return Futures.transformAsync(input, function::apply, executor);
    }
}
