/*
 * fail always throws IllegalStateException with the given message and never returns normally.
 */
package unnamed;

public class StateErrors {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
