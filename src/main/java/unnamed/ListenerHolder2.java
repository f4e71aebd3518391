/*
 * Holds one owner reference, typed as Object and null until assigned.
 */
package unnamed;

public class ListenerHolder2 {
    public Object owner;
}
