/*
 * Builds an OuterMessage by handing the given instance to MessageBuilder.
 */
package unnamed;

public class OuterMessageBuilder extends MessageBuilder {
    public OuterMessageBuilder(OuterMessage instance) {
        super(instance);
    }
}
