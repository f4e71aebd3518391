/*
 * A supplier whose single method hands back an object on demand.
 */
package unnamed;

public interface ComponentFactory {
    Object get();
}
