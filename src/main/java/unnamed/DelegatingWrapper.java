/*
 * CuiHolder subclass that adds no members; its constructor only forwards the GeneratedMessageBase
 * to CuiHolder.
 */
package unnamed;

public final class DelegatingWrapper extends CuiHolder {

    public DelegatingWrapper(GeneratedMessageBase ref) {
        super(ref);
    }
}
