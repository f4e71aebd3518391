/*
 * Immutable options value whose equality, hash and text form are built from all five fields.
 * Equality compares clientVersion with equals and the other four fields by value. The hash folds
 * each field in with the multiplier 1000003. The text form also prints two enable flags as fixed
 * false text.
 */
package unnamed;

public final class AdShield2Options {
    public final String clientVersion;
    public final boolean shouldGetAdvertisingId;
    public final boolean isGooglePlayServicesAvailable;
    public final long querySignalsTimeoutMs;
    public final long querySignalsCacheTtlSeconds;

    public AdShield2Options(
        String clientVersion,
        boolean shouldGetAdvertisingId,
        boolean isGooglePlayServicesAvailable,
        long querySignalsTimeoutMs,
        long querySignalsCacheTtlSeconds
    ) {
        this.clientVersion = clientVersion;
        this.shouldGetAdvertisingId = shouldGetAdvertisingId;
        this.isGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
        this.querySignalsTimeoutMs = querySignalsTimeoutMs;
        this.querySignalsCacheTtlSeconds = querySignalsCacheTtlSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AdShield2Options) {
            AdShield2Options adShield2Options = (AdShield2Options) obj;
            // clientVersion must be non-null, since equals is called on it, and hashCode likewise
            // calls clientVersion.hashCode.
            return clientVersion.equals(adShield2Options.clientVersion)
            && shouldGetAdvertisingId == adShield2Options.shouldGetAdvertisingId
            && isGooglePlayServicesAvailable == adShield2Options.isGooglePlayServicesAvailable
            && querySignalsTimeoutMs == adShield2Options.querySignalsTimeoutMs
            && querySignalsCacheTtlSeconds == adShield2Options.querySignalsCacheTtlSeconds;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hashCode = clientVersion.hashCode();
        boolean z2 = shouldGetAdvertisingId;
        boolean z3 = isGooglePlayServicesAvailable;
        // Booleans are folded in as 1231 for true and 1237 for false, the same values
        // Boolean.hashCode uses.
        int i = ((hashCode ^ 1000003) * 1000003) ^ (true != z2 ? 1237 : 1231);
        int i2 = (i * 1000003) ^ (true == z3 ? 1231 : 1237);
        // The constant 1237 takes the place a false boolean would take in the hash, here and again
        // before the last field; toString likewise reports the enableQuerySignalsTimeout and
        // enableQuerySignalsCache flags as false.
        int i3 = ((i2 * 1000003) ^ 1237) * 1000003;
        long j = querySignalsTimeoutMs;
        // Casting the long to int keeps only its low 32 bits, so values that differ only in their
        // high bits hash alike.
        int i4 = (((i3 ^ ((int) j)) * 1000003) ^ 1237) * 1000003;
        long j2 = querySignalsCacheTtlSeconds;
        return i4 ^ ((int) j2);
    }

    @Override
    public final String toString() {
        // The two enable flags are literal text rather than fields, so they read false whatever
        // values the options hold.
        return "AdShield2Options{clientVersion="
        + clientVersion
        + ", shouldGetAdvertisingId="
        + shouldGetAdvertisingId
        + ", isGooglePlayServicesAvailable="
        + isGooglePlayServicesAvailable
        + ", enableQuerySignalsTimeout=false, querySignalsTimeoutMs="
        + querySignalsTimeoutMs
        + ", enableQuerySignalsCache=false, querySignalsCacheTtlSeconds="
        + querySignalsCacheTtlSeconds
        + "}";
    }
}
