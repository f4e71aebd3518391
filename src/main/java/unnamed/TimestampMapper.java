/*
 * scaleTimestamp turns one long timestamp into another, scaled value.
 */
package unnamed;

public interface TimestampMapper {
    long scaleTimestamp(long timestamp);
}
