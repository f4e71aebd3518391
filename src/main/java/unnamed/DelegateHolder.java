/*
 * Holds two public references and declares no methods of its own.
 */
package unnamed;

public final class DelegateHolder implements FileEncoder {
    public FourSourceHolder holder;
    public DelegateTarget delegate;
}
