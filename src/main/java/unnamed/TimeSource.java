/*
 * Supplies one elapsed-realtime clock reading through a single interface method.
 */
package unnamed;

public interface TimeSource {
    long elapsedRealtime();
}
