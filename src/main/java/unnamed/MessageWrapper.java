/*
 * Error type that only passes its message string to ErrorBase.
 */
package unnamed;

public final class MessageWrapper extends ErrorBase {
    public MessageWrapper(String str) {
        super(str);
    }
}
