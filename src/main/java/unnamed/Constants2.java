/*
 * Holds one integer constant, which the static block sets to zero.
 */
package unnamed;

public abstract class Constants2 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Constants2.class.getClassLoader();
    }
}
