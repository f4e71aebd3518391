/*
 * Future view over a shared FutureState. Both get methods wait through the state's await and wrap
 * any failure in ExecutionException. Cancellation is never possible.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;

public final class FutureAdapter extends AbstractFuture {
  public FutureState delegate;

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    return false;
  }

  @Override
  public final Object get() throws InterruptedException, ExecutionException {
    Object result;
    try {
      result = delegate.await(0, TimeUnit.SECONDS);
    } catch (Throwable e) {
      throw new ExecutionException(e);
    }
    return result;
  }

  @Override
  public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException, ExecutionException {
    Object result;
    try {
      result = delegate.await(timeout, unit);
      // A null result means the wait ran out. The timeout thrown here is caught just below, so
      // callers see it as an ExecutionException cause, not as a TimeoutException.
      if (result == null) {
        throw new WrappedException(new TimeoutException("Timeout expired"));
      }
    } catch (Throwable e) {
      throw new ExecutionException(e);
    }
    return result;
  }

  @Override
  public final boolean isCancelled() {
    return false;
  }

  @Override
  public final boolean isDone() {
    FutureState future = this.delegate;
    // Reads the state under its lock. The future counts as done only when a non-null result exists
    // and no exception was recorded.
    ReentrantLock lock = (ReentrantLock) future.lock;
    lock.lock();
    try {
      return future.exception == null && future.result != null;
    } finally {
      lock.unlock();
    }
  }
}
