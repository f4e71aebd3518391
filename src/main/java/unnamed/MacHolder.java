package unnamed;

/**
 * A message authentication code by algorithm name, created when first used.
 */
public final class MacHolder {
    public final String algorithm;
    public javax.crypto.Mac mac;

    public MacHolder(String algorithm) {
        this.algorithm = algorithm;
    }
}
