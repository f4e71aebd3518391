/*
 * Holds the constant INITIAL_VALUE, set to 0 in a static initializer.
 */
package unnamed;

public abstract class ScanConstants {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        ScanConstants.class.getClassLoader();
    }
}
