/*
 * Returns an object from createList; its declared type is only Object.
 */
package unnamed;

public interface ListSupplier {
    Object createList();
}
