/*
 * Holds one mutable integer status, which is zero until it is assigned.
 */
package unnamed;

public class ConsentState {
    public int status;
}
