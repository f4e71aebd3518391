/*
 * Tracks an int state under lock. It starts at 1; enabling moves 1 to 2 and disabling moves 2 to
 * 1. State 3 falls back to 1 once the timeout flag's milliseconds have passed since stateTimeMs.
 * transition is a compare-and-set, so a change happens only from the expected state.
 */
package unnamed;

public final class MbsStateTracker {

    public final Object lock;
    public final EventLogger logger;
    public final TimeSource config;
    public volatile int state;
    /**
     * The time at which state 3 was entered; expiry is measured from it.
     */
    public volatile long stateTimeMs;

    public MbsStateTracker(TimeSource config, EventLogger logger) {
        this.lock = new Object();
        this.state = 1;
        this.stateTimeMs = 0L;
        this.config = config;
        this.logger = logger;
    }

    public final void setEnabled(boolean z) {
        // The flag value must be a Boolean, or this unboxing fails.
        if (((Boolean) FlagRegistry.instance.values.get(ConfigFlags.mbsStateLoggingFlag)).booleanValue()) {
            Config2 event = this.logger.newEvent();
            event.put("action", "mbs_state");
            // Sends "1" for enabled and "0" for disabled.
            event.put("mbs_state", true != z ? "0" : "1");
            event.send();
        }
        if (z) {
            // Does nothing unless the current state is the expected one. Example: setEnabled(true)
            // while in state 3 leaves state 3.
            transition(1, 2);
        } else {
            transition(2, 1);
        }
    }

    public final boolean isActive() {
        synchronized (this.lock) {
            checkExpiry();
            return this.state == 3;
        }
    }

    public final void checkExpiry() {
        this.config.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (this.lock) {
            // Expiry includes the exact boundary. Example: stateTimeMs 1000, timeout 500, now 1500
            // gives state 1.
            if (this.state == 3 && this.stateTimeMs + ((Long) FlagRegistry.instance.values.get(ConfigFlags.mbsStateTimeoutFlag)).longValue() <= currentTimeMillis) {
                this.state = 1;
            }
        }
    }

    public final void transition(int i, int i2) {
        // Expires first, so a stale state 3 cannot match a transition that expects 3.
        checkExpiry();
        Object obj = this.lock;
        this.config.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (obj) {
            if (this.state == i) {
                this.state = i2;
                // The time is recorded only when state 3 is entered, and that starts its timeout.
                if (this.state == 3) {
                    this.stateTimeMs = currentTimeMillis;
                }
            }
        }
    }
}
