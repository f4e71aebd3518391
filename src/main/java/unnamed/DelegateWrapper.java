/*
 * Holds a single Format delegate in a final field and has no behavior.
 */
package unnamed;

public final class DelegateWrapper {
    public final Format delegate;

    public DelegateWrapper(Format delegate) {
        this.delegate = delegate;
    }
}
