package unnamed;

/**
 * A security algorithm could not be loaded.
 */
public class LoadException extends Exception {
    public LoadException(Throwable cause) {
        super(cause);
    }
}
