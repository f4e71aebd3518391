package unnamed;

/**
 * The request got no response at all.
 */
public class ConnectionError extends RequestError {
    public ConnectionError(Throwable cause) {
        super(cause);
    }
}
