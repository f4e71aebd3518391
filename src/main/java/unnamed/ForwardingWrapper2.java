/*
 * Passes the given message straight to CuiHolder's constructor and adds nothing.
 */
package unnamed;

public final class ForwardingWrapper2 extends CuiHolder {
    public ForwardingWrapper2(GeneratedMessageBase messageLite) {
        super(messageLite);
    }
}
