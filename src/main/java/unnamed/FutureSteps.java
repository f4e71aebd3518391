package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

// Future chaining: failed futures and the steps that follow a future.
public class FutureSteps {
    public static ListenableFuture immediateFailedFuture(Throwable error) {
        ResultFuture future = new ResultFuture();
        future.setException(error);
        return future;
    }

    public static ListenableFuture transform(ListenableFuture input, IndexedTransform function, Executor executor) {
        ResultFuture output = new ResultFuture();
        input.addListener(() -> {
            try {
                output.set(function.apply(input.get()));
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (Throwable t) {
                output.setException(t);
            }
        }, executor);
        return output;
    }

    public static ListenableFuture transformAsync(ListenableFuture input, IndexedFunction function, Executor executor) {
        ResultFuture output = new ResultFuture();
        input.addListener(() -> {
            try {
                output.setFuture(function.apply(input.get()));
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (Throwable t) {
                output.setException(t);
            }
        }, executor);
        return output;
    }
}
