/*
 * Mutable counters for one named entry; only the name is fixed at construction.
 */
package unnamed;

public final class StatsRecord {
    public final String name;
    public long totalBytes;
    public int count;
    public long expiresAt;
    public long lastModified;

    public StatsRecord(String str) {
        this.name = str;
    }
}
