/*
 * Immutable triple of a Provider, an int kind and a state object.
 */
package unnamed;

public class ProviderNode {
    public final Provider provider;
    public final int kind;
    public final Object state;

    public ProviderNode(Provider provider, int kind, Object state) {
        this.provider = provider;
        this.kind = kind;
        this.state = state;
    }
}
