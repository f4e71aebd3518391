package unnamed;

/**
 * A {@link BaseException} with a message and a cause.
 */
public final class WrappedException extends BaseException {

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

}
