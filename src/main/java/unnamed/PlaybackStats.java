/*
 * Holds counters for stalls, errors and seeks, all starting at zero, plus start and last times
 * taken from one clock read, so both times begin equal.
 */
package unnamed;

public final class PlaybackStats {
    public final FlagState flags = new FlagState();
    public final long startTimeMs;
    public int stalls = 0;
    public int errors = 0;
    public int seeks = 0;
    public long lastTimeMs;

    public PlaybackStats() {
        TimeSource.INSTANCE.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        this.startTimeMs = currentTimeMillis;
        this.lastTimeMs = currentTimeMillis;
    }
}
