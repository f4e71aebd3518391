/*
 * Returns its argument unchanged, or throws NullPointerException when it is null.
 */
package unnamed;

public class NullChecks {
    public static Object requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
