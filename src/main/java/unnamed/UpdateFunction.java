/*
 * Takes a value and returns the result of applying updates to it.
 */
package unnamed;

public interface UpdateFunction {
    Object applyUpdates(Object value);
}
