package unnamed;

/**
 * The server rejected the request (4xx).
 */
public class ClientRequestError extends RequestError {
}
