/*
 * Checked exception, made either without a cause or wrapping one failure.
 */
package unnamed;

/**
 * A failed request.
 */
public class RequestError extends Exception {
    public RequestError() {
    }

    public RequestError(Throwable cause) {
        super(cause);
    }
}
