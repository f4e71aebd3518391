/*
 * Version made of major, minor, patch and pre-release text. Versions are ordered by comparing the
 * BigInteger held in each numericValue and printed as major.minor.patch with an optional suffix.
 * Equality and hashing use only the three numbers.
 */
package unnamed;

import java.math.BigInteger;

public final class Version implements Comparable {
    public static final Version VERSION_0_1_0;
    public final int major;
    public final int minor;
    public final int patch;
    public final String preRelease;
    public final LazyValue numericValue;

    static {
        // Only VERSION_0_1_0 is kept; the other two instances are built and then discarded.
        new Version(0, 0, 0, "");
        VERSION_0_1_0 = new Version(0, 1, 0, "");
        new Version(1, 0, 0, "");
    }

    public Version(int major, int minor, int patch, String preRelease) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.preRelease = preRelease;
        this.numericValue = new LazyValue(new IndexedSupplier(2, this));
    }

    @Override
    public final int compareTo(Object o) {
        Version other = (Version) o;
        return ((BigInteger) this.numericValue.getValue()).compareTo((BigInteger) other.numericValue.getValue());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Version)) {
            return false;
        }

        Version version = (Version) obj;
        // Equality ignores preRelease, so 1.2.3 with suffix "rc1" equals plain 1.2.3, and hashCode
        // also uses only the three numbers to stay consistent.
        return this.major == version.major && this.minor == version.minor && this.patch == version.patch;
    }

    @Override
    public final int hashCode() {
        // 17/31 mixing; for example, 1.2.3 gives ((17*31+1)*31+2)*31+3 = 507473.
        int hash = 17;
        hash = 31 * hash + this.major;
        hash = 31 * hash + this.minor;
        return 31 * hash + this.patch;
    }

    @Override
    public final String toString() {
        String suffix = this.preRelease;
        // A blank pre-release adds no suffix; otherwise Nat.withPrefix builds the suffix from it
        // with "-".
        String suffixText = !StringChecks.isBlank(suffix) ? Nat.withPrefix(suffix, "-") : "";
        return BuilderStrings.appendAndBuild(
                new StringBuilder().append(this.major).append('.').append(this.minor).append('.'),
                this.patch, suffixText);
    }

}
