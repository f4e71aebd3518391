/*
 * Six untyped public slots, each null until it is assigned. No methods.
 */
package unnamed;

public class ConsentHolder {
    public Object first;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object second;
    public Object third;
}
