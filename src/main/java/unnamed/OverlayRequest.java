/*
 * A plain holder for two untyped parameter objects, both null until set.
 */
package unnamed;

public class OverlayRequest {
    public Object primaryParam;
    public Object secondaryParam;
}
