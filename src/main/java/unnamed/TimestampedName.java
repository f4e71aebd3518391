/*
 * Named entry stamped with a time in milliseconds; beyond this constructor it adds nothing to
 * TimedEntry.
 */
package unnamed;

public final class TimestampedName extends TimedEntry {

    public TimestampedName(long millis, String name) {
        super(millis, name);
    }
}
