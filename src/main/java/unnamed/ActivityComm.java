package unnamed;

/**
 * The main activity as its list fragments know it; a host that is not one is reported when the
 * fragment attaches.
 */
public interface ActivityComm {
}
