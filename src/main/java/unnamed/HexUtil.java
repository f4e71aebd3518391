/*
 * Decodes a hex string into bytes through the shared HEX_CODEC into a growable buffer, and wraps
 * any failure in a HexDecodeException that keeps the original exception as its cause.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public abstract class HexUtil {
    public static final RequestKey HEX_CODEC = new RequestKey(7);

    public static byte[] decodeHex(String hex) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            HEX_CODEC.decode(hex, bytes);
        } catch (Exception e) {
            HexDecodeException ex = new HexDecodeException("exception decoding Hex string: " + e.getMessage(), 1);
            ex.cause = e;
            throw ex;
        }
        return bytes.toByteArray();
    }
}
