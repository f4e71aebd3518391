/*
 * Runnable that forwards a captured timestamp and flag to one of three targets, chosen by kind, so
 * the call can be posted now and run later.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final boolean enabled;
  public final long timestamp;

  public DispatchRunnable(Object target, boolean enabled, long timestamp, int kind) {
    this.kind = kind;
    this.target = target;
    this.enabled = enabled;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    long timestamp = this.timestamp;
    boolean enabled = this.enabled;
    Object target = this.target;
    switch (this.kind) {
      case 0:
        ((TimedSetter) target).handler.dispatch(timestamp, enabled);
        return;
      case 1:
        ((TimedReceiver) target).dispatch(timestamp, enabled);
        return;
      // Any kind other than 0 or 1 is treated as a TimedDispatcher, and a target of another type
      // fails the cast.
      default:
        ((TimedDispatcher) target).handler.dispatch(timestamp, enabled);
        return;
    }
  }
}
