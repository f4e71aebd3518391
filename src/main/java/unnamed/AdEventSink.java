/*
 * Gets ad events one at a time through its single callback.
 */
package unnamed;

public interface AdEventSink {
    void onEvent(AdEvent event);
}
