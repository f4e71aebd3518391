/*
 * Wraps one RequestSpec in a mutable field, null until assigned.
 */
package unnamed;

public class SpecRequest {
    public RequestSpec spec;
}
