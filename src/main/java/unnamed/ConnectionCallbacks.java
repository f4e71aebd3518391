/*
 * Holds one mutable SessionState reference, named collector.
 */
package unnamed;

public class ConnectionCallbacks {
    public SessionState collector;
}
