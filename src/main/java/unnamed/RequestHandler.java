/*
 * Handles a request with its session state and callback, with or without returning a result.
 */
package unnamed;

public interface RequestHandler {
    void handle(Request request, SessionState session, Callback callback);

    Object handleWithResult(Request request, SessionState session, Callback callback) throws RemoteFailure, ParseFailure;
}
