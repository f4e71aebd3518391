package unnamed;

import java.io.Serializable;

/**
 * Marker interface, denotes something is serializable.
 */
public interface SerializableMarker extends Serializable {
}
