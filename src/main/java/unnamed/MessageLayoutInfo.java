/*
 * Holds a message prototype, an info string and an objects array, and reads a flags integer from
 * the start of the string. getSyntax maps those flags to 1, 2 or 3.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public final class MessageLayoutInfo {
    public final MessageLite schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageLayoutInfo(MessageLite prototype, String info, Object[] objects) {
        this.schema = prototype;
        this.info = info;
        this.objects = objects;
        int charAt = info.charAt(0);
        // A char below 55296 holds the whole value. Higher chars each carry their low 13 bits,
        // least significant first, until a lower char supplies the top bits. For example, 0xE005
        // then 2 gives 5 | (2 << 13) = 16389.
        if (charAt < 55296) {
            flags = charAt;
            return;
        }
        // the value continues over following chars, 13 bits per char
        int i = charAt & 8191;
        int i2 = 13;
        int i3 = 1;
        while (true) {
            int i4 = i3 + 1;
            char charAt2 = info.charAt(i3);
            if (charAt2 >= 55296) {
                i |= (charAt2 & 8191) << i2;
                i2 += 13;
                i3 = i4;
            } else {
                flags = (charAt2 << i2) | i;
                return;
            }
        }
    }

    public final int getSyntax() {
        int i = flags;
        if ((i & 1) != 0) {
            return 1;
        }
        // Bit 1 takes precedence over bit 4: flags 5 gives 1, flags 4 gives 3, and flags 0 gives
        // 2.
        return (i & 4) == 4 ? 3 : 2;
    }
}
