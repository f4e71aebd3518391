/*
 * Wraps a BigInteger as a NumericValue of kind 1, with equality and hashing delegated to the
 * wrapped value.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerValue implements NumericValue {
    public final BigInteger value;

    public BigIntegerValue(BigInteger bigInteger) {
        this.value = bigInteger;
    }

    @Override
    public final int getKind() {
        return 1;
    }

    @Override
    public final BigInteger getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality needs this exact class, so another NumericValue holding an equal BigInteger is
        // not equal.
        if (!(obj instanceof BigIntegerValue)) {
            return false;
        }
        return this.value.equals(((BigIntegerValue) obj).value);
    }
}
