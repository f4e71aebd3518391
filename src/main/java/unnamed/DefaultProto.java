/*
 * Protobuf-lite message with five long fields and an int bitfield, whose behavior is dispatched
 * through invokeMethod; the static initializer creates the default instance and registers it for
 * the class.
 */
package unnamed;

public final class DefaultProto extends GeneratedMessageLite {
    private static final DefaultProto DEFAULT_INSTANCE;
    private int bitField0_;
    private long bytesReceived_;
    private long bytesSent_;
    private long durationMillis_;
    private long firstTimestamp_;
    private long lastTimestamp_;

    static {
        DefaultProto defaultInstance = new DefaultProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefault(DefaultProto.class, defaultInstance);
    }

    @Override
    public final Object invokeMethod(int validateMethodType, GeneratedMessageLite arg) {
        // The method type is shifted down by one: type 1 returns the initialized flag 1, type 3
        // message info, type 4 a new instance, type 5 a builder and type 6 the shared default
        // instance.
        switch (validateMethodType - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"", "", "", "", "", ""};
                DefaultProto defaultInstance2 = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance2, "", fields);
            case 3:
                return new DefaultProto();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
