/*
 * Abstract base that passes a fixed flag value of zero to BinderStubBase's constructor.
 */
package unnamed;

public abstract class AbstractMessageBase extends BinderStubBase implements BinderInterface {
    public static final int DEFAULT_FLAGS = 0;

    protected AbstractMessageBase() {
        super(DEFAULT_FLAGS);
    }
}
