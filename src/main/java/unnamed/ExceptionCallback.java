package unnamed;

/**
 * Callback that receives an exception.
 */
public interface ExceptionCallback {
    void onException(Exception e);
}
