/*
 * Lite message type with four private fields. dispatch answers the runtime's requests by returning
 * an initialization marker, the schema description, a new instance, a builder, or the shared
 * default instance.
 */
package unnamed;

public final class CompactMessage extends GeneratedMessageLite {
    private static final CompactMessage DEFAULT_INSTANCE;
    private int kind;
    private int count;
    private long timestamp;
    private int sizeMode;

    static {
        // The default instance is created and registered once, at class load, so the runtime can
        // find it by class.
        CompactMessage newInstance = new CompactMessage();
        DEFAULT_INSTANCE = newInstance;
        GeneratedMessageLite.registerDefaultInstance(CompactMessage.class, newInstance);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessageLite generatedMessageLite) {
        // The request code is shifted down by one, so code 1 lands on case 0. Code 2 (case 1) and
        // every unlisted code fall to default, where throw null raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", UnitValue.enumVerifier, "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new CompactMessage();
            case 4:
                return new CompactMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
