/*
 * Plain ValueHolder carrying an Item array and an int count, with no behavior.
 */
package unnamed;

public final class ArrayHolder
        implements ValueHolder {

    public Item[] items;
    public int count;
}
