package unnamed;

/**
 * A run of count frames at rate frames per second.
 */
public class ScrollHelperOwner {
    public long rate;
    public long count;
}
