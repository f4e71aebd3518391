/*
 * A MessageBuilder over a DetailMessage, handing the instance to the base constructor unchanged.
 */
package unnamed;

public class DetailMessageBuilder extends MessageBuilder {
    public DetailMessageBuilder(DetailMessage instance) {
        super(instance);
    }
}
