/*
 * A mutable holder for a single Object value.
 */
package unnamed;

public final class ValueBox {
    public Object value;
}
