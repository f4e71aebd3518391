/*
 * Accepts a WorkItem to be queued.
 */
package unnamed;

public interface WorkDispatcher {
    void enqueue(WorkItem work);
}
