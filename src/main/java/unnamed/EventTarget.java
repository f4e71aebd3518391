package unnamed;

/**
 * Notified through notifyEvent, which takes no arguments and returns nothing.
 */
public interface EventTarget {
    void notifyEvent();
}
