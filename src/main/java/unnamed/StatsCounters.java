/*
 * Mutable holder of five int counters and a StatsSnapshot, with no locking of its own.
 */
package unnamed;

public final class StatsCounters {
    public final StatsSnapshot metrics = new StatsSnapshot();

    public int processed;
    public int skipped;
    public int dropped;
    public int queued;
    public int failed;
}
