/*
 * Holds one Tracker reference in a public field that starts as null.
 */
package unnamed;

public class TrackerHolder {
    public Tracker tracker;
}
