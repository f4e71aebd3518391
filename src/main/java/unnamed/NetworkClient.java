package unnamed;

/**
 * The ad client's network client.
 */
public interface NetworkClient {
    // performs one request, with its retries, and returns the result
    HttpResult performRequest(NetworkRequest request);
}
