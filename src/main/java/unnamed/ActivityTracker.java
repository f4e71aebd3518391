/*
 * Bundles a Tracker with a lock and a condition tied to that lock, and at construction registers
 * lifecycle callbacks on the application that receive this object.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class ActivityTracker {
   public final Tracker tracker = new Tracker();
   public final ReentrantLock lock = new ReentrantLock();
   public final Condition condition = this.lock.newCondition();

   public ActivityTracker(Application app) {
      super();
      app.registerActivityLifecycleCallbacks(new ActivityTrackerCallbacks(this));
   }
}
