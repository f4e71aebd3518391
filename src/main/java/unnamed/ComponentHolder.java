/*
 * A mutable holder with one public object field and no behaviour.
 */
package unnamed;

public class ComponentHolder {
    public Object holder;
}
