package unnamed;

/**
 * A shared object of the ad client, handed out by ExecutorSupplier.
 */
public final class SharedObjects {
    public static final Object primary = new Object();
}
