/*
 * Passes the given message straight to the CuiHolder constructor and adds nothing.
 */
package unnamed;

public final class ForwardingWrapper extends CuiHolder {
    public ForwardingWrapper(GeneratedMessageBase dartValueDto) {
        super(dartValueDto);
    }
}
