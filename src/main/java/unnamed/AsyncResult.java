package unnamed;

/**
 * The state of a piece of work; the subclasses say which by their string form.
 */
public abstract class AsyncResult {
    // hash of one token of a text fingerprint
    public static int stringHash(String token) {
        return token.hashCode();
    }
}
