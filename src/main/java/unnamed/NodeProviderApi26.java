package unnamed;

// The node provider used from API 26.
public class NodeProviderApi26 extends LegacyNodeProvider {
    public NodeProviderApi26(NodeProvider compat) {
        super(compat);
    }
}
