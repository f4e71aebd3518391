/*
 * Lifecycle callbacks that take the tracker's lock and wake every thread waiting on its condition
 * whenever an activity is created, started, resumed, paused, stopped or destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Wakes whoever waits on an ActivityTracker each time an activity's state changes.
 */
public final class ActivityTrackerCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ActivityTracker tracker;

    public ActivityTrackerCallbacks(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * A Condition may only be signalled while its lock is held, else signalAll throws
     * IllegalMonitorStateException; unlocking in finally frees the lock even if signalling throws.
     */
    public final void signal() {
        this.tracker.lock.lock();
        try {
            this.tracker.condition.signalAll();
        } finally {
            this.tracker.lock.unlock();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        signal();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        signal();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        signal();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        signal();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        signal();
    }

    /**
     * Saving state is the one callback here that wakes no waiter.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        signal();
    }
}
