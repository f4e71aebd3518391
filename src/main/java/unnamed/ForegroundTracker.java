/*
 * A singleton that watches activity lifecycle and memory callbacks to tell listeners when the
 * app's UI is hidden and shown again. A UI-hidden trim sets the trimmed flag and reports true. The
 * next activity creation or resume clears the flag and reports false. Because compareAndSet guards
 * both steps, each change is reported once. Each notification posts message 1, carrying the
 * boolean, to each listener target's Handler, so it is delivered on that handler's thread. The
 * INSTANCE monitor guards the listener list.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    public static final ForegroundTracker INSTANCE;
    public final AtomicBoolean trimmed;
    public final AtomicBoolean visible;
    public final ArrayList listeners;
    public boolean initialized;

    static {
        INSTANCE = new ForegroundTracker();
    }

    /**
     * This takes the INSTANCE monitor, the same lock notifyListeners holds, so an add never
     * overlaps an iteration; a listener added twice gets two messages.
     */
    public final void addListener(ForegroundListener listener) {
        ForegroundTracker instance = INSTANCE;
        synchronized(instance) {
            ArrayList listeners = this.listeners;
            listeners.add(listener);
        }
    }

    /**
     * Listeners get a posted message rather than a direct call, so their code runs later on their
     * own looper and the lock is held only while the messages are queued.
     */
    public final void notifyListeners(boolean visible) {
        ForegroundTracker instance = INSTANCE;
        synchronized(instance) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ForegroundListener listener = (ForegroundListener) it.next();
                Handler handler = listener.target.handler;
                // obtainMessage sets what to 1 and stores the boxed boolean in the message's obj
                // field.
                Message msg = handler.obtainMessage(1, visible);
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        boolean trimmed;
        boolean changed = false;
        // Only the first create or resume after a trim finds the flag true and notifies; later
        // ones see false and stay silent.
        trimmed = this.trimmed.compareAndSet(true, false);
        this.visible.set(true);
        if (trimmed) {
            // changed is always false here, so this reports the same value as onActivityResumed.
            this.notifyListeners(changed);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        boolean trimmed;
        trimmed = this.trimmed.compareAndSet(true, false);
        this.visible.set(true);
        if (trimmed) {
            this.notifyListeners(false);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        
    }



    @Override
    public final void onActivityStarted(Activity activity) {
        
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        
    }

    @Override
    public final void onLowMemory() {
        
    }

    @Override
    public final void onTrimMemory(int level) {
        // TRIM_MEMORY_UI_HIDDEN
        if (level==20 && this.trimmed.compareAndSet(false, true)) {
            this.visible.set(true);
            this.notifyListeners(true);
        }
    }

    public ForegroundTracker() {
        // Both flags start false, so a resume that comes before any trim notifies nobody.
        this.trimmed = new AtomicBoolean();
        this.visible = new AtomicBoolean();
        this.listeners = new ArrayList();
        final boolean initialized = false;
        this.initialized = initialized;
    }


}
