package unnamed;

/**
 * A message info factory; kind tells which. It knows no message class of its own, so it gives
 * null and leaves the class to the next factory.
 */
public final class DivideSchemaModel implements SchemaSource {
    public final int kind;

    public DivideSchemaModel(int kind) {
        this.kind = kind;
    }

    @Override
    public MessageInfo messageInfoFor(Class messageType) {
        return null;
    }
}
