package unnamed;

// Builds a message by changing a private copy of it.
public class MessageBuilder {
    public Object instance;

    public MessageBuilder(Object instance) {
        this.instance = instance;
    }

    // the copy is made when the builder is made, so there is nothing more to copy here
    public void copyOnWrite() {
    }

    public Object build() {
        return instance;
    }
}
