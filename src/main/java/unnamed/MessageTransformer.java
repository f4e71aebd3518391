/*
 * One method, copyState, taking an OuterMessageBuilder as its only argument.
 */
package unnamed;

public interface MessageTransformer {
    void copyState(OuterMessageBuilder update);
}
