/*
 * Immutable pair of a boolean flag and an optional throwable. When FutureSupport.trackCauses is
 * set, the shared DEFAULT_TRUE and DEFAULT_FALSE instances stay null, so callers must build their
 * own instances.
 */
package unnamed;

public final class BooleanResult {
    public static BooleanResult DEFAULT_FALSE;
    public static BooleanResult DEFAULT_TRUE;
    public final boolean flag;
    public final Throwable throwable;

    static {
        if (FutureSupport.trackCauses) {
            DEFAULT_FALSE = null;
            DEFAULT_TRUE = null;
        } else {
            DEFAULT_FALSE = new BooleanResult(null, false);
            DEFAULT_TRUE = new BooleanResult(null, true);
        }
    }

    public BooleanResult(Throwable throwable, boolean flag) {
        this.flag = flag;
        this.throwable = throwable;
    }
}
