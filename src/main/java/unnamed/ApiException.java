/*
 * Exception that passes an int value and a wrapped cause straight to BaseException.
 */
package unnamed;

public final class ApiException extends BaseException {
    public ApiException(int i, Exception exc) {
        super(i, exc);
    }
}
