/*
 * Holds a single timeout, measured in seconds, as a long.
 */
package unnamed;

public class Session2 {
    public long timeoutSeconds;
}
