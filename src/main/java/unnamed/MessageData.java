/*
 * Message class whose h method answers numbered requests from zg5 with a marker byte, an ni5 built
 * from the shared default and a field array, new instances, a ua5 wrapper or the default itself.
 */
package unnamed;

public final class MessageData extends zg5 {

    private static final MessageData DEFAULT_INSTANCE = new MessageData();
    private int count_;
    private v75 settings_;
    private int size_;
    private int version_;

    static {
        // Registers the default instance with zg5 when the class loads, before any h call can
        // return it.
        zg5.e(MessageData.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object h(int method, zg5 argument) {
        // Subtracting 1 maps request 1 to case 0, so request 4 lands on case 3 and returns a new
        // instance; request 2 and values outside 1 to 6 throw NullPointerException.
        return switch (method - 1) {
            case 0 -> (byte) 1;
            case 2 -> {
                Object[] objArr = {
                        "",
                        "",
                        CompositeHelper.SENTINEL_15,
                        "",
                        ""
                };
                yield new ni5(
                        DEFAULT_INSTANCE,
                        "", objArr
                );
            }
            case 3 -> new MessageData();
            case 4 -> new ua5(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            default -> throw null;
        };
    }
}
