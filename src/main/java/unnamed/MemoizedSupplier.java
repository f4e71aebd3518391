/*
 * Supplier that calls its delegate at most once and caches the value. It uses double-checked
 * locking so that later reads skip the lock.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizedSupplier implements Serializable, ValueSupplier {
  public final ValueSupplier delegate;
  public final transient MonitorLock lock = new MonitorLock(2);
  public transient Object value;
  public transient volatile boolean initialized;

  public MemoizedSupplier(ValueSupplier supplier) {
    this.delegate = supplier;
  }

  @Override
  public final Object get() {
    if (!this.initialized) {
      MonitorLock monitorLock = this.lock;
      synchronized (monitorLock) {
        // The flag is checked again under the lock so that two threads racing past the first check
        // do not both call the delegate.
        if (!this.initialized) {
          Object value = this.delegate.get();
          this.value = value;
          // The volatile flag is set after the value, so a reader that sees it true also sees the
          // stored value.
          this.initialized = true;
          return value;
        }
      }
    }
    return this.value;
  }

  @Override
  public final String toString() {
    Object description;
    if (this.initialized) {
      description = CommonUtils.concat("<supplier that returned ", String.valueOf(this.value), ">");
    } else {
      description = this.delegate;
    }
    return CommonUtils.concat("Suppliers.memoize(", description.toString(), ")");
  }
}
