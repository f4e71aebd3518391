/*
 * Bundles a Context with a wall-clock source, a monotonic clock source and an integer kind, all
 * fixed at construction. The class never reads them itself.
 */
package unnamed;

import android.content.Context;

/**
 * A context with the two clocks that its users read.
 */
public final class ContextFactory {
    public final Context context;
    public final WallTimeSource wallTime;
    public final MonotonicTimeSource monotonicTime;
    public final int kind;

    public ContextFactory(Context context, WallTimeSource wallTime, MonotonicTimeSource monotonicTime, int kind) {
        this.context = context;
        this.wallTime = wallTime;
        this.monotonicTime = monotonicTime;
        this.kind = kind;
    }
}
