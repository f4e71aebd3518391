/*
 * Holds one mutable period id, typed only as Object.
 */
package unnamed;

public class EventOwner {
    public Object periodId;
}
