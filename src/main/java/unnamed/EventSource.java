package unnamed;

/**
 * Source of AdEventBuilder instances through its single newEvent method.
 */
public interface EventSource {
    AdEventBuilder newEvent();
}
