/*
 * Lite message type with a bit field and seven scalar settings fields. A static block creates one
 * shared default instance and registers it by class. dynamicMethod answers numbered requests by
 * returning a flag byte, schema info, a new instance, a builder or the default instance.
 */
package unnamed;

public final class DeviceSettingsMessage extends LiteMessage {
    private static final DeviceSettingsMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int maxRetries_;
    private int timeoutMillis_;
    private boolean enabled_;
    private boolean trackingEnabled_;
    private boolean debugMode_;
    private boolean cacheEnabled_;
    private boolean verbose_;

    static {
        // Created once when the class loads and registered so it can be looked up by
        // DeviceSettingsMessage.class.
        DEFAULT_INSTANCE = new DeviceSettingsMessage();
        LiteMessage.registerDefaultInstance(DeviceSettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int paramInt, LiteMessage paramObject2) {
        // The request number is shifted down by one, so 1 maps to case 0, and 3 to 6 map to cases
        // 2 to 5. A request of 2 or any other value lands in default, and throw null raises a
        // NullPointerException.
        switch (paramInt - 1) {
            default: {
                throw null;
            }
            case 0: {
                return Byte.valueOf((byte) 1);
            }
            case 2: {
                // A ten-entry object array goes with the info string into MessageSchemaInfo;
                // entries 6 and 8 hold EnumVerifier.DEFAULT and the rest hold strings.
                Object[] arrayOfObject = new Object[10];
                arrayOfObject[0] = "";
                arrayOfObject[1] = "";
                arrayOfObject[2] = "";
                arrayOfObject[3] = "";
                arrayOfObject[4] = "";
                arrayOfObject[5] = "";
                arrayOfObject[6] = EnumVerifier.DEFAULT;
                arrayOfObject[7] = "";
                arrayOfObject[8] = EnumVerifier.DEFAULT;
                arrayOfObject[9] = "";
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", arrayOfObject);
            }
            case 3: {
                return new DeviceSettingsMessage();
            }
            case 4: {
                return new MessageBuilder(DeviceSettingsMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return DeviceSettingsMessage.DEFAULT_INSTANCE;
            }
        }
    }
}
