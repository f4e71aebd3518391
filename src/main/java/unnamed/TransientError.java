package unnamed;

/**
 * A failure that may pass on a retry (timeout, network, server error).
 */
public class TransientError extends RequestError {
}
