/*
 * Pairs an integer kind, fixed at construction, with a Cipher that is assigned later.
 */
package unnamed;

import javax.crypto.Cipher;

public final class CipherHolder {
    public final int kind;
    public Cipher cipher;

    public CipherHolder(int kind) {
        this.kind = kind;
    }
}
