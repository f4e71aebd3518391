/*
 * A zg5-based message that registers its default instance with zg5 when the class loads. It
 * answers zg5's h dispatch by operation number, returning parse metadata, new instances, builders
 * or the shared default.
 */
package unnamed;

public final class DefaultProtoMessage extends zg5 {
    private int firstField;
    private int secondField;
    private int thirdField;
    private ProtoList itemList;
    private ProtoList otherList;
    private static final DefaultProtoMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new DefaultProtoMessage();
        zg5.e(DefaultProtoMessage.class, DEFAULT_INSTANCE);
    }

    {
        // Both lists start as the same shared empty list instance, not separate empty lists.
        ProtoArrayList emptyList = ProtoArrayList.EMPTY;
        this.itemList = emptyList;
        this.otherList = emptyList;
    }

    @Override
    public final Object h(int type, zg5 args) {
        // type selects the requested operation, starting at 1
        switch (type - 1) {
            // Operation 1 returns the byte 1.
            case 0:
                return (byte) 1;
            // Operation 3 returns an ni5 descriptor built over the default instance. Its object
            // array lists an enum verifier and NestedMessage twice.
            case 2:
                return new ni5(DEFAULT_INSTANCE, "", new Object[] {
                        "", "", ProtoEnumVerifiers.DEFAULT_VERIFIER, "", NestedMessage.class, "", NestedMessage.class, ""
                });
            // Operations 4, 5 and 6 return a fresh message, a builder over the default instance,
            // and the default instance itself.
            case 3:
                return new DefaultProtoMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
