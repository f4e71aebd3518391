package unnamed;

public abstract class DefaultModes {
    /**
     * Always 0; it is assigned before the registry is touched.
     */
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        // forces the registry class to initialize
        ProtoSchemaRegistry registry = ProtoSchemaRegistry.INSTANCE;
    }
}
