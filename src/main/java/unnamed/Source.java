/*
 * Tests whether a long flag value counts as valid for this source.
 */
package unnamed;

public interface Source {
    boolean isValidFlag(long flag);
}
