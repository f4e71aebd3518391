/*
 * MacAlgorithm backed by a BouncyCastle Mac, chosen by name from a static table. Call init with a
 * key before any update or doFinal. The update methods feed bytes, and doFinal returns the
 * finished MAC.
 */
package unnamed;

import java.util.HashMap;

import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.params.KeyParameter;

public final class HmacDigest implements MacAlgorithm {
    public static final HashMap ALGORITHMS;

    static {
        // Raw map from upper-case algorithm names to ValueProviders, each of which supplies a Mac.
        ALGORITHMS = new HashMap();

        ALGORITHMS.put("HMACSHA256", new MacFactory(2));
        ALGORITHMS.put("HMACMD5", new MacFactory(3));
    }

    public final Mac mac;
    public HmacDigest(String str) {
        // The name is upper-cased, so lookup ignores case: "HmacSha256" finds "HMACSHA256".
        // Unknown names raise IllegalArgumentException.
        ValueProvider valueProvider = (ValueProvider) ALGORITHMS.get(str.toUpperCase());
        if (valueProvider == null) {
            DialogUtils.throwIllegalArgument("No Mac defined for ".concat(str));
            throw null;
        }
        this.mac = (Mac) valueProvider.get();
    }

    @Override
    public final byte[] doFinal() {
        Mac mac = this.mac;
        // The output is sized by getMacSize. BouncyCastle's doFinal leaves the Mac ready for the
        // same key again.
        byte[] bArr = new byte[mac.getMacSize()];
        mac.doFinal(bArr, 0);
        return bArr;
    }

    @Override
    public final void updateRange(int i, byte[] bArr) {
        // The length comes first. Only bArr[0] to bArr[i-1] are used, always from offset 0.
        this.mac.update(bArr, 0, i);
    }

    @Override
    public final void init(byte[] bArr) {
        KeyParameter keyParameter = new KeyParameter(bArr);
        Mac mac = this.mac;
        mac.init(keyParameter);
    }

    @Override
    public final void update(byte[] bArr) {
        this.mac.update(bArr, 0, bArr.length);
    }

    @Override
    public final void update(byte b) {
        this.mac.update(b);
    }
}
