/*
 * Holds an int and a nested Settings3 message and plugs into the generated-message runtime: a
 * static block registers one default instance, and dynamicMethod answers numbered requests with
 * that instance, fresh instances, builders, a field layout or a shared parser. The static setters
 * write fields directly, and only setSettings marks a presence bit.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageBase {
    private static volatile MessageParser parser;
    private static final SettingsMessage defaultInstance;
    private int bitField;
    private int number;
    private Settings3 settings;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase other) {
        // After mapping, 0 gives byte 1, 2 the field layout, 3 a new message, 4 a builder, 5 the
        // default instance and 6 the parser; any other value reaches throw null, which raises a
        // NullPointerException.
        method = ListUtils.getEffectiveMethod(method);
        if(method == 0) {
            return ((byte)1);
        }

        if(method == 2) {
            Object[] objects = new Object[]{"", "", ""};
            return new RawMessage(SettingsMessage.defaultInstance, "", objects);
        }

        if(method == 3) {
            return new SettingsMessage();
        }

        if(method == 4) {
            return new Builder(SettingsMessage.defaultInstance);
        }

        if(method == 5) {
            return SettingsMessage.defaultInstance;
        }

        if(method != 6) {
            throw null;
        }

        // Double-checked locking on the volatile field means at most one parser is created across
        // threads.
        MessageParser result = SettingsMessage.parser;
        if(result == null) {
            synchronized(SettingsMessage.class) {
                result = SettingsMessage.parser;
                if(result == null) {
                    result = new DefaultParser();
                    SettingsMessage.parser = result;
                }
            }
        }

        return result;
    }

    public final int getNumber() {
        return this.number;
    }

    public final Settings3 getSettings() {
        Settings3 value = this.settings;
        // An unset settings field reads as the Settings3 default instance.
        if(value == null) {
            value = Settings3.getDefaultInstance();
        }

        return value;
    }

    public static void setNumber(SettingsMessage message, int number) {
        message.number = number;
    }

    public static void setSettings(SettingsMessage message, Settings3 settings) {
        message.settings = settings;
        // Bit 0 of bitField records that settings was set, while setNumber leaves bitField
        // untouched.
        message.bitField |= 1;
    }

    static {
        SettingsMessage instance = new SettingsMessage();
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage.class, instance);
        defaultInstance = instance;
    }

    public static Builder newBuilder() {
        return (Builder) SettingsMessage.defaultInstance.createBuilder();
    }

    public static SettingsMessage parseFrom(ProtoInput input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageBase.parseFrom(SettingsMessage.defaultInstance, input, registry);
    }
}
