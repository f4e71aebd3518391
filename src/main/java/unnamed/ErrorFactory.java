package unnamed;

/**
 * Makes the error objects handed to callbacks: a code with an optional message and cause.
 */
public final class ErrorFactory {
    public static Exception create(int code, String message, Throwable cause) {
        return new Exception("Error " + code + (message != null ? ": " + message : ""), cause);
    }
}
