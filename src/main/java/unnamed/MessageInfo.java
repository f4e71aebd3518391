package unnamed;

/**
 * The info of a lite message class: its default instance, the encoded field layout and the
 * objects the layout refers to. Bit 0 of flags marks proto2 syntax, bit 1 a message set.
 */
public class MessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        this.flags = info.isEmpty() ? 0 : info.charAt(0);
    }

    // 1 for proto2, 2 for proto3
    public int getSyntax() {
        return (flags & 1) == 1 ? 1 : 2;
    }
}
