/*
 * Message class whose instances hold version and name strings, a status int and a presence
 * bitfield. Loading the class registers its shared default instance with GeneratedMessageBase.
 * Every other operation goes through dynamicMethod, keyed by an operation code.
 */
package unnamed;

public final class LiteSettings extends GeneratedMessageBase {
    private static volatile MessageParser parser;
    private static final LiteSettings DEFAULT_INSTANCE = new LiteSettings();

    static {
        GeneratedMessageBase.registerDefaultInstance(LiteSettings.class, LiteSettings.DEFAULT_INSTANCE);
    }

    private int bitField0_;
    private String version_;
    private int status_;
    private String name_;

    public LiteSettings() {
        this.bitField0_ = 0;
        this.version_ = "";
        this.name_ = "";
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase message) {
        // Dispatches on the ordinal ListUtils derives from i: 0 yields byte 1, 2 a RawMessage over
        // the default instance, 3 a new empty message, 4 a builder, 5 the default instance and 6
        // the parser. Any other ordinal, 1 included, reaches throw null and so throws
        // NullPointerException.
        switch (ListUtils.ordinalOf(i)) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new RawMessage(LiteSettings.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            }
            case 3: {
                return new LiteSettings();
            }
            case 4: {
                return new MessageBuilder(LiteSettings.DEFAULT_INSTANCE);
            }
            case 5: {
                return LiteSettings.DEFAULT_INSTANCE;
            }
            // Double-checked locking on the volatile field creates only one DefaultParser for the
            // class, even when the first calls run concurrently.
            case 6: {
                MessageParser result;
                if ((result = LiteSettings.parser) == null) {
                    synchronized (LiteSettings.class) {
                        if ((result = LiteSettings.parser) == null) {
                            result = new DefaultParser();
                            LiteSettings.parser = result;
                        }
                    }
                }
                return result;
            }
            default: {
                throw null;
            }
        }
    }
}
