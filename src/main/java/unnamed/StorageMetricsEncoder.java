/*
 * Encodes a ClientMetrics object by writing its storageMetrics value under a single field named
 * storageMetrics with tag 1, through one shared INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ObjectEncoder {
  public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
  public static final EncodedField STORAGE_METRICS;

  static {
    FieldTagImpl tag = new FieldTagImpl(1);
    HashMap properties = new HashMap<>();
    properties.put(FieldTag.class, tag);
    // The property map is copied and wrapped as unmodifiable, so the field's tag cannot be changed
    // through it.
    STORAGE_METRICS = new EncodedField("storageMetrics", Collections.unmodifiableMap(new HashMap<>(properties)));
  }

  @Override
  public final void encode(Object model, Object objectEncoder) throws IOException {
    ClientMetrics metrics = (ClientMetrics) model;
    ((EncoderContext) objectEncoder).add(STORAGE_METRICS, metrics.storageMetrics);
  }
}
