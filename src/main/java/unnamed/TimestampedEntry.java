/*
 * Immutable string key and value paired with a long timestamp; the constructor takes the timestamp
 * first, then key and value.
 */
package unnamed;

/**
 * Entry with a timestamp.
 */
public final class TimestampedEntry {
    public final String key;
    public final String value;
    public final long timestamp;

    public TimestampedEntry(long timestamp, String key, String value) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }
}
