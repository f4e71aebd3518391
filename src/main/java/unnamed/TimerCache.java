package unnamed;

/**
 * Remembers when the ad client last ran a timed task.
 */
public final class TimerCache {
    public final int kind;
    public long lastTime;

    public TimerCache(int kind) {
        this.kind = kind;
    }
}
