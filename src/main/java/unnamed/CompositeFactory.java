/*
 * Returns the first non-null MessageInfo from the wrapped sources, trying them in array order. The
 * kind value is stored but never read here.
 */
package unnamed;

/**
 * Asks its factories in turn for the message info of a message class.
 */
public final class CompositeFactory implements SchemaSource {
    public final int kind;
    public final SchemaSource[] factories;

    public CompositeFactory(int kind, SchemaSource[] factories) {
        this.kind = kind;
        this.factories = factories;
    }

    @Override
    public MessageInfo messageInfoFor(Class messageType) {
        for (SchemaSource factory : factories) {
            MessageInfo info = factory.messageInfoFor(messageType);
            if (info != null) {
                return info;
            }
        }
        // Reached when every factory returned null, including when the array is empty, so this
        // method never returns null.
        throw new UnsupportedOperationException("No factory is available for message type: " + messageType.getName());
    }
}
