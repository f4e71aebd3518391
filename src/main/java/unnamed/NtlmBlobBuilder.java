/*
 * Builds a timestamped client blob and computes HMAC-MD5 over byte parts through the key provider.
 * buildBlob writes two leading 1 bytes, zero padding, a timestamp, a random 8-byte client nonce
 * and the caller's trailing bytes into a data buffer.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class NtlmBlobBuilder {
    public static final Charset CHARSET = TextCharsets.DEFAULT;
    public final CryptoProvider keyProvider;
    public final Random random;

    public NtlmBlobBuilder(SecureRandom random, CryptoProvider keyProvider) {
        super();
        this.random = random;
        this.keyProvider = keyProvider;
    }

    public final byte[] buildBlob(byte[] timezone) {
        byte[] clientNonce = new byte[8];
        random.nextBytes(clientNonce);
        long time = System.currentTimeMillis();
        // 100-nanosecond intervals, shifted to the 1601 epoch
        long timeNanos = TimeUnit.NANOSECONDS.convert(time, TimeUnit.MILLISECONDS) / 100;
        // Worked number: a clock reading of 1 ms gives 1,000,000 ns / 100 = 10,000 ticks, plus
        // 116444736000000000 for the 1601-to-1970 gap.
        long ntTime = timeNanos + 116444736000000000L;
        if(timezone == null) {
            // A null trailing array is written as zero bytes rather than failing.
            timezone = new byte[0];
        }

        DataBuffer encoder = new SimpleDataBuffer();
        encoder.putByte(((byte)1));
        encoder.putByte(((byte)1));
        encoder.putInt(0);
        encoder.putLong(0L);
        NumberWriter.DEFAULT.writeLong(encoder, ntTime);
        encoder.putBytes(8, clientNonce);
        encoder.putLong(0L);
        encoder.putBytes(timezone.length, timezone);
        encoder.putLong(0L);
        return encoder.toByteArray();
    }

    public final byte[] hmacMd5(byte[] key, byte[]... parts) {
        try {
            MacFunction hmac = this.keyProvider.getMac("HmacMD5");
            hmac.init(key);
            // Parts are fed in argument order, so reordering them changes the MAC.
            for(Object element: ((Object[])parts)) {
                hmac.update(((byte[])element));
            }

            return hmac.doFinal();
        }
        catch(CryptoException e) {
            // A checked CryptoException from the lookup, init or update is rethrown unchecked.
            throw new CryptoRuntimeException(((Throwable)e));
        }
    }
}
