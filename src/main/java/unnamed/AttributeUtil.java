/*
 * Tests whether any bit of a message flag is set in a flags word.
 */
package unnamed;

public final class AttributeUtil {
    public static boolean isSet(long flags, Smb2MessageFlag flag) {
        // Any shared bit counts, so flags 0x5 with flag value 0x4 gives true.
        return (flags & flag.value) != 0;
    }
}
