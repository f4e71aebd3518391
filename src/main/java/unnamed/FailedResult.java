/*
 * Result variant that carries the throwable of a failed operation. toString renders it as FAILURE
 * followed by the error's message in parentheses.
 */
package unnamed;

public final class FailedResult extends AsyncResult {
    public final Throwable error;

    public FailedResult(Throwable th) {
        this.error = th;
    }

    @Override
    public final String toString() {
        return CommonUtils.concat("FAILURE (", this.error.getMessage(), ")");
    }
}
