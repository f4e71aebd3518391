package unnamed;

/**
 * A box for one value, set later.
 */
public final class Holder {
    public Object value;
}
