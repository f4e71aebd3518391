/*
 * Contract: handleTask receives a CompositeHelper and a TaskSink, and getPriority returns an int.
 */
package unnamed;

public interface TaskHandler
{
    void handleTask(final CompositeHelper helper, final TaskSink sink);

    int getPriority();
}
