package unnamed;

/**
 * Hands a queued request on to be run, and creates the default state.
 */
public interface Display2 {
    void dispatch(Object request);

    Object createDefaultInstance();
}
