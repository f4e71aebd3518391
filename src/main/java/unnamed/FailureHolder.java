/*
 * Holds a non-null Throwable; passing null makes the constructor throw a NullPointerException
 * through its throw null.
 */
package unnamed;

public final class FailureHolder {
    public final Throwable cause;

    static {
        new FailureHolder(new ExceptionFactory("Failure occurred while trying to finish a future."));
    }

    public FailureHolder(Throwable cause) {
        if (cause != null) {
            this.cause = cause;
            return;
        }
        throw null;
    }
}
