/*
 * ScheduledExecutorService that wraps each task in its own future type before giving it to a
 * delegate scheduler. It returns a ScheduledTaskFuture that pairs the wrapper with the delegate's
 * future. Other executor calls go through the DelegatingExecutorService base, and close shuts that
 * service down and waits for it.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A scheduled executor service that wraps tasks before handing them to its delegate.
 */
public final class WrappingScheduledExecutor extends DelegatingExecutorService
implements ScheduledExecutorService {

	/**
	 * The scheduled view is kept separately because the base class's delegate is only known to be
	 * an ExecutorService.
	 */
	public final ScheduledExecutorService delegate;

	/**
	 * Creates an instance from the given delegate.
	 *
	 * @param delegate the delegate
	 */
	public WrappingScheduledExecutor(final ScheduledExecutorService delegate) {
		super(delegate);
		this.delegate = delegate;
	}

	@Override
	public final ScheduledFuture<?> schedule(final Runnable command, final long delay,
											 final TimeUnit unit) {
		// Executors.callable turns the Runnable into a Callable that returns null, so both
		// schedule overloads can share CallableFutureTask.
		CallableFutureTask runnableScheduledFuture =
				new CallableFutureTask(Executors.callable(command, null));
		final ScheduledFuture<?> future =
				delegate.schedule(runnableScheduledFuture, delay, unit);
		return new ScheduledTaskFuture(runnableScheduledFuture, future);
	}

	@Override
	public final ScheduledFuture<?> scheduleAtFixedRate(final Runnable command,
														final long initialDelay, final long period, final TimeUnit unit) {
		// Periodic tasks use a separate wrapper because they run repeatedly instead of producing a
		// single result.
		final RepeatingTaskFuture af = new RepeatingTaskFuture(command);
		return new ScheduledTaskFuture(af,
				delegate.scheduleAtFixedRate(af, initialDelay, period, unit));
	}

	@Override
	public final ScheduledFuture<?> scheduleWithFixedDelay(final Runnable command,
														   final long initialDelay, final long delay, final TimeUnit unit) {
		final RepeatingTaskFuture af = new RepeatingTaskFuture(command);
		return new ScheduledTaskFuture(af,
				delegate.scheduleWithFixedDelay(af, initialDelay, delay, unit));
	}

	@Override
	public final <T> ScheduledFuture<T> schedule(Callable<T> callable, long delay, TimeUnit unit) {
		CallableFutureTask task = new CallableFutureTask(callable);
		final ScheduledFuture<?> future =
				delegate.schedule(task, delay, unit);
		return new ScheduledTaskFuture(task, future);
	}

	@Override
	public final void close() {
		// Shuts down and waits for termination; an interrupt forces shutdownNow() once
		// and the interrupt flag is restored afterwards.
		if (Build.VERSION.SDK_INT > 23 && this == ActivityUtils.isMainThread()) {
			return;
		}
		ExecutorService delegate = this.delegate;
		// An executor that has already terminated returns at once, without calling shutdown again.
		if (!delegate.isTerminated()) {
			shutdown();
			boolean interrupted = false;
			boolean terminated = false;
			while (!terminated) {
				try {
					// Each wait lasts at most one day, and the loop keeps waiting until
					// termination is actually reported.
					terminated= delegate.awaitTermination(1, TimeUnit.DAYS);
				} catch (InterruptedException ignored) {
					if (!interrupted) {
						shutdownNow();
						interrupted = true;
					}
				}
			}
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
	}

}
