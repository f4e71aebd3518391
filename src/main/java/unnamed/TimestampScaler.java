/*
 * scaleTimestamp takes a time in microseconds and returns it scaled.
 */
package unnamed;

public interface TimestampScaler {
    long scaleTimestamp(long timeUs);
}
