package unnamed;

public final class InfoFactories {
    // the factory of the generated lite messages
    public static final SchemaSource GENERATED = new DivideSchemaModel(0);
}
