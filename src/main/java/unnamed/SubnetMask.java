package unnamed;

import java.util.regex.Pattern;

/**
 * An IPv4 network given as "a.b.c.d/prefix": its mask, address, network and broadcast address.
 */
public class SubnetMask {
    // four octets and the prefix length, each a group
    public static final Pattern pattern = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})/(\\d{1,2})");

    public int mask;
    public int address;
    public int network;
    public int broadcast;

    // Throws when value is outside 0..max.
    public static int checkRange(int value, int max) {
        if (value < 0 || value > max) {
            throw new IllegalArgumentException("Value [" + value + "] not in range [0," + max + "]");
        }
        return value;
    }
}
