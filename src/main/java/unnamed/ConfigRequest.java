/*
 * Holds one mutable RequestBody reference and has no behaviour of its own.
 */
package unnamed;

public class ConfigRequest {
    public RequestBody body;
}
