/*
 * Holds a message with a bit field, a metadata submessage and two item lists, and answers the
 * generic message operations through dispatchMethod. One default instance is built when the class
 * loads and registered with MessageBase. The schema, builder and default cases all hand out that
 * instance.
 */
package unnamed;

public final class ConfigMessage3 extends MessageBase {
    private static final ConfigMessage3 defaultInstance;
    private int bitField;
    private MetadataMessage metadata;
    private ItemList primaryItems;
    private ItemList secondaryItems;

    static {
        ConfigMessage3 instance = new ConfigMessage3();
        defaultInstance = instance;
        MessageBase.registerDefault(ConfigMessage3.class, instance);
    }

    public ConfigMessage3() {
        this.primaryItems = ArrayItemList.EMPTY;
        this.secondaryItems = this.primaryItems;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dispatchMethod(int method, MessageBase arg) {
        // Indices are shifted down by one: 1 yields 1, 3 the schema, 4 a new instance, 5 a
        // builder, 6 the default; 2 matches no case.
        switch(method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new SchemaInfo(ConfigMessage3.defaultInstance, "", new Object[]{"", "", PrimaryEntry.class, "", SecondaryEntry.class, ""});
            }
            case 3: {
                return new ConfigMessage3();
            }
            case 4: {
                return new MessageBuilder(ConfigMessage3.defaultInstance);
            }
            case 5: {
                return ConfigMessage3.defaultInstance;
            }
        }
        throw null;
    }
}
