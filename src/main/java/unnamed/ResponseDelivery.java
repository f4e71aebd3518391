/*
 * Delivers a queued request's response, passing a RunnableTask2 along with it.
 */
package unnamed;

public interface ResponseDelivery {
    void postResponse(QueuedRequest request, RequestResponse response, RunnableTask2 runnable);
}
