package unnamed;

public class InnerMessageBuilder extends MessageBuilder {
    public InnerMessageBuilder(InnerMessage instance) {
        super(instance);
    }
}
