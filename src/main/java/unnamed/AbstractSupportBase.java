/*
 * Abstract BinderStub implementing ye3, whose constructor passes null to BinderStub.
 */
package unnamed;

public abstract class AbstractSupportBase extends BinderStub implements ye3 {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    protected AbstractSupportBase() {
        super(null);
    }
}
