/*
 * Contract for testing an object with accepts and obtaining one with next.
 */
package unnamed;

public interface ObjectSelector {
    boolean accepts(Object obj);

    Object next();
}
