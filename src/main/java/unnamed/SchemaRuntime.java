/*
 * Holds one shared instance in INSTANCE, created when the class loads.
 */
package unnamed;

public final class SchemaRuntime {
    public static final SchemaRuntime INSTANCE = new SchemaRuntime();
}
