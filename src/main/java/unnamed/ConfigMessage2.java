/*
 * Message type holding one list field. dispatch maps each runtime request through
 * ListUtils.ordinal and returns, case by case, the initialization marker, schema info referencing
 * LiteSettings, a new instance, a builder, the default instance, or a lazily created parser.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageBase {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Starts as the shared DefaultValues.EMPTY list rather than a per-instance allocation.
     */
    private ItemList items = DefaultValues.EMPTY;

    static {
        ConfigMessage2 newInstance = new ConfigMessage2();
        DEFAULT_INSTANCE = newInstance;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage2.class, newInstance);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessageBase generatedMessageBase) {
        switch (ListUtils.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", LiteSettings.class};
                return new RawMessage(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once without the lock and
                // read again inside it, so only one DefaultParser is ever published even when
                // threads race. Volatile also makes the fully built parser visible to other
                // threads.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any request code not listed above throws a NullPointerException through throw
                // null.
                throw null;
        }
    }
}
