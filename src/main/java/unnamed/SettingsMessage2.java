/*
 * Holds a message with a bit field, an enabled flag, a name and two item lists, and serves the
 * generic message operations from dispatchMethod. One default instance is built at class load and
 * registered with MessageBase. The schema, builder and default cases return or wrap it.
 */
package unnamed;

public final class SettingsMessage2 extends MessageBase {
    private static final SettingsMessage2 defaultInstance;
    private int bitField;
    private boolean enabled;
    private ItemList extras;
    private String name;
    private ItemList tags;

    static {
        SettingsMessage2 settingsMessage2 = new SettingsMessage2();
        defaultInstance = settingsMessage2;
        MessageBase.registerDefault(SettingsMessage2.class, settingsMessage2);
    }

    public SettingsMessage2() {
        // The name starts as the empty string and both lists as the shared empty list, so a new
        // instance has no null name or list.
        this.name = "";
        this.tags = ArrayItemList.EMPTY;
        this.extras = ArrayItemList.EMPTY;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dispatchMethod(int methodToInvoke, MessageBase arg) {
        // Indices are shifted down by one: 1 yields 1, 3 the schema, 4 a new instance, 5 a
        // builder, 6 the default instance; 2 matches no case.
        switch(methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new SchemaInfo(SettingsMessage2.defaultInstance, "", new Object[]{"", "", "", TagEntry.class, "", ExtraEntry.class, ""});
            }
            case 3: {
                return new SettingsMessage2();
            }
            case 4: {
                return new MessageBuilder(SettingsMessage2.defaultInstance);
            }
            case 5: {
                return SettingsMessage2.defaultInstance;
            }
        }

        throw null;
    }
}
