/*
 * Immutable wrapper holding a single scope string set at construction.
 */
package unnamed;

public final class ScopeKey {
    public final String scope;

    public ScopeKey(String str) {
        this.scope = str;
    }
}
