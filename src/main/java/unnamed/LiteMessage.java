/*
 * Protobuf-lite message with three int fields. Its h method answers the lite runtime's dispatch
 * codes by returning the initialization status, the field schema, a new instance, a builder, or
 * the shared default instance.
 */
package unnamed;

public final class LiteMessage extends GeneratedMessageLite {
    private static final LiteMessage defaultInstance = new LiteMessage();
    private int firstValue_;
    private int secondValue_;
    private int thirdValue_;

    static {
        // Registering the default instance lets the lite runtime find this type's prototype by its
        // class.
        GeneratedMessageLite.registerDefaultInstance(LiteMessage.class, defaultInstance);
    }

    @Override
    public final Object h(int methodToInvoke, GeneratedMessageLite arg2) {
        // methodToInvoke is one-based, so after subtracting 1, code 1 yields the initialized byte
        // 1, code 3 the schema, code 4 a new message, code 5 a builder and code 6 the default
        // instance.
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i == 2) {
                // Field schema entries for the message info
                Object[] objects = new Object[5];
                objects[0] = "";
                objects[1] = "";
                objects[2] = ValueVerifier.sharedVerifier;
                objects[3] = "";
                objects[4] = ValueVerifier.sharedVerifier;
                return new RawMessageInfo(defaultInstance, "", objects);
            } else if (i != 3) {
                if (i == 4) {
                    return new LiteMessageBuilder(defaultInstance);
                }
                if (i == 5) {
                    return defaultInstance;
                }
                throw null;
            }
            return new LiteMessage();
        }
        return (byte) 1;
    }
}
