/*
 * Holds one shared ScopeBuilder built with 0; the static block builds profile and email Scope
 * objects without keeping them.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
    public static final ScopeBuilder SCOPES = new ScopeBuilder(0);

    public AuthScopes() {
    }

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
