package unnamed;

import android.os.SystemClock;

/**
 * Milliseconds since boot, unaffected by wall-clock changes.
 */
public final class MonotonicTimeSource {
    public final int kind;

    public MonotonicTimeSource(int kind) {
        this.kind = kind;
    }

    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
