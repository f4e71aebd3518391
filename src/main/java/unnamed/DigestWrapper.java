/*
 * Wraps a BouncyCastle Digest behind MessageDigester, taking the digest from a static
 * name-to-supplier table. update feeds whole byte arrays, and finish returns a result sized by the
 * digest.
 */
package unnamed;

import java.util.HashMap;

import org.bouncycastle.crypto.Digest;

public final class DigestWrapper implements MessageDigester {
    public static final HashMap DIGESTS = new HashMap<>();
    public final Digest digest;

    static {
        DigestWrapper.DIGESTS.put("SHA256", new DigestSupplier(4));
        DigestWrapper.DIGESTS.put("", new DigestSupplier(5));
    }

    public DigestWrapper() {
        super();
        // Looks up the supplier under the empty-string key; if it is absent, an error is raised
        // before any digest exists.
        ObjectFactory factory = (ObjectFactory) DigestWrapper.DIGESTS.get("");
        if(factory == null) {
            ErrorHelper.raise("No MessageDigest MD4 defined in BouncyCastle");
            throw null;
        }

        this.digest = (Digest)factory.create();
    }

    @Override
    public final byte[] finish() {
        byte[] result = new byte[this.digest.getDigestSize()];
        // BouncyCastle's doFinal also resets the digest, so the wrapper can hash again after
        // finish.
        this.digest.doFinal(result, 0);
        return result;
    }

    @Override
    public final void update(byte[] input) {
        this.digest.update(input, 0, input.length);
    }
}
