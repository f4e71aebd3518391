/*
 * A unit of work identified by its id string.
 */
package unnamed;

public class WorkItem {
    public String id;
}
