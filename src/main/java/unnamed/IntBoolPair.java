/*
 * Immutable pair of an int code and a boolean flag, with value equality.
 */
package unnamed;

public final class IntBoolPair {
    public final int code;

    public final boolean enabled;

    public IntBoolPair(int i, boolean z) {
        this.code = i;
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                // Equality needs the exact class and both fields equal; null or any other type
                // gives false.
                if (IntBoolPair.class == obj.getClass()) {
                    IntBoolPair l = (IntBoolPair) obj;
                    if (code == l.code && enabled == l.enabled) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: (2, true) hashes to 2*31 + 1 = 63, and (2, false) to 62.
        return (code * 31) + (enabled ? 1 : 0);
    }
}
