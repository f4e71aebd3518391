/*
 * Receives one event per call, typed only as Object, returning nothing.
 */
package unnamed;

public interface EventHandler {
    void handle(Object event);
}
