/*
 * Named option with a default value and a CacheKeyUpdater. Equality and hash use only the key, so
 * two options with the same key but different values or updaters are equal.
 */
package unnamed;

import android.text.TextUtils;

public final class Option {
    public static final MediaDataHelper DEFAULT_UPDATER = new MediaDataHelper(6);
    public final String key;
    public volatile byte[] keyBytes;
    public final CacheKeyUpdater updater;
    public final Object value;

    public Option(String key, Object defaultValue, CacheKeyUpdater valueUpdater) {
        // A null or empty key is rejected through DialogUtils.throwIllegalArgument.
        if (TextUtils.isEmpty(key)) {
            DialogUtils.throwIllegalArgument("Must not be null or empty");
            throw null;
        }
        this.key = key;
        this.value = defaultValue;
        this.updater = valueUpdater;
    }

    /**
     * Note the argument order, value before key; options made here share DEFAULT_UPDATER.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, DEFAULT_UPDATER);
    }

    public final boolean equals(Object o) {
        if (!(o instanceof Option)) {
            return false;
        }
        return this.key.equals(((Option) o).key);
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return CommonUtils.concat("Option{key='", this.key, "'}");
    }
}
