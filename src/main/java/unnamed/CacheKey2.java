package unnamed;

import android.text.TextUtils;

/**
 * Value key made of a string and two flags, for use in hash-based maps.
 */
public final class CacheKey2 {
    public final String key;
    public final boolean enabled, active;

    public CacheKey2(String key, boolean enabled, boolean active) {
        this.key = key;
        this.enabled = enabled;
        this.active = active;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so a subclass instance would never be equal.
        if (obj == null || obj.getClass() != CacheKey2.class) {
            return false;
        }
        CacheKey2 cacheKey = (CacheKey2) obj;
        // TextUtils.equals also treats two null keys as equal.
        return TextUtils.equals(this.key, cacheKey.key) && this.enabled == cacheKey.enabled && this.active == cacheKey.active;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme, with 1231 for true and 1237 for false as Boolean.hashCode
        // does. Example: a key with both flags true adds 1231 twice.
        return ((((31 + this.key.hashCode()) * 31) + (true != this.enabled ? 1237 : 1231)) * 31) + (true != this.active ? 1237 : 1231);
    }
}
