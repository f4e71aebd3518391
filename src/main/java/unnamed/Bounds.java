/*
 * A mutable holder for four integer edge values, with no checks on their order.
 */
package unnamed;

public final class Bounds {
    public int right;
    public int left;
    public int bottom;
    public int top;
}
