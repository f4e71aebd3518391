/*
 * Immutable pair holding an OwnerHolder as first and a ResourceHolder as second.
 */
package unnamed;

public final class ResultPair {
    public final OwnerHolder first;
    public final ResourceHolder second;

    public ResultPair(OwnerHolder ownerHolder, ResourceHolder resourceHolder) {
        this.first = ownerHolder;
        this.second = resourceHolder;
    }
}
