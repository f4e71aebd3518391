package unnamed;

import androidx.collection.ArrayMap;

/**
 * The value type that a media metadata key takes (0 long, 1 text, 2 bitmap); keys not in the
 * table take any type.
 */
public final class KeyTypeMap extends ArrayMap<String, Integer> {
    public static final KeyTypeMap METADATA_KEYS_TYPE = new KeyTypeMap();
}
